/*
 * Declares the default body weights, one for males and one for females.
 */
package de.evtalor.mobile.android.sportscience;

interface SportScienceDefaultValues {

  double maleWeight();

  double femaleWeight();
}
