/*
 * Builds the Intent that opens AnalysisBioAgeInfoActivity in two steps. The constructor fixes the
 * target class, and showOldMeasurementsWarning stores the one required extra in a Bundler. Only
 * the returned AllSet offers build, so an intent cannot be built without setting the flag.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.content.Context;
import android.content.Intent;

import com.f2prateek.dart.henson.Bundler;

public class AnalysisBioAgeInfoActivity$$IntentBuilder {
  Bundler bundler;

  Intent intent;

  public AnalysisBioAgeInfoActivity$$IntentBuilder(Context context) {
    bundler = Bundler.create();
    intent = new Intent(context, AnalysisBioAgeInfoActivity.class);
  }

  public AllSet showOldMeasurementsWarning(boolean showOldMeasurementsWarning) {
    bundler.put("showOldMeasurementsWarning", showOldMeasurementsWarning);
    return new AllSet();
  }

  /**
   * Inner class, so build reaches the outer intent and bundler; calling build again adds the
   * extras once more and returns the same Intent instance.
   */
  public class AllSet {
    public Intent build() {
      intent.putExtras(bundler.get());
      return intent;
    }
  }
}
