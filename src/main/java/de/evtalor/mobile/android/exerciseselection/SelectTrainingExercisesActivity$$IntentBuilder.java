/*
 * Builds the Intent that starts SelectTrainingExercisesActivity and forces a view model to be
 * supplied. This builder has no build method; only viewModel returns an AllSet, whose build copies
 * the bundle, with the value under the key viewModel, into the Intent.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SelectTrainingExercisesActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public SelectTrainingExercisesActivity$$IntentBuilder(Context context) {
    bundler = Bundler.create();
    intent = new Intent(context, SelectTrainingExercisesActivity.class);
  }

  public SelectTrainingExercisesActivity$$IntentBuilder.AllSet viewModel(
      SelectExercisesViewModel value) {
    bundler.put("viewModel", value);
    return new AllSet();
  }

  public class AllSet {
    public final Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
