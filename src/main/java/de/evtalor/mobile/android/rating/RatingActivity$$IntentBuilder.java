/*
 * Builds an Intent that starts RatingActivity. Nothing is put into the bundler, so build copies in
 * an empty bundle, and the caller adds the fragment extras afterwards, as startRatingActivity
 * does.
 */
package de.evtalor.mobile.android.rating;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class RatingActivity$$IntentBuilder {
  private Bundler bundler = Bundler.create();

  private Intent intent;

  public RatingActivity$$IntentBuilder(Context context) {
    this.intent = new Intent(context, RatingActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
