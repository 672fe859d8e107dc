package de.evtalor.mobile.android.metrics;

import de.evtalor.mobile.android.util.NumberUtils;

public abstract class Weight extends Measurement {

    public double value = 0;

    public Weight(double value, MeasurementType type, UnitConfig unitConfig) {
        super(type, unitConfig);
        this.value = value;
    }

    /**
     * Returns the value in metric unit (kg),
     * rounded to the fraction digits of the metric configuration.
     *
     * @return the value
     */
    public final double getValueInBaseUnit() {
        return NumberUtils.round(value, UnitConfig.getMetricConfig(type).fractionDigits);
    }
}
