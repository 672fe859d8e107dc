/*
 * Fetches the sport science formulas when a user is signed in and writes any non-empty response to
 * a file named sport_science_formulas, using the context held by SportScienceManager. Without a
 * signed-in user it cancels the auth-related jobs and ends with a no-retry failure. Injection runs
 * at the start of onRunJob, so the fields stay null before that. The response is handled in an
 * EgymRepositoryObserver, separately from the value onRunJob returns.
 */
package de.evtalor.mobile.android.job;

import com.firebase.jobdispatcher.JobParameters;
import com.firebase.jobdispatcher.SimpleJobService;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.sportscience.SportScienceManager;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * If a user is logged in, the sport science formulas are fetched and written to a file.
 * Otherwise the auth-related jobs are cancelled.
 */
public class GetSportScienceFormulasJobService extends SimpleJobService {
    public static final String logTag = GetSportScienceFormulasJobService.class.getName();

    @Inject
    AnalysisRepository analysisRepository;
    @Inject
    SessionSharedPreferences sessionPreferences;
    @Inject
    SportScienceManager sportScienceManager;
    @Inject
    JobManager jobManager;

    // Job body; returns a result code
    @Override
    public int onRunJob(JobParameters job) {

        Timber.i("Service running");

        // Must come before the login check, because sessionPreferences is null until the component
        // fills it.
        EGymApp.getApplicationComponent().inject(this);
        if (UserDataUtils.isLoggedIn(sessionPreferences.getUserAuthentication())) {
            // onRunJob returns RESULT_SUCCESS as soon as subscribeWith returns. The job result
            // therefore does not reflect whether the request or the file write succeeded.
            analysisRepository.loadSportScienceFormulas().subscribeWith(new EgymRepositoryObserver<String>() {
                @Override
                public void onSuccess(String response) {
                    // A null or empty body skips the write, so any file saved earlier stays as it
                    // was.
                    if (!Utils.isNullOrEmpty(response)) {
                        Utils.writeStringToFile(response, sportScienceManager.context, "sport_science_formulas");
                    }
                }

                @Override
                public void handleRestError(EgymRestException error) {
                    // errors are ignored
                }
            });
        } else {
            Timber.i("Event was raised, but no user is logged in. Nothing should happen here");
            // Cancels both this job and the general exercises job by their tags.
            jobManager.stopAuthRelatedJobs();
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
