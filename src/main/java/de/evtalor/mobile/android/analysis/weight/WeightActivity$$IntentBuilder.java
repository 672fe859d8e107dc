/*
 * Builds the Intent that opens WeightActivity; build() copies the extras collected by the Bundler
 * onto it, and this class adds no extras of its own.
 */
package de.evtalor.mobile.android.analysis.weight;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class WeightActivity$$IntentBuilder {
  private Intent intent;
  private Bundler bundler = Bundler.create();

  public WeightActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, WeightActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
