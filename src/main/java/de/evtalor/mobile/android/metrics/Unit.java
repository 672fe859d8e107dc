/*
 * Lists the concrete units used in conversions, each holding two string resources. The constructor
 * takes the long label first and the short label second, and the getters return them by those
 * names.
 */
package de.evtalor.mobile.android.metrics;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.R;

/**
 * Measurement units, each with a long and a short label string.
 */
public enum Unit {
  KILOMETER(R.string.general_unit_kilometer, R.string.general_unit_short_kilometer),
  METER(R.string.general_unit_meter, R.string.general_unit_short_meter),
  CENTIMETER(R.string.general_unit_centimeter, R.string.general_unit_short_centimeter),
  KILOGRAM(R.string.general_unit_kilogram, R.string.general_unit_short_kilogram),
  MILE(R.string.general_unit_mile, R.string.general_unit_short_mile),
  FOOT(R.string.general_unit_foot, R.string.general_unit_short_foot),
  INCH(R.string.general_unit_inch, R.string.general_unit_short_inch),
  POUND(R.string.general_unit_pound, R.string.general_unit_short_pound);

  private int mLabelStringRes;
  private int mShortLabelStringRes;

  Unit(@StringRes int labelStringRes, @StringRes int shortLabelStringRes) {
    mLabelStringRes = labelStringRes;
    mShortLabelStringRes = shortLabelStringRes;
  }

  /**
   * The short label is what BodyWeight appends after the number, for example the short kilogram or
   * pound label.
   */
  public final int getShortLabelStringRes() {
    return mShortLabelStringRes;
  }

  /**
   * The long label is the full unit name.
   */
  public final int getLongLabelStringRes() {
    return mLabelStringRes;
  }
}
