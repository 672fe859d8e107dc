/*
 * Digit counts for a measurement's numbers; Distance formats with fractionDigits.
 */
package de.evtalor.mobile.android.metrics;

public class NumberConfig {
  public int integerDigits;
  public int fractionDigits;

  public NumberConfig(int integerDigits, int fractionDigits) {
    this.integerDigits = integerDigits;
    this.fractionDigits = fractionDigits;
  }
}
