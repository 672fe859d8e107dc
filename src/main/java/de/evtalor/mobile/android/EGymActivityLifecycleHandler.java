/*
 * Counts started and resumed activities in static counters, so the app-wide visibility state does
 * not depend on which handler instance receives a callback. The first start while the flag is
 * clear notifies appStateListener of the foreground, schedules the exercise sync job and sets the
 * flag. When the started count falls to zero, view-related jobs stop, the listener is told about
 * the background, and the flag is cleared so the next start repeats the cycle. The constructor
 * injects jobManager, and appStateListener must be assigned before the first onActivityStarted
 * call.
 */
package de.evtalor.mobile.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.job.SyncExercisesJobService;

import java.util.concurrent.atomic.AtomicInteger;

import javax.inject.Inject;

import timber.log.Timber;

public class EGymActivityLifecycleHandler implements Application.ActivityLifecycleCallbacks {

    /**
     * This count is only logged, in onActivityPaused; the job logic depends on startedCount alone.
     */
    private static final AtomicInteger resumedCount = new AtomicInteger(0);
    private static final AtomicInteger startedCount = new AtomicInteger(0);
    private static final MutableBoolean jobsStartedFlag = new MutableBoolean();

    @Inject
    JobManager jobManager;

    AppStateListener appStateListener;

    public EGymActivityLifecycleHandler() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onActivityCreated(final Activity activity, final Bundle savedInstanceState) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        resumedCount.incrementAndGet();
    }

    @Override
    public void onActivityPaused(Activity activity) {
        Timber.i("Activity paused:  %s", activity.getLocalClassName());
        resumedCount.decrementAndGet();
        Timber.i("Application is in foreground:  %s", resumedCount.get() > 0);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        Timber.i("Activity started:  %s", activity.getLocalClassName());
        startedCount.incrementAndGet();
        Timber.i("Application is visible:  %s", isAppVisible());

        // Locking on the shared flag keeps the check, the listener call and the scheduling from
        // interleaving with the stop branch. Example: activity A starts (count 1) and schedules
        // the job. A opens B, and B starts (count 2) but is skipped because the flag is set. A
        // then stops (count 1) and nothing happens.
        synchronized (jobsStartedFlag) {
            if (!jobsStartedFlag.value) {
                if (isAppVisible()) {
                    appStateListener.onAppForeground();
                }

                Timber.i("start all view-related jobs");
                jobManager.scheduleJob(SyncExercisesJobService.logTag, SyncExercisesJobService.class, 10800, 21600, true);

                jobsStartedFlag.value = true;
            }
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        Timber.i("Activity stopped:  %s", activity.getLocalClassName());
        startedCount.decrementAndGet();
        Timber.i("Application is visible:  %s", isAppVisible());

        synchronized (jobsStartedFlag) {
            if (!isAppVisible()) {
                jobManager.stopViewRelatedJobs();

                appStateListener.onAppBackground();

                jobsStartedFlag.value = false;
            }
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    private static boolean isAppVisible() {
        return startedCount.get() > 0;
    }

    interface AppStateListener {

        void onAppForeground();

        void onAppBackground();
    }
}
