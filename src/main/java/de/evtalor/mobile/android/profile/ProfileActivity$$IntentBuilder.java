/*
 * Builds an Intent aimed at ProfileActivity from the given context. build copies the bundler's
 * collected extras onto that Intent and returns the same object each time.
 */
package de.evtalor.mobile.android.profile;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class ProfileActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();
  private Intent intent;

  public ProfileActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, ProfileActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
