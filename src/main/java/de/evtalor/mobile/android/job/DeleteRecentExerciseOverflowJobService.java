/*
 * Trims the signed-in user's stored recent exercises through RecentExerciseDao.deleteOverflow each
 * time the job runs. Dependencies are injected in the constructor. onStartJob logs and delegates
 * to SimpleJobService, which calls onRunJob, and onStopJob logs before deferring to the base
 * class.
 */
package de.evtalor.mobile.android.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class DeleteRecentExerciseOverflowJobService extends SimpleJobService {
    public static final String logTag = DeleteRecentExerciseOverflowJobService.class.getName();

    @Inject
    RecentExerciseDao recentExerciseDao;
    @Inject
    SessionSharedPreferences sessionPreferences;

    public DeleteRecentExerciseOverflowJobService() {
        EGymApp.getApplicationComponent().inject(this);
    }

    // Job body; returns a result code
    @Override
    public int onRunJob(JobParameters job) {
        // Without a non-empty user id no deletion is attempted, and the job still reports success.
        String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        if (!Utils.isNullOrEmpty(userId)) {
            try {
                Timber.d("Job started for user  %s", userId);
                // The DAO alone decides what counts as overflow; this call passes only the user
                // id.
                recentExerciseDao.deleteOverflow(userId);
            } catch (PersistencyException e) {
                // The PersistencyException is logged and swallowed, so the job returns
                // RESULT_SUCCESS and is not retried for this failure.
                Timber.i(e, "Error while trying to delete recent exercises overflow");
            }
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
