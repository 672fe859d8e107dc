/*
 * Builds an explicit Intent that starts RankingActivity from the given context. build copies the
 * bundler's extras into that intent and returns the same instance.
 */
package de.evtalor.mobile.android.activity;

import com.f2prateek.dart.henson.Bundler;

public class RankingActivity$$IntentBuilder {
  private Bundler bundler = com.f2prateek.dart.henson.Bundler.create();
  private android.content.Intent intent;
  public RankingActivity$$IntentBuilder(android.content.Context context) {
    intent = new android.content.Intent(context, RankingActivity.class);
  }
  public android.content.Intent build() {
    // Each build call adds the extras to the same Intent object again and returns it.
    intent.putExtras(bundler.get());
    return intent;
  }
}
