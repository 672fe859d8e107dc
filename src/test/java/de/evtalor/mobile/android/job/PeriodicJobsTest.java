/*
 * Checks the scheduled background jobs against a test server. Opening the training screen
 * schedules five jobs, whose tags are gathered in TAGS. After the main looper is advanced by days
 * or hours, the exercise library and formulas are downloaded and notifications are raised. A
 * session the server refuses, or a job run without a login, cancels the jobs. The two cleanup jobs
 * are run directly, through onRunJob(null), against rows written straight into the app database.
 */
package de.evtalor.mobile.android.job;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;

import com.firebase.jobdispatcher.SimpleJobService;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.model.RecentExerciseDTO;
import de.evtalor.mobile.android.notifications.EgymNotificationBroadcastReceiver;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.service.PendingExercises;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The periodic jobs the training screen schedules: the exercise library update, the sport-science
 * formulas, the two local cleanups and the notifications job.
 */
@RunWith(RobolectricTestRunner.class)
public class PeriodicJobsTest extends ServerTestBase {
    /**
     * The five tags opening the training screen must leave scheduled. Every lookup below uses a
     * tag's hashCode as the JobScheduler job id, so renaming a tag changes the id these checks
     * look for.
     */
    private static final List<String> TAGS = Arrays.asList(GetGeneralExercisesJobService.logTag,
            GetSportScienceFormulasJobService.logTag, DeleteRecentExerciseOverflowJobService.logTag,
            DeletePendingExercisesJobService.logTag, NotificationsJobService.CLASS_NAME);
    /**
     * Taken afresh before each test, so no test holds on to an earlier test's application.
     */
    private Application app;

    @Before
    public void newProcess() throws Exception {
        // Robolectric builds a new application for each test, so scheduled jobs, files and
        // preferences start empty.
        app = RuntimeEnvironment.getApplication();
    }

    @Test
    public void trackingScreenSchedulesThemAndTheyUpdateTheLibraryAndFormulas() throws Exception {
        // Each test that needs a user logs in against the test server first, because the jobs call
        // authenticated endpoints.
        loginAs("anna@example.com", "anna-pass-1");
        GeneralExerciseController library = new GeneralExerciseController();
        // Running the whole lifecycle down to destroy shows that the jobs stay scheduled after the
        // screen that scheduled them is gone.
        Robolectric.buildActivity(TrackingActivity.class).setup().pause().stop().destroy();
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (String tag : TAGS) {
            assertNotNull(tag, scheduler.getPendingJob(tag.hashCode()));
        }
        // An exercise missing locally that the server changed after the newest local one.
        library.dao.delete(8L);
        // Deleting the row first means only the library job can bring exercise 8 back.
        assertNull(library.dao.findById(8L));

        // Both downloads run two days later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofDays(2).plusMinutes(1));
        // The predicate returns null until the row exists again, so this waits for the library
        // download to have saved it.
        waitFor(() -> library.dao.findById(8L));
        File formulas = new File(app.getFilesDir(), "sport_science_formulas");
        // The ternary turns false into null so that waitFor keeps polling until the formulas file
        // has been written.
        waitFor(() -> formulas.exists() ? true : null);
        // Only the start of the file is checked, so the test does not depend on the rest of the
        // formulas the server returns.
        assertTrue(new String(Files.readAllBytes(formulas.toPath()), StandardCharsets.UTF_8).startsWith("version=1\n"));
    }

    @Test
    public void sessionRefusedByTheServerLogsOutAndCancelsEveryJob() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        // Replacing the stored credentials with user id 101 and the token "expired" makes the
        // server answer 401 to the first calls.
        new SessionSharedPreferences(app).setUserAuthentication(new UserAuthentication("101", "expired"));
        // The training screen schedules the jobs; its first calls get 401.
        ActivityController<TrackingActivity> tracking = Robolectric.buildActivity(TrackingActivity.class).setup();
        // A 401 sends the user back to the intro screen; seeing that start is the sign that logout
        // has completed.
        waitFor(() -> {
            Intent next = shadowOf(app).getNextStartedActivity();
            return next != null && next.getComponent().getClassName().equals(IntroActivity.class.getName()) ? true : null;
        });
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        for (String tag : TAGS) {
            assertNull(tag, scheduler.getPendingJob(tag.hashCode()));
        }
        // The exercise sync job is outside TAGS but is cancelled as well, so logout clears jobs
        // beyond those the training screen schedules.
        assertNull(scheduler.getPendingJob(SyncExercisesJobService.logTag.hashCode()));
        // Only pause and stop are run; the screen is not destroyed because the process has already
        // been logged out.
        tracking.pause().stop();
    }

    @Test
    public void libraryJobWithoutLoginStopsTheAuthRelatedJobs() {
        // No login happens in this test, so both jobs are scheduled for a device without a
        // session.
        JobManager jobs = new JobManager(app);
        jobs.scheduleJob(GetGeneralExercisesJobService.logTag, GetGeneralExercisesJobService.class, 172800, 187200, true);
        jobs.scheduleJob(GetSportScienceFormulasJobService.logTag, GetSportScienceFormulasJobService.class, 172800, 187200, true);

        // The job is run directly with a null job parameter. RESULT_FAIL_NORETRY means it does not
        // ask to be retried.
        assertEquals(SimpleJobService.RESULT_FAIL_NORETRY, new GetGeneralExercisesJobService().onRunJob(null));
        JobScheduler scheduler = app.getSystemService(JobScheduler.class);
        assertNull(scheduler.getPendingJob(GetGeneralExercisesJobService.logTag.hashCode()));
        // The formulas job was never run, yet it is gone too: the failed library job cancels every
        // job that needs a login.
        assertNull(scheduler.getPendingJob(GetSportScienceFormulasJobService.logTag.hashCode()));
    }

    @Test
    public void cleanupJobsTrimRecentExercisesAndDropOldPendingOnes() throws Exception {
        String userId = loginAs("anna@example.com", "anna-pass-1").getUserId();
        // Used for the row counts and for the raw UPDATE below, which get past the DAOs.
        SQLiteDatabase db = ((EGymApp) app).databaseUtils.getWritableDatabase();
        DeleteRecentExerciseOverflowJobService overflow = new DeleteRecentExerciseOverflowJobService();
        // Saves 30 recent exercises with ids 1 to 30 in order, so a higher id means a more recent
        // use.
        for (long id = 1; id <= 30; id++) {
            RestMobileExerciseDTO exercise = new RestMobileExerciseDTO(id, EnumTypes.RestExerciseType.STRENGTH);
            // Distance, duration and an empty set list are filled in so the DTO can be stored.
            exercise.setDistance(0);
            exercise.setDuration(0L);
            exercise.setSets(new ArrayList<>());
            overflow.recentExerciseDao.saveOrUpdate(new RecentExerciseDTO(userId, id, exercise));
        }
        overflow.onRunJob(null);
        // 30 rows go in and 25 stay, so the job removes 5.
        assertEquals(25, android.database.DatabaseUtils.queryNumEntries(db, "RecentExercise"));
        // The 25 most recently used are kept.
        assertEquals(25, android.database.DatabaseUtils.queryNumEntries(db, "RecentExercise", "generalExerciseId > 5"));

        // An exercise saved four months ago that never reached the server, and one saved today.
        SessionDetailsController sessions = PendingExercises.controller();
        // The date passed to save is the session date; it is also reported by getLocalSessionDates
        // below.
        String oldId = PendingExercises.save(sessions, LocalDate.now().minusMonths(4), 3L);
        String newId = PendingExercises.save(sessions, LocalDate.now().minusDays(1), 3L);
        // save stamps its own creation time, so the old row's createdAt is moved four months back
        // in SQL as well.
        db.execSQL("UPDATE PendingExercise SET createdAt = datetime('now', '-4 months') WHERE uniqueExerciseClientId = ?", new Object[]{oldId});
        new DeletePendingExercisesJobService().onRunJob(null);

        // findById is called with true in both checks. The old exercise is gone and yesterday's is
        // kept.
        assertNull(sessions.exerciseDao.findById(oldId, true));
        assertNotNull(sessions.exerciseDao.findById(newId, true));
        // The session dates kept in preferences lose the old date as well, leaving only
        // yesterday's.
        assertEquals(Arrays.asList(DateTimeUtils.formatDate(LocalDate.now().minusDays(1))),
                new ArrayList<>(sessions.sessionPreferences.getLocalSessionDates()));
    }

    @Test
    public void notificationsJobSeedsFirstThenNotifiesNewFriendRequestsAndTrainerTemplates() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        // Schedules only the notifications job for this test.
        new JobManager(app).scheduleJob(NotificationsJobService.CLASS_NAME, NotificationsJobService.class, 18000, 21600, true);
        // Both files are named after user id 101, so each user has their own record of ids already
        // seen.
        File friends = new File(app.getFilesDir(), "101_friend-request-ids");
        File templates = new File(app.getFilesDir(), "101_trainer-templates-ids");
        // The first run only records the current ids in the two files; it raises no notification.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        waitFor(() -> friends.exists() && templates.exists() ? true : null);
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        assertEquals(0, shadowOf(manager).size());

        // Erik asks Anna to be friends; the trainer template is new to a device that saw none.
        loginAs("erik@example.com", "erik-pass-5");
        EgymNotificationBroadcastReceiver receiver = new EgymNotificationBroadcastReceiver();
        // The receiver is used only because it gives access to the injected profile repository.
        EGymApp.getApplicationComponent().inject(receiver);
        await(receiver.getProfileRepository().createFriendRequest("101"));
        loginAs("anna@example.com", "anna-pass-1");
        // Writing an empty list makes the server's trainer templates look new on the next run.
        Files.write(templates.toPath(), "[]".getBytes(StandardCharsets.UTF_8));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(5));
        // One notification for the friend request and one for the templates; the ternary turns
        // false into null so waitFor keeps polling.
        waitFor(() -> shadowOf(manager).size() == 2 ? true : null);
        // Only checks that a notification with this id exists.
        assertNotNull(shadowOf(manager).getNotification(12334));
        List<String> texts = new ArrayList<>();
        for (Notification notification : shadowOf(manager).getAllNotifications()) {
            texts.add(shadowOf(notification).getContentText().toString());
        }
        // Joins all content texts so the requester's name can be found whichever notification
        // holds it.
        assertTrue(texts.toString(), texts.toString().contains("Erik Fox"));
    }
}
