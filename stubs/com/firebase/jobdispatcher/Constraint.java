/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): conditions a job waits for.
 */
package com.firebase.jobdispatcher;

public final class Constraint {
    /** Runs only while some network is connected. */
    public static final int ON_ANY_NETWORK = 2;

    private Constraint() {
    }
}
