/*
 * Builds an Intent that starts NeedHelpActivity; no extras are ever added, so build() puts an
 * empty bundle from the bundler into it.
 */
package de.evtalor.mobile.android.login;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class NeedHelpActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public NeedHelpActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, de.evtalor.mobile.android.login.NeedHelpActivity.class);
    bundler = Bundler.create();
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
