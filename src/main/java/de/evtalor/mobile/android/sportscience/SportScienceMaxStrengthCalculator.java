/*
 * Declares one maximum-strength calculation from gender, relative lift weight, body weight and
 * age.
 */
package de.evtalor.mobile.android.sportscience;

interface SportScienceMaxStrengthCalculator {

  double maxStrengthV2(int gender, double totalRelativeLiftWeight, double weight, double age);
}
