/*
 * Names six font faces as constants with no data or behaviour.
 */
package de.evtalor.mobile.android.enums;

public enum FontEnum {
    FLAMA_BASIC,
    FLAMA_LIGHT,
    FLAMA_BOLD,
    FLAM_CONDENSED_MEDIUM,
    FLAMA_CONDENSED_BASIC,
    FLAMA_MEDIUM
}
