/*
 * Copies the required showOldMeasurementsWarning extra from the source into the info activity's
 * field, reading it through the given finder. A missing extra throws IllegalStateException instead
 * of leaving the field at its default.
 */
package de.evtalor.mobile.android.analysis.bioage;

import com.f2prateek.dart.Dart;

public class AnalysisBioAgeInfoActivity$$ExtraInjector {
  public static void inject(Dart.Finder finder, AnalysisBioAgeInfoActivity target, Object source) {
    Object value = null;

    value = finder.getExtra(source, "showOldMeasurementsWarning");
    if (value == null) {
      throw new IllegalStateException("Required extra with key 'showOldMeasurementsWarning' for field 'showOldMeasurementsWarning' was not found. If this extra is optional add '@Nullable' annotation.");
    }
    // The cast fails with ClassCastException if the extra is not a Boolean; otherwise the value
    // unboxes into the boolean field.
    target.showOldMeasurementsWarning = (java.lang.Boolean) value;
  }
}
