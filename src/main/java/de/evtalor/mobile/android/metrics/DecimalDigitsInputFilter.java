package de.evtalor.mobile.android.metrics;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Limits digits before and after a '.' or ',' decimal separator while the user types.
 */
public class DecimalDigitsInputFilter implements InputFilter {

  private final int maxDigitsAfterDecimal;
  private final int maxDigitsBeforeDecimal;

  public DecimalDigitsInputFilter(int maxDigitsBeforeDecimal, int maxDigitsAfterDecimal) {
    this.maxDigitsAfterDecimal = maxDigitsAfterDecimal;
    this.maxDigitsBeforeDecimal = maxDigitsBeforeDecimal;
  }

  /**
   * Returns null to accept the source unchanged, or "" to reject it.
   */
  @Override
  public CharSequence filter(CharSequence source, int sourceStart, int sourceEnd,
                             Spanned dest, int destStart, int destEnd) {
    if (source == null) {
      return "";
    }

    // Find position of decimal
    int decimalPos = -1;
    // Only the existing text is scanned, and only its first separator counts.
    int length = dest.length();
    for (int i = 0; i < length; i++) {
      char c = dest.charAt(i);
      if (c == '.' || c == ',') {
        decimalPos = i;
        break;
      }
    }

    // Determine whether a decimal was just added
    String sourceString = source.toString();
    boolean addingDecimal = sourceString.equals(".") || sourceString.equals(",");

    // If the field is empty, don't allow a decimal separator as first character
    if (length == 0 && (sourceString.equals(".") || sourceString.equals(","))) {
      return "";
    }

    // Without a decimal separator, don't allow more characters than the maximum
    // number of digits before the decimal, but still allow adding a separator.
    if (decimalPos < 0 && length >= maxDigitsBeforeDecimal && !addingDecimal) {
      return "";
    }

    // If a decimal separator is present, check lengths and adding a separator
    if (decimalPos >= 0) {
      // A decimal separator is present, don't allow to add another one
      if (addingDecimal) {
        return "";
      }

      // If the decimal position is after the inserting position, allow insertion
      if (destEnd <= decimalPos) {
        return null;
      }

      // Check whether the number of digits after the decimal separator is larger than the maximum
      int digitsAfterDecimal = (length - decimalPos - (destEnd - destStart));
      if (digitsAfterDecimal > maxDigitsAfterDecimal) {
        return "";
      }
    }

    // Return null if we accept all input
    return null;
  }
}
