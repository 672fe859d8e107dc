/*
 * Holds one final value of any type, which may be null.
 */
package de.evtalor.mobile.android.preferences;

public class SharedPreferencesWrapper<T> {
    public final T value;

    public SharedPreferencesWrapper(final T value) {
        this.value = value;
    }
}
