/*
 * Checked exception for storage failures, carrying a message and an optional cause.
 */
package de.evtalor.mobile.android.db;

import androidx.annotation.Nullable;

public class PersistencyException
extends Exception {
    public PersistencyException(String message, @Nullable Exception e) {
        super(message, e);
    }
}
