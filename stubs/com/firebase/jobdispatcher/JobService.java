/*
 * Stand-in for Firebase JobDispatcher (not served by any registry): the base of the app's job
 * services. GooglePlayDriver creates one for each run, attaches the application context, calls
 * onCreate and onStartJob on the main thread, and onDestroy when the run ends.
 */
package com.firebase.jobdispatcher;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

public abstract class JobService extends Service {
    /** The job this instance runs. */
    GooglePlayDriver.Scheduled scheduled;

    /**
     * Starts the work of a job; returns true while work goes on, which then ends with
     * jobFinished.
     */
    public abstract boolean onStartJob(JobParameters job);

    /** The job is stopped before it finished; returns whether it should run again. */
    public abstract boolean onStopJob(JobParameters job);

    /** Ends a run that onStartJob left going; needsReschedule runs it again after its backoff. */
    public final void jobFinished(JobParameters job, boolean needsReschedule) {
        GooglePlayDriver.finished(this, needsReschedule);
    }

    /** Jobs are started by GooglePlayDriver, not through binding. */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    final void attach(Context base) {
        attachBaseContext(base);
    }
}
