package de.evtalor.mobile.android.metrics;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.util.NumberUtils;

/**
 * Static conversions between the weight, distance, time and height units used by the app.
 */
public class UnitConverter {

    /**
     * Converts the specified weight value (kilogram or pound) to the specified target unit (if sourceUnit != targetUnit)
     *
     * @param value      the value to convert
     * @param sourceUnit the Unit of the value
     * @param targetUnit the Unit to which the value should be converted
     * @return the converted value in the target Unit
     */
    public static double convert(double value, Unit sourceUnit, Unit targetUnit) {
        if (sourceUnit.equals(targetUnit)) {
            return value;
        }
        double result = value;
        switch (sourceUnit) {
            case POUND:
                switch (targetUnit) {
                    case KILOGRAM:
                        result = value / 2.20462;
                }
                break;
            case KILOGRAM:
                switch (targetUnit) {
                    case POUND:
                        result = value * 2.20462;
                }
                break;
        }
        return result;
    }

    /**
     * Converts the specified value to the specified target unit (if sourceUnit != targetUnit)
     *
     * @param value      the value to convert
     * @param sourceUnit the Unit of the value
     * @param targetUnit the Unit to which the value should be converted
     * @return the converted value in the target Unit
     */
    public static double convertDistance(double value, Unit sourceUnit, Unit targetUnit) {
        if (sourceUnit.equals(targetUnit)) {
            return value;
        }
        double result = value;
        switch (sourceUnit) {
            case MILE:
                switch (targetUnit) {
                    case METER:
                        // This divides by the meter-to-mile factor, so 1 mi gives about 1609.34 m.
                        result = value / 0.000621371;
                        break;
                    case KILOMETER:
                        result = value / 0.621371;
                        break;
                }
                break;
            case KILOMETER:
                switch (targetUnit) {
                    case METER:
                        // (meter = 1000 * kilometer)
                        result = value * 1000;
                        break;
                    case MILE:
                        result = value * 0.621371;
                        break;
                }
                break;
            case METER:
                switch (targetUnit) {
                    case KILOMETER:
                        result = value / 1000;
                        break;
                    case MILE:
                        result = value * 0.000621371;
                        break;
                }
                break;

        }
        return result;
    }

    /**
     * Integer division truncates, so 1999 ms gives 1 s.
     */
    public static long millisToSeconds(long milliSeconds) {
        return milliSeconds / 1000;
    }

    /**
     * A null or non-numeric string throws NumberFormatException, and fractional input such as
     * "1.5" is rejected.
     */
    public static long parseSecondsToMillis(String seconds) {
        return Long.valueOf(seconds) * 1000;
    }

    public static long secondsToMillis(long seconds) {
        return seconds * 1000;
    }

    public static long minutesToMillis(long minutes) {
        return minutes * 60 * 1000;
    }

    public static long hoursToMillis(long hours) {
        // Example: 2 hours give 7,200,000 ms.
        return hours * 60 * 60 * 1000;
    }

    /**
     * Converts the specified value from centimeters to foot/inches
     *
     * @param centimeters    the value to convert
     * @param discreteInches if true, the value of "inches" is discrete,
     *                       and thus the floating value in inches will be rounded.
     *                       (for computation always use continuous value!)
     * @return the converted value in feet and inches, the value of the feet will be a discrete value,
     * while the value of the inches will be a floating value, if discrete is false.
     * The inches always stay below 12, as every 12 inches are converted to an additional foot.
     */
    public static FeetInches toFeetInches(double centimeters, boolean discreteInches) {

        // There are 0.393701 inches per centimeter. 180 cm gives 70.866 in, which is 5 ft 10.866
        // in, or 5 ft 11 in when discrete.
        FeetInches result = new FeetInches();
        if(discreteInches) {
            result.inches = (int) NumberUtils.round(centimeters * 0.393701, 0);
        }else{
            result.inches = centimeters * 0.393701;
        }

        // Feet stay whole numbers. Negative input leaves feet at 0 and inches negative.
        while (result.inches >= 12) {
            result.feet++;
            result.inches -= 12;
        }

        return result;
    }

    /**
     * Converts the specified value from feet/inches to centimeters.
     *
     * @return the converted value in centimeters
     */
    public static double toMeters(@NonNull FeetInches feetInches) {

        // The result is in centimeters, at 0.0328084 feet per centimeter, so 6 ft gives about
        // 182.88.
        double totalInches = feetInches.inches + feetInches.feet * 12;
        double totalFeet = totalInches / 12;
        return totalFeet / 0.0328084;
    }

    /**
     * Mutable holder; toFeetInches uses the package-private constructor and fills both fields.
     */
    public static class FeetInches {
        public double feet = 0;
        public double inches = 0;

        FeetInches() {
        }

        public FeetInches(double feet, double inches) {
            this.feet = feet;
            this.inches = inches;
        }
    }
}
