/*
 * Refreshes the general exercise library when a user is signed in. Otherwise it cancels the jobs
 * tied to authentication and ends with a no-retry failure. Unlike the delete jobs, this service
 * runs injection inside onRunJob, so its injected fields are null until the job body starts.
 * onStartJob and onStopJob only log and hand off to SimpleJobService.
 */
package de.evtalor.mobile.android.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.util.UserDataUtils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * If a user is logged in, the general exercises are updated.
 * Otherwise the auth-related jobs are cancelled.
 */
public class GetGeneralExercisesJobService extends SimpleJobService {
    public static final String logTag = GetGeneralExercisesJobService.class.getName();

    @Inject
    GeneralExerciseController generalExerciseController;
    @Inject
    SessionSharedPreferences sessionPreferences;
    @Inject
    JobManager jobManager;

    // Job body; returns a result code
    @Override
    public int onRunJob(JobParameters job) {
        Timber.i("Service running");

        // Must come before the login check below, because sessionPreferences is read right after
        // it. Any code using these fields before this line would see null.
        EGymApp.getApplicationComponent().inject(this);
        if (UserDataUtils.isLoggedIn(sessionPreferences.getUserAuthentication())) {
            generalExerciseController.updateLibrary();
        } else {
            Timber.i("Event was raised, but no user is logged in. Nothing should happen here");
            // Cancels this job's own tag together with the sport science formulas job.
            jobManager.stopAuthRelatedJobs();
            // RESULT_FAIL_NORETRY tells the dispatcher not to retry this run, unlike the
            // RESULT_SUCCESS returned after a library update.
            return RESULT_FAIL_NORETRY;
        }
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
