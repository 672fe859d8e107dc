/*
 * Stand-in for Google Analytics of Play services (com.google.android.gms.analytics; the served
 * play-services-analytics 16/17 AARs hold only its services and the rest of it is not served, and
 * its host is not rebuilt): hands out trackers.
 */
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {
    private static GoogleAnalytics instance;

    private GoogleAnalytics() {
    }

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null) {
            instance = new GoogleAnalytics();
        }
        return instance;
    }

    /** A tracker for the configuration in the given XML resource. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /** Accepted; the trackers send nothing in any case. */
    public void setAppOptOut(boolean optOut) {
    }
}
