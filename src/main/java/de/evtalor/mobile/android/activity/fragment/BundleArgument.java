/*
 * Declares an empty class with no fields or methods.
 */
package de.evtalor.mobile.android.activity.fragment;

public class BundleArgument {
}
