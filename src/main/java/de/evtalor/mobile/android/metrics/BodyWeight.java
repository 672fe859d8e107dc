package de.evtalor.mobile.android.metrics;

import android.content.Context;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.util.NumberUtils;

/**
 * Body weight stored in the default weight unit and shown in the unit configured for this type.
 */
public class BodyWeight extends Weight {

  /**
   * Builds a BodyWeight with a preset value if available.
   *
   * @param value A stored value in default unit, 0 if no value is set
   */
  public BodyWeight(double value, UnitConfig config) {
    super(value, MeasurementType.BODY_WEIGHT, config);
  }

  /**
   * Returns the weight value converted into the measurement type unit.
   */
  public final double getWeight() {
    // Converts from the default weight unit to the user's configured unit on every call.
    return UnitConverter.convert(
	    getValueInBaseUnit(),
        UnitConfig.getDefaultWeightUnit(),
        config.getUnit(type)
    );
  }

  /**
   * Returns the weight value with rounded decimal digits according to the
   * preset digits for the measurement type.
   *
   * @return A weight value with decimal digits
   */
  public final String getWeightText() {
    return formatWeight(getWeight());
  }

  /**
   * Returns the weight value without decimal digits and a unit string.
   *
   * @param context The context is used to retrieve the appropriate unit string from the Android resources.
   * @return A string with the weight value and unit
   */
  public final String formatWeightWithUnit(Context context) {
    // Formatted with zero fraction digits in the user's locale, followed by a space and the short
    // unit label.
    String weightValue = NumberUtils.formatDecimal(
            config.localeManager.getUserLocale(), getWeight(), 0
    );

    String unitText = context.getString(config.getUnit(MeasurementType.BODY_WEIGHT).getShortLabelStringRes());

    return weightValue + " " + unitText;
  }

  /**
   * Sets the stored weight value (in default unit) to the passed
   * string.
   *
   * @param weightString The numeric weight value in proper measurement unit
   */
  public final void setWeight(@NonNull String weightString) {
    if (!weightString.isEmpty()) {
      // If the passed value does not change we do not need to process it
      if (!weightString.equals(getWeightText())) {
        double weightFormatted = NumberUtils.parseDecimalOrZero(weightString).doubleValue();
        // The parsed value is in the display unit and is converted back before storing.
        value = UnitConverter.convert(
            weightFormatted,
            config.getUnit(type),
            UnitConfig.getDefaultWeightUnit()
        );
      }
    }
  }

  private String formatWeight(double weight) {
    return NumberUtils.formatDecimal(
            config.localeManager.getUserLocale(),
            weight,
            config.getConfig(MeasurementType.BODY_WEIGHT).fractionDigits
    );
  }
}
