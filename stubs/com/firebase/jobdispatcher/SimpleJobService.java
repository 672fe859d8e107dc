/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): a JobService whose work is
 * the one call onRunJob, made on a background thread; its result ends the run.
 */
package com.firebase.jobdispatcher;

public abstract class SimpleJobService extends JobService {
    public static final int RESULT_SUCCESS = 0;
    /** Runs the job again after its backoff. */
    public static final int RESULT_FAIL_RETRY = 1;
    public static final int RESULT_FAIL_NORETRY = 2;

    private Thread worker;

    @Override
    public boolean onStartJob(final JobParameters job) {
        worker = new Thread(() -> jobFinished(job, onRunJob(job) == RESULT_FAIL_RETRY), job.getTag());
        worker.start();
        return true;
    }

    /** Interrupts the work; a stopped job is not run again. */
    @Override
    public boolean onStopJob(JobParameters job) {
        if (worker != null) {
            worker.interrupt();
        }
        return false;
    }

    /** The job's work; returns RESULT_SUCCESS, RESULT_FAIL_RETRY or RESULT_FAIL_NORETRY. */
    public abstract int onRunJob(JobParameters job);
}
