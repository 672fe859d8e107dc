/*
 * Signals a local cache miss; only the implicit no-argument constructor exists.
 */
package de.evtalor.mobile.android.exception;

public class EgymLocalCacheMissException extends EgymClientException {
}
