package de.evtalor.mobile.android;

/**
 * Class wrapping a boolean
 */
public final class MutableBoolean {

    /**
     * Callers read and write this field directly; it starts as false.
     */
    public boolean value = false;

    public MutableBoolean() {
    }
}
