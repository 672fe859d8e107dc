/*
 * Stand-in for Crashlytics (not served by any registry; its host is not rebuilt): accepts crash
 * report data and writes the log lines and exceptions to the device log instead of sending them.
 */
package com.crashlytics.android.core;

import android.util.Log;

public class CrashlyticsCore {
    private static final String TAG = "CrashlyticsCore";

    private CrashlyticsCore() {
    }

    public void log(String msg) {
        Log.i(TAG, msg);
    }

    public void logException(Throwable throwable) {
        Log.w(TAG, "Non-fatal exception", throwable);
    }

    /** Accepted; with no report sent, the user id and keys have no use here. */
    public void setUserIdentifier(String identifier) {
    }

    public void setString(String key, String value) {
    }

    public static class Builder {
        public CrashlyticsCore build() {
            return new CrashlyticsCore();
        }
    }
}
