/*
 * Exposes one shared instance, and the private constructor prevents creating others.
 */
package de.evtalor.mobile.android;

public final class Ignore {

    public static final Ignore INSTANCE = new Ignore();

    private Ignore() {
        // singleton
    }
}
