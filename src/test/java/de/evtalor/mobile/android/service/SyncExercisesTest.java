/*
 * Tests the exercise sync against the server replacement, with exercises that PendingExercises
 * saves locally. Each test takes the SessionDetailsController from its own SyncExercisesService,
 * so the local DAO and the service's userService share one component. The first test runs the job
 * scheduled while an activity is resumed. The second calls startSync while a sync already runs on
 * another thread. The third deletes one exercise still on the server and one already removed
 * there. serverExerciseIds reads a day's session straight from the server to confirm the outcome.
 */
package de.evtalor.mobile.android.service;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobScheduler;
import android.os.Looper;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.job.SyncExercisesJobService;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.util.DateTimeUtils;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The exercise sync: the job the visible app keeps scheduled, and the service's create, submit and
 * delete calls against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncExercisesTest extends ServerTestBase {
    @Test
    public void jobScheduledWhileTheAppIsVisibleCreatesAndSubmitsNewExercises() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        SyncExercisesService sync = new SyncExercisesService();
        SessionDetailsController sessions = sync.sessionDetailsController.get();
        LocalDate day = LocalDate.now().minusDays(1);
        // Adds a strength exercise with general exercise id 3 to yesterday's session and returns
        // the client id that keys the later lookups.
        String clientId = PendingExercises.save(sessions, day, 3L);

        // Resuming an activity is what schedules the job, and the pending-job check right after
        // depends on it.
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // The job id is the hashCode of the job service's log tag, so it follows from that string
        // alone.
        int jobId = SyncExercisesJobService.logTag.hashCode();
        assertNotNull(scheduler.getPendingJob(jobId));
        // The job's window opens three hours later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(3));
        // The exercise counts as done once the DAO marks it submitted; waitFor polls until then.
        waitFor(() -> sessions.exerciseDao.findById(clientId, true).isSubmitted() ? true : null);

        RestMobileExerciseDTO stored = sessions.exerciseDao.findById(clientId, true);
        // After the sync the stored exercise holds a server exercise id, nothing waits for
        // submission, and the server's session lists that id.
        assertNotNull(stored.getExerciseId());
        assertTrue(sessions.getPendingExercisesToSubmit().isEmpty());
        assertTrue(serverExerciseIds(sync, day).contains(stored.getExerciseId()));

        // The last screen to stop cancels the job.
        screen.pause().stop();
        assertNull(scheduler.getPendingJob(jobId));
    }

    @Test
    public void syncAskedForWhileTheJobSyncsReturnsAtOnce() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        SyncExercisesService sync = new SyncExercisesService();
        SessionDetailsController sessions = sync.sessionDetailsController.get();
        String clientId = PendingExercises.save(sessions, LocalDate.now().minusDays(1), 3L);
        // The job syncs on its own thread and waits for answers that arrive on the main thread.
        new Thread(() -> sync.startSync(false)).start();
        // Gives the background sync half a second to start before the second call.
        Thread.sleep(500);

        long start = System.nanoTime();
        // This call runs on the test's main thread, which the running sync needs for its answers.
        // The five-second bound checks that the call returns instead of waiting for that sync.
        sync.startSync(true);
        assertTrue(System.nanoTime() - start < TimeUnit.SECONDS.toNanos(5));
        // The first sync must still complete and submit the exercise.
        waitFor(() -> sessions.exerciseDao.findById(clientId, true).isSubmitted() ? true : null);
    }

    @Test
    public void deletesReachTheServerAndExercisesGoneThereAreDroppedLocally() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        SyncExercisesService sync = new SyncExercisesService();
        SessionDetailsController sessions = sync.sessionDetailsController.get();
        LocalDate twoDaysAgo = LocalDate.now().minusDays(2);
        LocalDate fiveDaysAgo = LocalDate.now().minusDays(5);
        // Takes the first seeded exercise from the sessions two and five days back.
        RestMobileExerciseDTO chestPress = await(sessions.getSessionByDate(twoDaysAgo, true, true).firstOrError()).getExercises().get(0);
        RestMobileExerciseDTO legPress = await(sessions.getSessionByDate(fiveDaysAgo, true, true).firstOrError()).getExercises().get(0);
        // Another device already deleted the leg press; the server answers 400010 for it.
        assertTrue(sync.userService.deleteSessionExercises(DateTimeUtils.formatDate(fiveDaysAgo),
                Collections.singletonList(legPress.getExerciseId())).subscribeOn(Schedulers.io()).blockingGet().isSuccessful());

        sessions.removeExerciseOnDate(chestPress, twoDaysAgo);
        sessions.removeExerciseOnDate(legPress, fiveDaysAgo);
        // Both removals are queued as pending deletes until a sync sends them.
        assertEquals(2, sessions.getPendingExercisesToDelete().size());
        sync.startSync(true);

        // Both rows must leave the local DAO: the first after the server confirms its delete, the
        // second after the 400010 answer.
        waitFor(() -> sessions.exerciseDao.findById(chestPress.getUniqueExerciseClientId(), true) == null
                && sessions.exerciseDao.findById(legPress.getUniqueExerciseClientId(), true) == null ? true : null);
        assertTrue(sessions.getPendingExercisesToDelete().isEmpty());
        assertFalse(serverExerciseIds(sync, twoDaysAgo).contains(chestPress.getExerciseId()));
    }

    private static List<Long> serverExerciseIds(SyncExercisesService sync, LocalDate day) {
        List<Long> ids = new ArrayList<>();
        // subscribeOn(io) with blockingFirst keeps the request off the main thread while the test
        // waits for the body.
        RestMobileSessionDetailsDTO session = sync.userService.getSessionByDate("no-cache", DateTimeUtils.formatDate(day))
                .subscribeOn(Schedulers.io()).blockingFirst().body();
        for (RestMobileExerciseDTO exercise : session.getExercises()) {
            ids.add(exercise.getExerciseId());
        }
        return ids;
    }
}
