/*
 * Builds an explicit Intent that starts IntroActivity; build copies the Bundler's extras into it,
 * and this builder adds none of its own.
 */
package de.evtalor.mobile.android.intro;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class IntroActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public IntroActivity$$IntentBuilder(Context context) {
    this.intent = new Intent(context, IntroActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return this.intent;
  }
}
