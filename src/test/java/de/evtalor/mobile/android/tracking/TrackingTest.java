package de.evtalor.mobile.android.tracking;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.clickText;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.runClockUntil;
import static de.evtalor.mobile.android.AppTestSupport.serverGet;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.exercisedetails.ExerciseDetailActivity;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.time.Duration;
import java.util.function.Predicate;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.junit.runners.MethodSorters;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The tracking screen against the server replacement: the calendar and a day, marking exercises
 * done, removing them, and the exercise details, each synced to the server. The server's state
 * lives as long as the class, so the test that deletes a seeded exercise runs last.
 */
@RunWith(RobolectricTestRunner.class)
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class TrackingTest extends ServerTestBase {
    private static final String ANNA = "Acme 101:anna-token";

    @Before
    public void logIn() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
    }

    private static TrackingActivity openDay(LocalDate day, String shownText) throws InterruptedException {
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        tracking.onDateSelected(day, true);
        waitForText(tracking, shownText);
        return tracking;
    }

    private static JsonObject serverExercise(LocalDate day, int index) throws Exception {
        JsonArray exercises = serverGet(server, ANNA, "v2/user/sessions/" + day).getAsJsonObject().getAsJsonArray("exercises");
        return exercises == null || exercises.size() <= index ? null : exercises.get(index).getAsJsonObject();
    }

    private static TrackingListAdapter listAdapter(TrackingActivity tracking) {
        return WrapperAdapterUtils.findWrappedAdapter(tracking.exercisesRecyclerView.getAdapter(), TrackingListAdapter.class);
    }

    /** Runs the swipe result the adapter gives for a swipe of the row, as the swipe manager does. */
    private static void swipe(TrackingActivity tracking, int position, int result) {
        RecyclerView.ViewHolder holder = tracking.exercisesRecyclerView.findViewHolderForAdapterPosition(position);
        com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction action =
                listAdapter(tracking).onSwipeItem(holder, position, result);
        action.performAction();
        action.slideAnimationEnd();
    }

    /** The calendar's cell of the day among those laid out, or null. */
    private static View calendarCell(TrackingActivity tracking, LocalDate day) {
        RecyclerView days = tracking.findViewById(R.id.recycler_view_days);
        for (int i = 0; i < days.getChildCount(); i++) {
            View cell = days.getChildAt(i);
            if (String.valueOf(day.getDayOfMonth()).contentEquals(((TextView) cell.findViewById(R.id.tracking_calendar_day_number)).getText())) {
                return cell;
            }
        }
        return null;
    }

    /** Lets the calendar scroll until the day's cell sits under the centred frame of the selected day. */
    private static void assertUnderFrame(TrackingActivity tracking, LocalDate day) throws InterruptedException {
        View frame = tracking.findViewById(R.id.tracking_calendar_frame);
        runClockUntil(() -> {
            View cell = calendarCell(tracking, day);
            return cell != null && frame.getWidth() > 0 && Math.abs(cell.getLeft() - frame.getLeft()) < 4;
        }, () -> day + " is not under the frame");
    }

    /**
     * In touch mode, as on a phone in the user's hand: Robolectric's legacy graphics mode starts
     * without it, and a day cell that takes the focus then scrolls itself into view.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void browsesTheCalendarAndADay() throws Exception {
        LocalDate twoDaysAgo = LocalDate.now().minusDays(2);
        LocalDate yesterday = LocalDate.now().minusDays(1);
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class).setup().get();

        // The range request around today marks the server's session days in the calendar.
        waitFor(() -> tracking.presenter.view.hasIndicator(twoDaysAgo) ? true : null);
        assertTrue(tracking.presenter.sessionPreferences.getLocalSessionDates().contains(DateTimeUtils.formatDate(LocalDate.now().minusDays(5))));
        assertFalse(tracking.presenter.view.hasIndicator(yesterday));

        // Today starts under the frame; a tapped day scrolls there. A day with a session: the
        // server's session is shown, its exercises known to the bundled library, and stored locally.
        assertUnderFrame(tracking, LocalDate.now());
        selectDay(tracking, twoDaysAgo);
        waitForText(tracking, "Chest press");
        assertTrue(visibleTexts(tracking).contains("Treadmill run"));
        RestMobileSessionDetailsDTO local = await(tracking.presenter.sessionDetailsController.findSessionByDate(twoDaysAgo, true).firstOrError());
        assertNotNull(local.getClientId());
        assertEquals("Evening workout", local.getName());
        assertEquals(2, local.getExercises().size());

        // A day the server has no session for (404) shows no exercises.
        tracking.onDateSelected(yesterday, true);
        waitFor(() -> visibleTexts(tracking).contains("Chest press") ? null : true);
        assertTrue(tracking.presenter.exerciseViewModels.isEmpty());
        assertTrue(visibleTexts(tracking).contains("Add single exercises"));
    }

    /** Taps the day's shown cell and lets the calendar scroll it under the frame. */
    private static void selectDay(TrackingActivity tracking, LocalDate day) throws InterruptedException {
        calendarCell(tracking, day).performClick();
        assertUnderFrame(tracking, day);
    }

    /** The jump-to-today buttons' visibility once their animations have had time to run. */
    private static void assertJumpButtons(TrackingActivity tracking, int left, int right) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(left, tracking.findViewById(R.id.tracking_goto_left).getVisibility());
        assertEquals(right, tracking.findViewById(R.id.tracking_goto_right).getVisibility());
    }

    /**
     * The jump-to-today button shows only while today is not among the seven shown days: the
     * right one while it lies right of them, the left one while it lies left. A tap on it brings
     * today back under the frame. In touch mode, as above.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void calendarJumpsBackToTodayFromDaysThatHideIt() throws Exception {
        LocalDate today = LocalDate.now();
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        assertUnderFrame(tracking, today);
        assertJumpButtons(tracking, View.GONE, View.GONE);

        // Days before today first, then days after it.
        for (int direction : new int[] {-1, 1}) {
            boolean before = direction < 0;
            selectDay(tracking, today.plusDays(3 * direction));
            assertJumpButtons(tracking, View.GONE, View.GONE);
            selectDay(tracking, today.plusDays(4 * direction));
            assertJumpButtons(tracking, before ? View.GONE : View.VISIBLE, before ? View.VISIBLE : View.GONE);
            tracking.findViewById(before ? R.id.tracking_goto_right : R.id.tracking_goto_left).performClick();
            assertUnderFrame(tracking, today);
            assertJumpButtons(tracking, View.GONE, View.GONE);
        }
    }

    @Test
    public void marksExercisesDoneAndSyncsThem() throws Exception {
        LocalDate day = LocalDate.now().minusDays(5);
        TrackingActivity tracking = openDay(day, "Leg press");

        tracking.findViewById(R.id.tracking_bottombar_button_uncheck_all).performClick();
        waitFor(() -> serverDone(day) ? null : true);
        waitForText(tracking, "0/1 exercise");

        // A right swipe marks it done again: the local row is pending until the sync sends it.
        swipe(tracking, 0, 4);
        RestMobileExerciseDTO exercise = tracking.presenter.exerciseViewModels.get(0).exercise;
        assertTrue(tracking.presenter.sessionDetailsController.exerciseDao.findById(exercise.getUniqueExerciseClientId(), false).isDone());
        waitFor(() -> serverDone(day) ? true : null);
        waitFor(() -> tracking.presenter.sessionDetailsController.pendingExerciseDao.isPending(exercise.getUniqueExerciseClientId()) ? null : true);
        waitForText(tracking, "1/1 exercise");
    }

    private static boolean serverDone(LocalDate day) {
        try {
            return serverExercise(day, 0).get("done").getAsBoolean();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void removesAnExerciseWithUndoAndSyncsTheRemoval() throws Exception {
        LocalDate day = LocalDate.now().minusDays(2);
        TrackingActivity tracking = openDay(day, "Chest press");

        // Undo puts the exercise back and nothing is deleted.
        swipe(tracking, 0, 2);
        waitFor(() -> visibleTexts(tracking).contains("Chest press") ? null : true);
        // The row that moved up opens its own exercise once clicks are back on (150 ms).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        clickText(tracking, "Treadmill run");
        ExerciseDetailActivity details = Robolectric.buildActivity(ExerciseDetailActivity.class,
                nextStarted(tracking, ExerciseDetailActivity.class)).setup().get();
        waitForText(details, "Run at an even pace.");
        clickText(tracking, "Undo");
        waitForText(tracking, "Chest press");
        assertNotNull(serverExercise(day, 0));

        // Without undo the removal is stored and the sync deletes it on the server.
        swipe(tracking, 0, 2);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        waitFor(() -> {
            try {
                return serverExercise(day, 0) != null && serverExercise(day, 0).get("generalExerciseId").getAsLong() == 2 ? null : true;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertFalse(visibleTexts(tracking).contains("Chest press"));
    }

    /** The server reports ids it does not know (400010); those exercises are removed locally. */
    @Test
    public void removalOfAnExerciseUnknownToTheServerIsDroppedLocally() throws Exception {
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        SessionDetailsController controller = tracking.presenter.sessionDetailsController;
        LocalDate day = LocalDate.now().minusDays(3);
        RestMobileSessionDetailsDTO session = await(controller.getSessionForUser("Session", day).firstOrError());
        RestMobileExerciseDTO exercise = new RestMobileExerciseDTO(4L, de.evtalor.egymapp.dto.enums.EnumTypes.RestExerciseType.STRENGTH);
        exercise.setSessionId_fk(session.getClientId());
        exercise.setExerciseId(987654L);
        exercise = controller.persistExercise(exercise, false);
        String clientId = exercise.getUniqueExerciseClientId();

        controller.removeExerciseOnDate(exercise, day);
        assertTrue(controller.pendingExerciseDao.isPending(clientId));
        tracking.presenter.syncService.startSync(true);
        waitFor(() -> controller.exerciseDao.findById(clientId, false) == null ? true : null);
        assertFalse(controller.pendingExerciseDao.isPending(clientId));
    }

    @Test
    public void logsSetsInTheExerciseDetailsAndSavesTheResult() throws Exception {
        LocalDate day = LocalDate.now().minusDays(5);
        TrackingActivity tracking = openDay(day, "Leg press");
        ExerciseDetailActivity details = openUncheckedDetails(tracking, day, "Leg press", "Push the platform away with both legs.");
        clickText(details, "Add set");
        clickText(details, "Done");
        // The next open exercise is looked for 800 ms later; there is none, so the screen closes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> details.isFinishing() ? true : null);

        shadowOf(tracking).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        waitForServerExercise(day, 0, exercise -> exercise.get("done").getAsBoolean() && exercise.getAsJsonArray("sets").size() == 3);
    }

    /** The day's exercises unchecked (only open ones can be edited), the exercise opened in the details. */
    private static ExerciseDetailActivity openUncheckedDetails(TrackingActivity tracking, LocalDate day, String exercise, String description)
            throws InterruptedException {
        tracking.findViewById(R.id.tracking_bottombar_button_uncheck_all).performClick();
        waitFor(() -> serverDone(day) ? null : true);
        clickText(tracking, exercise);
        ExerciseDetailActivity details = Robolectric.buildActivity(ExerciseDetailActivity.class,
                nextStarted(tracking, ExerciseDetailActivity.class)).setup().get();
        waitForText(details, description);
        return details;
    }

    private static void waitForServerExercise(LocalDate day, int index, Predicate<JsonObject> condition) throws InterruptedException {
        waitFor(() -> {
            try {
                return condition.test(serverExercise(day, index)) ? true : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    @Test
    public void logsADistanceInTheShownUnitAndStoresItInMetres() throws Exception {
        LocalDate day = LocalDate.now().minusDays(2);
        TrackingActivity tracking = openDay(day, "Treadmill run");
        ExerciseDetailActivity details = openUncheckedDetails(tracking, day, "Treadmill run", "Run at an even pace.");
        // Typed in miles, the unit shown in the US.
        EditText distance = details.findViewById(R.id.fragment_exercise_distance_value);
        distance.requestFocus();
        distance.setText("4.2");
        View page = distance;
        while (page.findViewById(R.id.fragment_exercise_detail_button_check) == null) {
            page = (View) page.getParent();
        }
        page.findViewById(R.id.fragment_exercise_detail_button_check).performClick();
        // 800 ms later the next open exercise, Chest press, is shown; back closes the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.onBackPressed();
        waitFor(() -> details.isFinishing() ? true : null);

        shadowOf(tracking).receiveResult(details.getIntent(), shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());
        waitForServerExercise(day, 1, exercise -> exercise.get("distance").getAsInt() == 6759);
        // Shown back as typed.
        openDay(day, "4.20 mi");
    }
}
