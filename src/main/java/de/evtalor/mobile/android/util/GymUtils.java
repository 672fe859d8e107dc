/*
 * Declares an empty utility class with no fields or methods.
 */
package de.evtalor.mobile.android.util;

public class GymUtils {
}
