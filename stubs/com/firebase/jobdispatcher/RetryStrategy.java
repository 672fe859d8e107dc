/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): how long a job that asked to
 * be rescheduled waits before it runs again.
 */
package com.firebase.jobdispatcher;

public final class RetryStrategy {
    /** 30 s, doubled on every further retry, at most one hour. */
    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy(30, 3600);

    private final int initialBackoff;
    private final int maximumBackoff;

    private RetryStrategy(int initialBackoff, int maximumBackoff) {
        this.initialBackoff = initialBackoff;
        this.maximumBackoff = maximumBackoff;
    }

    public int getInitialBackoff() {
        return initialBackoff;
    }

    /** Seconds to wait before the given retry (1 for the first). */
    int backoffFor(int retry) {
        long backoff = (long) initialBackoff << Math.min(retry - 1, 30);
        return (int) Math.min(backoff, maximumBackoff);
    }
}
