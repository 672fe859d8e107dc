/*
 * Holds a whole-number distance in the base distance unit and turns it into text. The text is
 * converted to the unit the config chooses for DISTANCE, then written in the user's locale with
 * that type's fraction digits.
 */
package de.evtalor.mobile.android.metrics;

import de.evtalor.mobile.android.util.NumberUtils;

public class Distance extends Measurement {

  /**
   * Distance value in base unit.
   */
  public int distance;

  public Distance(int distance, UnitConfig config) {
    super(MeasurementType.DISTANCE, config);
    this.distance = distance;
  }

  public final  String getFormattedDistance() {
    double convertedDistance = UnitConverter.convertDistance(
        distance,
        UnitConfig.getBaseDistanceUnit(),
        config.getUnit(type)
    );
    return formatDistance(convertedDistance);
  }

  private String formatDistance(double distance) {
    return NumberUtils.formatDecimal(
            config.localeManager.getUserLocale(),
            distance,
            config.getConfig(type).fractionDigits
    );
  }
}
