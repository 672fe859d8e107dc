/*
 * Builds the Intent that starts MaxStrengthActivity, optionally carrying the exercise ID to open
 * under the extras key exerciseIdToOpen. Values collected by exerciseIdToOpen are copied into the
 * intent only when build is called.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class MaxStrengthActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler = Bundler.create();

  public MaxStrengthActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, MaxStrengthActivity.class);
  }

  public MaxStrengthActivity$$IntentBuilder exerciseIdToOpen(Long exerciseIdToOpen) {
    this.bundler.put("exerciseIdToOpen", exerciseIdToOpen);
    return this;
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
