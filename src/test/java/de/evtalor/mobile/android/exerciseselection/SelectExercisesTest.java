/*
 * Drives the exercise-selection screen for a logged-in user against the test server. The tests
 * pick from the library or from a template, confirm, and then poll the server until the day's
 * session holds the expected exercises. open builds the screen through Henson with a view model
 * for the day, and waits for a known text so its lists have loaded before any click. firstPick
 * also checks that the first pick records the delete-exercise onboarding step in the user's
 * preferences. serverExercises and generalExerciseIds turn the server's JSON into lists compared
 * in order.
 */
package de.evtalor.mobile.android.exerciseselection;

import static de.evtalor.mobile.android.AppTestSupport.assertLastExerciseAboveTheBar;
import static de.evtalor.mobile.android.AppTestSupport.clickAddExercises;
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
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.exerciseselection.selectexercise.SelectExerciseFragment;
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplateFragment;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The screen that adds exercises to a day, from the library or from a template, against the
 * server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectExercisesTest extends ServerTestBase {
    /**
     * Passed to serverGet to read the server as the logged-in user.
     */
    private static final String ANNA = "Acme 101:anna-token";

    @Before
    public void logIn() throws Exception {
        // Runs before every test, so each screen opens with a logged-in user.
        loginAs("anna@example.com", "anna-pass-1");
    }

    private static SelectTrainingExercisesActivity open(LocalDate day, String shownText) throws InterruptedException {
        Intent intent = Henson.with(RuntimeEnvironment.getApplication()).selectTrainingExercisesIntent()
                .viewModel(new SelectExercisesViewModel(day, false)).build();
        SelectTrainingExercisesActivity select = Robolectric.buildActivity(SelectTrainingExercisesActivity.class, intent).setup().get();
        // Waiting for a known text makes sure the list has loaded before the test clicks in it.
        waitForText(select, shownText);
        return select;
    }

    /**
     * The first pick of a new user: the bar comes in and the delete onboarding step, not yet seen,
     * moves its stub over the picked exercise and finishes.
     */
    private static void firstPick(SelectTrainingExercisesActivity select, String exercise) throws InterruptedException {
        UserSharedPreferences preferences = AppTestSupport.userPreferences();
        String step = OnboardingManager.OnboardingTrigger.TRAINING_DELETE_EXERCISE_FIRST_USAGE.getName();
        // Fails if the step was already triggered, so firstPick must be the first pick of the
        // test's user.
        assertFalse(preferences.isTutorialTriggered(step));
        clickText(select, exercise);
        // The step is recorded asynchronously, so the clock runs until the preference flips; the
        // second lambda supplies the failure message.
        runClockUntil(() -> preferences.isTutorialTriggered(step), () -> "the delete onboarding step did not finish");
        // Once the step has finished, its stub is hidden again.
        assertEquals(View.GONE, select.findViewById(R.id.select_exercise_onboarding_stub).getVisibility());
    }

    /** The server's exercises of the day once it has the expected number, with their server ids. */
    private static JsonArray serverExercises(LocalDate day, int count) throws InterruptedException {
        // Polls until the session holds exactly count exercises, with null meaning try again. A
        // failing request is rethrown as an AssertionError, so the test fails with its cause.
        return waitFor(() -> {
            try {
                JsonArray exercises = serverGet(server, ANNA, "v2/user/sessions/" + day).getAsJsonObject().getAsJsonArray("exercises");
                // A missing array and a wrong size both give null, so a read made before the sync
                // has finished keeps waiting instead of failing.
                return exercises != null && exercises.size() == count ? exercises : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }

    /**
     * Reads generalExerciseId from each element in array order; the tests compare the result as an
     * ordered list.
     */
    private static List<Long> generalExerciseIds(JsonArray exercises) {
        List<Long> ids = new ArrayList<>();
        for (int i = 0; i < exercises.size(); i++) {
            ids.add(exercises.get(i).getAsJsonObject().get("generalExerciseId").getAsLong());
        }
        return ids;
    }

    @Test
    public void addsExercisesFromTheLibraryToADay() throws Exception {
        LocalDate today = LocalDate.now();
        SelectTrainingExercisesActivity select = open(today, "Back extension");
        // The header counts the user's recent exercises, which start at zero.
        assertTrue(visibleTexts(select).contains("Recent exercises (0)"));
        // isShown is false while the bar of picks is hidden.
        assertFalse("the bar of picks shows before a pick", select.findViewById(R.id.select_exercise_bottombar).isShown());

        firstPick(select, "Back extension");
        assertLastExerciseAboveTheBar(select);
        clickText(select, "Seated row");
        // The button counts the picks, here two after "Back extension" and "Seated row".
        waitForText(select, "Add 2 exercises");
        clickAddExercises(select);
        Intent back = nextStarted(select, TrackingActivity.class);
        // The extra tells the tracking screen that the session has changed.
        assertTrue(back.getBooleanExtra("sessionStateChanged", false));

        // The sync creates both on the server and maps the server ids back onto the local rows.
        JsonArray exercises = serverExercises(today, 2);
        // The database test shows id 6 is "Back extension", so 4 is "Seated row" and the list is
        // in pick order.
        assertEquals(List.of(6L, 4L), generalExerciseIds(exercises));
        ExerciseDao exerciseDao = new ExerciseDao();
        for (int i = 0; i < exercises.size(); i++) {
            JsonObject exercise = exercises.get(i).getAsJsonObject();
            String clientId = exercise.get("uniqueExerciseClientId").getAsString();
            long serverId = exercise.get("exerciseId").getAsLong();
            // For each exercise, polls the local row found by its client id until it carries the
            // server's exercise id.
            waitFor(() -> Long.valueOf(serverId).equals(exerciseDao.findById(clientId, false).getExerciseId()) ? true : null);
        }

        // Both are now recent exercises.
        open(today, "Recent exercises (2)");
    }

    @Test
    public void searchesTheLibrary() throws Exception {
        SelectTrainingExercisesActivity select = open(LocalDate.now(), "Back extension");
        // The search menu item exists only once the options menu is built, so the test waits for
        // it.
        waitFor(() -> select.searchMenuItem);
        select.searchMenuItem.expandActionView();
        ((SearchView) select.searchMenuItem.getActionView()).setQuery("press", false);
        // Waits first for two matches in the adapter and then for two laid-out rows, because texts
        // reads the child views, not the adapter.
        waitFor(() -> select.searchRecyclerView.getAdapter().getItemCount() == 2 ? true : null);
        waitFor(() -> select.searchRecyclerView.getChildCount() == 2 ? true : null);
        List<String> shown = AppTestSupport.texts(select.searchRecyclerView, new ArrayList<>());
        // Uses the shown list as the message, so a failure tells what was found instead.
        assertTrue(shown.toString(), shown.contains("Leg press"));
        assertFalse(shown.contains("Lat pulldown"));
    }

    @Test
    public void appliesATrainerTemplateToADay() throws Exception {
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // The day opens with the template text in view, which is what the template test picks.
        SelectTrainingExercisesActivity select = open(yesterday, "Full body start");
        assertTrue(visibleTexts(select).contains("Legs and back"));

        firstPick(select, "Full body start");
        // Applying the template counts its three exercises as three picks.
        waitForText(select, "Add 3 exercises");
        clickAddExercises(select);
        nextStarted(select, TrackingActivity.class);

        JsonArray exercises = serverExercises(yesterday, 3);
        // The server lists the template's exercises as general ids 1, 2 and 3, in that order.
        assertEquals(List.of(1L, 2L, 3L), generalExerciseIds(exercises));
        // The trainer's comment travels from the template onto the first exercise.
        assertEquals("Slow and steady.", exercises.get(0).getAsJsonObject().get("commentFromTrainer").getAsString());
    }

    @Test
    public void tabsLoadAgainWhenThePagerRebuildsTheirViews() throws Exception {
        SelectTrainingExercisesActivity select = open(LocalDate.now().minusDays(1), "Full body start");
        // Both tabs must have loaded before they are taken apart.
        waitForText(select, "Back extension");
        FragmentManager fragments = select.getSupportFragmentManager();
        // Walks a copy of the list, so the transactions below don't change the list being
        // iterated.
        for (Fragment tab : new ArrayList<>(fragments.getFragments())) {
            if (!(tab instanceof SelectExerciseFragment || tab instanceof SelectTemplateFragment)) {
                continue;
            }
            // commitNow runs each transaction at once, so the tab's view is destroyed and then
            // rebuilt before the next tab.
            fragments.beginTransaction().detach(tab).commitNow();
            fragments.beginTransaction().attach(tab).commitNow();
        }
        // Both rebuilt tabs load again rather than staying in their loading state.
        waitForText(select, "Back extension");
        waitForText(select, "Full body start");
    }
}
