/*
 * Builds an Intent aimed at MuscleImbalanceActivity and, when build() is called, attaches whatever
 * extras the Bundler holds.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class MuscleImbalanceActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler = Bundler.create();

  public MuscleImbalanceActivity$$IntentBuilder(Context context) {
    intent = new Intent(context, MuscleImbalanceActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
