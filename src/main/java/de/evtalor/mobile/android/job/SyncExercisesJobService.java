/*
 * Starts an exercise sync each time the dispatcher fires this job. The sync service is injected in
 * the constructor, and onRunJob calls startSync with false. onStartJob and onStopJob log and defer
 * to SimpleJobService. JobManager.stopViewRelatedJobs cancels this job by its logTag.
 */
package de.evtalor.mobile.android.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.service.SyncExercisesService;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Synchronizes exercises in the background.
 */
public class SyncExercisesJobService extends SimpleJobService {
    public static final String logTag = SyncExercisesJobService.class.getName();

    @Inject
    SyncExercisesService syncExercisesService;

    public SyncExercisesJobService() {
        EGymApp.getApplicationComponent().inject(this);
    }

    // Job body; returns a result code
    @Override
    public int onRunJob(JobParameters job) {
        syncExercisesService.startSync(false);
        // Success is reported unconditionally, because no result from startSync is checked.
        return RESULT_SUCCESS;
    }

    @Override
    public boolean onStartJob(JobParameters job) {
        Timber.i("Service started: %s", logTag);
        return super.onStartJob(job);
    }

    @Override
    public boolean onStopJob(JobParameters job) {
        Timber.i("Service stopped: %s", logTag);
        return super.onStopJob(job);
    }
}
