/*
 * Deletes the signed-in user's pending exercises that are older than three months, then removes
 * the keys the deletion reports from the set stored in session preferences. The constructor fills
 * the DAO and preferences from the application component, so both are set before the dispatcher
 * calls onStartJob. onStartJob logs and hands the job to SimpleJobService, which then calls
 * onRunJob.
 */
package de.evtalor.mobile.android.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.db.PersistencyException;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import java.util.Set;

import javax.inject.Inject;

import timber.log.Timber;

public class DeletePendingExercisesJobService extends SimpleJobService {
    public static final String logTag = DeletePendingExercisesJobService.class.getName();

    @Inject
    TrainingSessionDao trainingSessionDao;
    @Inject
    SessionSharedPreferences sessionPreferences;

    public DeletePendingExercisesJobService() {
        EGymApp.getApplicationComponent().inject(this);
    }

    // Job body; returns a result code
    @Override
    public int onRunJob(JobParameters job) {
        // The user id comes from the stored authentication. A null or empty id skips all work, and
        // the job still ends with RESULT_SUCCESS.
        String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        if (!Utils.isNullOrEmpty(userId)) {
            try {
                // The 3 is the age limit in months passed to the DAO. The returned set holds the
                // keys to drop from preferences, and an empty set skips the write.
                Set<String> sessionIds = trainingSessionDao.deletePendingExercisesOlderThanInMonths(userId, 3);
                if (!sessionIds.isEmpty()) {
                    Set<String> localDates = sessionPreferences.getLocalSessionDates();
                    for (String id : sessionIds) {
                        localDates.remove(id);
                    }
                    // One write after the loop covers every removed key. For example, stored {a,
                    // b, c} and returned {b} write back {a, c}.
                    sessionPreferences.setLocalSessionDates(localDates);
                }
            } catch (PersistencyException e) {
                // The failure is only logged and the method still returns RESULT_SUCCESS, so the
                // dispatcher does not retry this run.
                Timber.i(e, "Error while trying to delete PendingExercises overflow");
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
