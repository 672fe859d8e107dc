/*
 * Wraps a FirebaseJobDispatcher built on GooglePlayDriver to schedule and cancel background jobs.
 * Each job is identified by a tag, and the services' logTag constants, which equal their class
 * names, serve as those tags. stopViewRelatedJobs and stopAuthRelatedJobs cancel fixed groups of
 * tags through cancelJob. schedulePendingActionsSync queues a one-off sync that needs a network,
 * and scheduleJob queues a recurring job for any service. A cancel reaches a job only if it was
 * scheduled under the same tag.
 */
package de.evtalor.mobile.android.job;

import android.content.Context;

import com.firebase.jobdispatcher.Constraint;
import com.firebase.jobdispatcher.FirebaseJobDispatcher;
import com.firebase.jobdispatcher.GooglePlayDriver;
import com.firebase.jobdispatcher.Job;
import com.firebase.jobdispatcher.JobService;
import com.firebase.jobdispatcher.Lifetime;
import com.firebase.jobdispatcher.RetryStrategy;
import com.firebase.jobdispatcher.Trigger;

import timber.log.Timber;

/**
 * Util class for scheduling and cancelling background jobs
 */
public class JobManager {

    /**
     * Assigned once in the constructor and shared by every schedule and cancel call on this
     * instance.
     */
    private FirebaseJobDispatcher dispatcher;

    public JobManager(Context context) {
        Timber.i("job dispatcher created");
        dispatcher = new FirebaseJobDispatcher(new GooglePlayDriver(context));
    }

    public void stopViewRelatedJobs() {
        Timber.i("stopping all view-related jobs");
        // The exercise sync job is the only member of this group.
        cancelJob(SyncExercisesJobService.logTag);
    }

    public void stopAuthRelatedJobs() {
        Timber.i("stopping all auth-related jobs");
        // Both jobs check the login state themselves and call this method when nobody is signed
        // in.
        cancelJob(GetGeneralExercisesJobService.logTag);
        cancelJob(GetSportScienceFormulasJobService.logTag);
    }

    /**
     * If a pending job with a given tag exists, it is cancelled.
     *
     * @param tag the tag of the job to cancel
     */
    public void cancelJob(String tag) {
        if (dispatcher != null) {
            // A failed cancel is logged at debug level and not rethrown, so callers cannot tell
            // whether it took effect.
            try {
                dispatcher.cancel(tag);
                Timber.i("job has been canceled: %s!", tag);
            } catch (FirebaseJobDispatcher.ScheduleFailedException e) {
                Timber.d("Cancel job failed: %s", tag);
            }
        }
    }

    /**
     * Schedules the pending actions sync job.
     *
     * @return the job instance
     */
    public Job schedulePendingActionsSync() {
        // The tag is the service's logTag, which is what a later cancelJob call must pass to
        // remove this job.
        Job.Builder jobBuilder = dispatcher.newJobBuilder().setService(PendingActionsSyncJobService.class);
        jobBuilder.setTag(PendingActionsSyncJobService.logTag);
        jobBuilder.setConstraints(Constraint.ON_ANY_NETWORK);
        // The window runs from 0 to 30 seconds, so the job may start right away and is due within
        // half a minute once a network is available.
        jobBuilder.setTrigger(Trigger.executionWindow(0, 30));
        // The scheduled job is dropped on reboot.
        jobBuilder.setLifetime(Lifetime.UNTIL_NEXT_BOOT);
        jobBuilder.setRetryStrategy(RetryStrategy.DEFAULT_EXPONENTIAL);
        // Scheduling again while a sync is pending replaces it, so two calls leave one pending
        // job.
        jobBuilder.setReplaceCurrent(true);
        // One-off job; a run that ends asking for a reschedule is retried under the exponential
        // backoff set above.
        jobBuilder.setRecurring(false);
        Job myJob = jobBuilder.build();
        try {
            dispatcher.mustSchedule(myJob);
            Timber.i("The %s Job has been scheduled!", PendingActionsSyncJobService.logTag);
        } catch (FirebaseJobDispatcher.ScheduleFailedException e) {
            Timber.d(e, "Couldn't schedule %s Job", PendingActionsSyncJobService.logTag);
        }
        // The job is returned even when scheduling failed, so a returned job does not prove it was
        // queued.
        return myJob;
    }

    /**
     * startTime and maxTimeAllowed are the bounds of the execution window in seconds, and the job
     * recurs until cancelled or until reboot. The replace and retry settings are left at the
     * builder defaults, unlike in schedulePendingActionsSync.
     */
    public void scheduleJob(String tag, Class<? extends JobService> serviceClass, int startTime, int maxTimeAllowed, boolean retryOnFailure) {
        Job.Builder jobBuilder = dispatcher.newJobBuilder().setService(serviceClass);
        jobBuilder.setTag(tag);
        jobBuilder.setTrigger(Trigger.executionWindow(startTime, maxTimeAllowed));
        jobBuilder.setLifetime(Lifetime.UNTIL_NEXT_BOOT);
        jobBuilder.setRecurring(true);

        // Only this flag sets the network constraint; otherwise the job has no constraint.
        if (retryOnFailure) {
            jobBuilder.setConstraints(Constraint.ON_ANY_NETWORK);
        }

        Job myJob = jobBuilder.build();

        try {
            // The exception is logged and not rethrown, so callers get no signal that scheduling
            // failed.
            dispatcher.mustSchedule(myJob);
            Timber.i("The %s Job has been scheduled!", tag);
        } catch (FirebaseJobDispatcher.ScheduleFailedException e) {
            Timber.d(e, "Couldn't schedule %s Job", tag);
        }
    }
}
