/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): the service through which
 * Android's JobScheduler runs the jobs that GooglePlayDriver handed to it (declared in the
 * manifest with the BIND_JOB_SERVICE permission).
 */
package com.firebase.jobdispatcher;

import android.app.job.JobParameters;

public final class PlatformJobService extends android.app.job.JobService {

    @Override
    public boolean onStartJob(JobParameters params) {
        return GooglePlayDriver.startFromPlatform(this, params);
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return GooglePlayDriver.stopFromPlatform(params);
    }
}
