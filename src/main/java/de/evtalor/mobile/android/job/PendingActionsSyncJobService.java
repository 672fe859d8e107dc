/*
 * Runs the pending-actions sync as an asynchronous job. onStartJob registers this service as the
 * sync service's listener, starts the sync and returns true, which keeps the job open until
 * onSyncFinished calls jobFinished. The JobParameters from onStartJob are kept in a field because
 * jobFinished needs them later.
 */
package de.evtalor.mobile.android.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.JobService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.service.SyncPendingActionsService;

import javax.inject.Inject;

import timber.log.Timber;

public class PendingActionsSyncJobService extends JobService implements SyncPendingActionsService.PendingActionsListener {
    public static final String logTag = PendingActionsSyncJobService.class.getName();

    @Inject
    SyncPendingActionsService syncPendingActionsService;
    private JobParameters jobParameters;

    public PendingActionsSyncJobService() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public boolean onStartJob(JobParameters jobParameters) {
        Timber.i("PendingActions Job started");
        this.jobParameters = jobParameters;
        // Set before startSync so that the finish callback reaches this instance.
        syncPendingActionsService.listener = this;
        syncPendingActionsService.startSync();
        return true;
    }

    @Override
    public boolean onStopJob(JobParameters jobParameters) {
        // Returning false tells the dispatcher not to reschedule a job that is stopped before the
        // sync reports back.
        return false;
    }

    @Override
    public void onSyncFinished(boolean needsReschedule) {
        Timber.i("PendingActions Job completed, needsReschedule? %s", needsReschedule);
        // needsReschedule set to true asks the dispatcher to run the job again under its retry
        // strategy.
        jobFinished(jobParameters, needsReschedule);
    }
}
