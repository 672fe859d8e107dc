/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): how long a scheduled job is
 * kept. A job that lives until the next boot is not persisted across reboots.
 */
package com.firebase.jobdispatcher;

public final class Lifetime {
    public static final int UNTIL_NEXT_BOOT = 1;

    private Lifetime() {
    }
}
