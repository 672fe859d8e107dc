package de.evtalor.mobile.android.metrics;

import de.evtalor.mobile.android.util.NumberUtils;

/**
 * Exercise weight stored in the default weight unit and shown in the unit configured for this
 * type.
 */
public class ExerciseWeight extends Weight {

  /**
   * Builds a ExerciseWeight with a preset value if available.
   *
   * @param value A stored value in default unit, 0 if no value is set
   */
  public ExerciseWeight(double value, UnitConfig config) {
    super(value, MeasurementType.EXERCISE_WEIGHT, config);
  }

  /**
   * Returns the weight value converted into the measurement type unit.
   */
  public final double getConvertedWeight() {
    return UnitConverter.convert(
        getValueInBaseUnit(),
        UnitConfig.getDefaultWeightUnit(),
        config.getUnit(type)
    );
  }

  /**
   * Returns the weight value with rounded decimal digits according to the
   * preset digits for the measurement type.
   */
  public final String getWeightText() {
    // Formatted with the fraction digits set for EXERCISE_WEIGHT.
    return formatWeight(getConvertedWeight());
  }

  private String formatWeight(double weight) {
    return NumberUtils.formatDecimal(
            config.localeManager.getUserLocale(),
            weight,
            config.getConfig(type).fractionDigits
    );
  }
}
