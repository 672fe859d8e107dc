/*
 * Holds the nested Actions enum, whose three constants are NONE, ADVICE and FORCE.
 */
package de.evtalor.mobile.updatecheck.enums;

public class UpdateCheckEnumTypes {
    public enum Actions {
        NONE,
        ADVICE,
        FORCE
    }
}
