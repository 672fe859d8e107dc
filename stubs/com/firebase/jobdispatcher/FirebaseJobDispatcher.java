/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): schedules and cancels jobs by
 * tag through its driver (GooglePlayDriver, which hands them to Android's JobScheduler and runs
 * them on this device).
 */
package com.firebase.jobdispatcher;

public final class FirebaseJobDispatcher {
    private final GooglePlayDriver driver;

    public FirebaseJobDispatcher(GooglePlayDriver driver) {
        this.driver = driver;
    }

    public Job.Builder newJobBuilder() {
        return new Job.Builder();
    }

    /** Schedules the job, or throws ScheduleFailedException. */
    public void mustSchedule(Job job) {
        if (!driver.schedule(job)) {
            throw new ScheduleFailedException("Unable to schedule job " + job.getTag());
        }
    }

    /** Cancels the pending or running job with this tag. */
    public void cancel(String tag) {
        driver.cancel(tag);
    }

    public static final class ScheduleFailedException extends RuntimeException {
        ScheduleFailedException(String message) {
            super(message);
        }
    }
}
