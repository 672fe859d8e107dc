/*
 * Empty marker interface that declares no methods or constants.
 */
package de.evtalor.mobile.android;

public interface DartInjectable {
}
