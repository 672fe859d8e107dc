/*
 * Pairs each unit system with the distance and weight units that UnitConfig.getUnit returns for
 * it, e.g. MILE and POUND for USC.
 */
package de.evtalor.mobile.android.metrics;

public enum UnitSystem {
    METRIC(Unit.KILOMETER, Unit.KILOGRAM),
    USC(Unit.MILE, Unit.POUND);

    private Unit mDistanceUnit;
    private Unit mWeightUnit;

    UnitSystem(Unit distanceUnit, Unit weightUnit) {
        this.mDistanceUnit = distanceUnit;
        this.mWeightUnit = weightUnit;
    }

    public final Unit getDistanceUnit() {
        return this.mDistanceUnit;
    }

    public final Unit getWeightUnit() {
        return this.mWeightUnit;
    }
}
