/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): what a JobService is handed
 * for one run of a job.
 */
package com.firebase.jobdispatcher;

public interface JobParameters {
    /** The class name of the JobService that runs the job. */
    String getService();

    /** The tag the job is scheduled and cancelled by. */
    String getTag();
}
