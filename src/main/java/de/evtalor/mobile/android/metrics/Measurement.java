/*
 * Base for typed measurements, holding the type and the unit config subclasses read for conversion
 * and formatting.
 */
package de.evtalor.mobile.android.metrics;

public abstract class Measurement {

  public MeasurementType type;

  public UnitConfig config;

  Measurement(MeasurementType type, UnitConfig config) {
    this.type = type;
    this.config = config;
  }
}
