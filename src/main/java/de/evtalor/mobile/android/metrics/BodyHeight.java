package de.evtalor.mobile.android.metrics;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.util.NumberUtils;

import timber.log.Timber;

/**
 * Body height stored in centimeters. Feet and inches are derived from that value on every read and
 * write.
 */
public class BodyHeight extends Measurement {

  /**
   * 0 until one of the setters parses a value.
   */
  public double centimeters = 0;

  public BodyHeight(UnitConfig config) {
    super(MeasurementType.BODY_HEIGHT, config);
  }

  /**
   * Calculates the inches part of the stored feet and inches value
   * from the stored centimeters.
   */
  public final String getInchesString() {
    // The getters pass true to toFeetInches and the setters pass false, so keep each call's flag
    // when editing.
    UnitConverter.FeetInches feetInches = UnitConverter.toFeetInches(centimeters, true);
    // The int cast drops the fraction, so 5.9 inches shows as "5".
    return String.valueOf((int)feetInches.inches);
  }

  /**
   * Calculates the feet part of the stored feet and inches value
   * from the stored centimeters.
   */
  public final String getFeetString() {
    UnitConverter.FeetInches feetInches = UnitConverter.toFeetInches(centimeters, true);
    return String.valueOf((int)feetInches.feet);
  }

  /**
   * Returns the stored centimeters rounded.
   */
  public final String getCentimetersString() {
    // Rounded to zero digits first, then cast to int for the text.
    return String.valueOf((int) NumberUtils.round(centimeters, 0));
  }

  /**
   * Sets the inches part of the stored feet and inches value
   * while keeping the current stored feet value.
   *
   * @param inchesString A string with a numeric inches value (smaller than 12)
   */
  public final void setInches(@NonNull String inchesString) throws EgymClientException {
    // An empty string leaves the stored height unchanged.
    if (!inchesString.isEmpty()) {
      try {
        // Double.parseDouble takes only '.' as separator, so "5,5" is logged and ignored.
        double inches = Double.parseDouble(inchesString);

        // This exception is not caught by the NumberFormatException handler, so it reaches the
        // caller.
        if (inches >= 12) {
          throw new EgymClientException("Inches must be smaller than 12.");
        }

        // The current feet value is kept, and only the inches are replaced.
        UnitConverter.FeetInches feetInchesStored = UnitConverter.toFeetInches(centimeters, false);
        updateFromFeetInches(feetInchesStored.feet, inches);
      } catch (NumberFormatException e) {
        Timber.i(e, "Inches string not a number");
      }
    }
  }

  /**
   * Sets the feet part of the stored feet and inches value
   * while preserving the current stored inches value.
   *
   * @param feetString A string with a numeric value for whole feet
   */
  public final void setFeet(@NonNull String feetString) {
    if (!feetString.isEmpty()) {
      try {
        // No range check is made on feet, unlike inches.
        double feet = Double.parseDouble(feetString);

        UnitConverter.FeetInches feetInchesStored = UnitConverter.toFeetInches(centimeters, false);
        updateFromFeetInches(feet, feetInchesStored.inches);
      } catch (NumberFormatException e) {
        Timber.i(e, "Feet string not a number");
      }
    }
  }

  /**
   * Sets the body height as centimeter value.
   *
   * @param centimetersString A string with a numeric centimeters value
   */
  public final void setCentimeters(@NonNull String centimetersString) {
    if (!centimetersString.isEmpty()) {
      try {
        // A parse failure keeps the previous centimeters value.
        centimeters = Double.parseDouble(centimetersString);
      } catch (NumberFormatException e) {
        Timber.i(e, "Centimeters string not a number");
      }
    }
  }

  /**
   * Sets the stored body height (in centimeters) from the passed
   * feet and inch value.
   */
  private void updateFromFeetInches(double feet, double inches) {
    centimeters = UnitConverter.toMeters(new UnitConverter.FeetInches(feet, inches));
  }

  public final UnitSystem getUnitSystem() {
    UnitConfig config = this.config;
    // The unit system comes from the BODY_HEIGHT setting for the current locale.
    return config.getSetting(MeasurementType.BODY_HEIGHT).getUnitSystem(config.localeManager.getUserLocale());
  }
}
