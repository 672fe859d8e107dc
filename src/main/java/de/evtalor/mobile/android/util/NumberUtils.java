/*
 * Number helpers for parsing, rounding, locale-aware formatting and numeric checks. It also limits
 * EditText input to a set count of integer and fraction digits.
 */
package de.evtalor.mobile.android.util;

import android.text.InputFilter;
import android.widget.EditText;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.metrics.DecimalDigitsInputFilter;
import de.evtalor.mobile.android.metrics.NumberConfig;

import java.math.BigDecimal;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class NumberUtils {

    /**
     * Tries to parse the given text. If the parsing fails, 0 is returned instead.
     *
     * @return parsed decimal or 0 if not a valid decimal
     */
    public static Double parseDecimalOrZero(String decimal) {
        // A comma is turned into a dot, so "3,5" parses as 3.5, and text that cannot be parsed
        // gives 0.0. The input must be non-null, because only NumberFormatException is caught.
        Double result;
        try {
            String englishDecimal = decimal.replace(',', '.');
            result = Double.valueOf(englishDecimal);
        } catch (NumberFormatException ignore) {
            result = 0.0;
        }
        return result;
    }

    /**
     * Rounds half up to n decimal places; for example, 1.25 at n = 1 gives 1.3.
     */
    public static double round(double x, int n) {
        // BigDecimal.valueOf(double) uses the shortest decimal form of the value, so 2.675, though
        // stored just below that, rounds to 2.68 at n = 2.
        return BigDecimal.valueOf(x).setScale(n, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static @NonNull
    String formatDecimal(@NonNull Locale locale, double value, int decimalDigits) {
        DecimalFormatSymbols formatSymbols = DecimalFormatSymbols.getInstance(locale);
        char localeSeparator = formatSymbols.getDecimalSeparator();
        // The value is rounded half up first and then printed with exactly decimalDigits places,
        // using the locale's separator. For example, Locale.GERMANY, 3.14159 and 2 give "3,14".
        double rounded = round(value, decimalDigits);
        return String.format(locale, "%." + decimalDigits + "f", rounded).replace('.', localeSeparator);
    }

    public static boolean isNumeric(String str)
    {
        try
        {
            // Double.parseDouble also accepts forms like "1e3" and "NaN", but not "1,5", unlike
            // parseDecimalOrZero. A null input throws NullPointerException, which is not caught.
            Double.parseDouble(str);
            return true;
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
    }

    public static void applyDecimalFilters(EditText field, NumberConfig numberConfig) {
        int integerDigits = numberConfig.integerDigits;
        int fractionDigits = numberConfig.fractionDigits;

        // Negative digit counts are rejected before any filter is set on the field.
        if (integerDigits < 0 || fractionDigits < 0) {
            throw new EgymClientException("Numbers must be non-negative.");
        }

        // Room for the separator is added only when fractions are allowed. For example, 3 integer
        // and 2 fraction digits give a length of 6, and 3 integer and 0 fraction digits give 3.
        int separator = fractionDigits > 0 ? 1 : 0;
        int maxLength = separator + fractionDigits + integerDigits;
        field.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(maxLength),
                new DecimalDigitsInputFilter(integerDigits, fractionDigits)
        });
    }

}
