/*
 * Lists the kinds of measurement and, for each, string resources for its name, its metric unit
 * label and its US customary unit label.
 */
package de.evtalor.mobile.android.metrics;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.R;

public enum MeasurementType {

  BODY_WEIGHT(
      R.string.measurement_body_weight,
      R.string.general_unit_kilogram,
      R.string.general_unit_pound
  ),
  BODY_HEIGHT(
      R.string.measurement_body_height,
      R.string.general_unit_centimeter,
      R.string.general_unit_foot_inch
  ),
  EXERCISE_WEIGHT(
      R.string.measurement_exercise_weight,
      R.string.general_unit_kilogram,
      R.string.general_unit_pound
  ),
  DISTANCE(
      R.string.measurement_distance,
      R.string.general_unit_kilometer,
      R.string.general_unit_mile
  );

  private int mLabelRes;
  private int mMetricLabelRes;
  private int mUscLabelRes;

  MeasurementType(@StringRes int labelRes, @StringRes int metricLabelRes, @StringRes int uscLabelRes) {
    mLabelRes = labelRes;
    mMetricLabelRes = metricLabelRes;
    mUscLabelRes = uscLabelRes;
  }

  public final int getLabelRes() {
    return mLabelRes;
  }

  /**
   * METRIC and USC return the type's own unit label, and AUTO returns one shared label for every
   * type. The 0 after the switch is reached only for a setting none of the three cases match.
   */
  public final int getUnitLabelRes(UnitSetting setting) {
    switch (setting) {
      case METRIC:
        return mMetricLabelRes;
      case USC:
        return mUscLabelRes;
      case AUTO:
        return R.string.unit_setting_auto;
    }
    return 0;
  }
}
