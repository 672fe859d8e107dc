/*
 * Stand-in for Google Analytics of Play services (not served; its host is not rebuilt): a tracker
 * that keeps its hit parameters (a client id of its own among them) and accepts the hits it is
 * given without sending them.
 */
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

public class Tracker {
    private final Map<String, String> params = new HashMap<>();

    Tracker() {
        params.put("&cid", UUID.randomUUID().toString());
    }

    public String get(String key) {
        return params.get(key);
    }

    private void set(String key, String value) {
        params.put(key, value);
    }

    public void setScreenName(String screenName) {
        set("&cd", screenName);
    }

    public void setAnonymizeIp(boolean anonymize) {
        set("&aip", anonymize ? "1" : "0");
    }

    public void enableAdvertisingIdCollection(boolean enabled) {
        set("&ate", enabled ? "1" : "0");
    }

    /** Accepted; activities are not tracked by this stand-in either way. */
    public void enableAutoActivityTracking(boolean enabled) {
    }

    /** Accepted; uncaught exceptions are not reported by this stand-in either way. */
    public void enableExceptionReporting(boolean enabled) {
    }

    /** Accepted; there is no analytics host to send the hit to. */
    public void send(Map<String, String> hit) {
    }
}
