/*
 * Builds an Intent that starts SelectTemplateExercisesActivity; nothing is put into the Bundler,
 * so build only attaches its bundle as extras.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class SelectTemplateExercisesActivity$$IntentBuilder {
  private Intent intent;

  private Bundler bundler;

  public SelectTemplateExercisesActivity$$IntentBuilder(Context context) {
    bundler = Bundler.create();
    intent = new Intent(context, SelectTemplateExercisesActivity.class);
  }

  public Intent build() {
    intent.putExtras(bundler.get());
    return intent;
  }
}
