/*
 * Opens the analysis screens as a logged-in member against the test server and checks their lists,
 * charts, inputs and empty states. Helpers click and idle the looper, wait for rows or texts, and
 * load the exercise library into the local database. Two tests route the io scheduler to a held
 * TestScheduler, leave the screen while its load is pending, then release the load and check that
 * the closed screen stays untouched. The weight inputs are checked to refuse values past the range
 * before anything is sent, and to store accepted values in the cached profile.
 */
package de.evtalor.mobile.android.analysis;

import static de.evtalor.mobile.android.AppTestSupport.loginAndStart;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.runClockUntil;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeActivity;
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeInfoActivity;
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity;
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthActivity;
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceActivity;
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceInfoActivity;
import de.evtalor.mobile.android.analysis.weight.WeightActivity;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.GeneralExerciseController;

import java.time.Duration;
import java.util.Arrays;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The analysis screens against the server replacement, reached as the app reaches them. */
@RunWith(RobolectricTestRunner.class)
public class AnalysisTest extends ServerTestBase {
    /**
     * Runs the clock until the text is visible, and fails with the texts that were shown at the
     * end.
     */
    private static void assertShows(Activity screen, String text) throws InterruptedException {
        runClockUntil(() -> visibleTexts(screen).contains(text), () -> text + " not in " + visibleTexts(screen));
    }

    /** Clicks and lets the main looper run, which also ends ButterKnife's debounce of clicks. */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The exercise library as the app's job loads it into the local database. */
    private static void loadExerciseLibrary() throws InterruptedException {
        // updateLibrary starts the load. Polling getById until exercise 2 exists waits for the
        // load to land, and exercise 2 is the one the strength test opens.
        GeneralExerciseController controller = new GeneralExerciseController();
        controller.updateLibrary();
        waitFor(() -> controller.getById(2L));
    }

    private static void clickRow(RecyclerView list, int position) throws InterruptedException {
        // Waits until the list has bound enough rows for the position, then clicks that row's view
        // directly.
        waitFor(() -> list.getChildCount() > position ? true : null);
        list.getChildAt(position).performClick();
    }

    @Test
    public void homeShowsTheGoalAndOpensARowOnlyAfterTheDataTransferOptIn() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        AnalysisHomeActivity home = Robolectric.buildActivity(AnalysisHomeActivity.class).setup().get();
        // Waiting for the goal text ensures the home list has loaded before row 0, which opens max
        // strength, is clicked.
        waitForText(home, "Fitness");
        clickRow(home.findViewById(R.id.analysis_home_recyclerview), 0);
        nextStarted(home, MaxStrengthActivity.class);

        // Carl has no goal and has not accepted the data transfer.
        loginAndStart("carl@example.com", "carl-pass-3");
        home = Robolectric.buildActivity(AnalysisHomeActivity.class).setup().get();
        // Without a goal, the header is hidden.
        assertEquals(View.GONE, home.findViewById(R.id.analysis_home_header).getVisibility());
        // Row 3 needs the data transfer opt-in, so for this member it opens the agreement screen
        // rather than the analysis.
        clickRow(home.findViewById(R.id.analysis_home_recyclerview), 3);
        nextStarted(home, GDPRAgreementMirrorActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void maxStrengthListsTheExercisesAndOpensTheChartOfTheRequestedOne() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        loadExerciseLibrary();
        // Left while its analyses load: the load is disposed and fills no closed screen's list.
        TestScheduler heldIo = new TestScheduler();
        // Every io subscription made during this screen's setup goes to the held scheduler and
        // stays pending until triggerActions. reset() brings back the normal io scheduler for the
        // screens built later.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> heldIo);
        ActivityController<MaxStrengthActivity> left = Robolectric.buildActivity(MaxStrengthActivity.class).setup();
        RxJavaPlugins.reset();
        // The screen is destroyed before its load has run.
        left.pause().stop().destroy();
        // Releases the held load after the destroy. The closed screen's list must stay empty.
        heldIo.triggerActions();
        // The intent built by Henson asks the screen to open exercise 2, whose chart must then be
        // expanded.
        MaxStrengthActivity screen = Robolectric.buildActivity(MaxStrengthActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).maxStrengthIntent().exerciseIdToOpen(2L).build())
                .setup().get();
        waitForText(screen, "Leg press");
        RecyclerView leftList = left.get().findViewById(R.id.analysis_max_strength_recyclerview);
        // Zero items show that the released load did not fill the closed screen's list.
        assertEquals(0, leftList.getAdapter().getItemCount());
        assertTrue(visibleTexts(screen).contains("Chest press"));
        // Passing the texts as the message shows what was on screen if the pound value is missing.
        assertTrue(visibleTexts(screen).toString(), visibleTexts(screen).contains("242.5 lb"));
        RecyclerView list = screen.findViewById(R.id.analysis_max_strength_recyclerview);
        // Only the requested exercise's row, at position 1, shows its chart, while the row at
        // position 0 stays collapsed.
        waitFor(() -> list.getChildAt(1).findViewById(R.id.analysis_charts_holder).isShown() ? true : null);
        assertFalse(list.getChildAt(0).findViewById(R.id.analysis_charts_holder).isShown());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void muscleImbalanceShowsThePairsAndOpensItsInfo() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        MuscleImbalanceActivity screen = Robolectric.buildActivity(MuscleImbalanceActivity.class).setup().get();
        // Waits for one pair label, then checks the other labels and the rating together.
        waitForText(screen, "Upper back");
        assertTrue(visibleTexts(screen).containsAll(Arrays.asList("Chest", "Abdominals", "Lower back", "Great!")));
        shadowOf(screen).clickMenuItem(R.id.action_info);
        nextStarted(screen, MuscleImbalanceInfoActivity.class);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void weightShowsTheLatestWeightAndSavesANewOneWithinTheRange() throws Exception {
        loginAndStart("ben@example.com", "ben-pass-2");
        // Left while its history loads: the load is disposed and its result reaches no closed screen.
        TestScheduler heldIo = new TestScheduler();
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> heldIo);
        ActivityController<WeightActivity> left = Robolectric.buildActivity(WeightActivity.class).setup();
        RxJavaPlugins.reset();
        TextView leftValue = left.get().findViewById(R.id.analysis_chart_latest_result_value);
        // Records what the screen showed before its held load is released, so it can be compared
        // afterwards.
        String leftText = leftValue.getText().toString();
        left.pause().stop().destroy();
        heldIo.triggerActions();
        WeightActivity screen = Robolectric.buildActivity(WeightActivity.class).setup().get();
        assertShows(screen, "177.3");
        // The unchanged text shows that the released load did not update the destroyed screen.
        assertEquals(leftText, leftValue.getText().toString());
        EditText input = screen.findViewById(R.id.analysis_weight_edit);

        // Past the range: a message, and nothing is sent.
        input.setText("700");
        click(screen.findViewById(R.id.analysis_weight_add));
        // The refused value is cleared from the input.
        assertEquals("", input.getText().toString());

        input.setText("180");
        click(screen.findViewById(R.id.analysis_weight_add));
        // 180 lb is about 81.65 kg (180 × 0.45359 ≈ 81.65), which the profile check below compares
        // within 0.01.
        assertShows(screen, "180.0");
        // The cached profile takes the new weight, and the server's history has it too.
        waitFor(() -> Math.abs(new SessionSharedPreferences(RuntimeEnvironment.getApplication())
                .getProfileData().getBodyWeight() - 81.65) < 0.01 ? true : null);
        // The reload the upload forces still takes a cached history up to five seconds old.
        Thread.sleep(5500);
        // A new screen, built after the cache has aged, loads the history from the server, which
        // must already contain the new value.
        screen = Robolectric.buildActivity(WeightActivity.class).setup().get();
        assertShows(screen, "180.0");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void bioAgeShowsTheAgesPerBodyPartAndItsInputsSendOnlyWhatChanged() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        AnalysisBioAgeActivity bioAge = Robolectric.buildActivity(AnalysisBioAgeActivity.class).setup().get();
        // Waits for one age, then checks the ages of the other body parts.
        assertShows(bioAge, "29");
        assertTrue(visibleTexts(bioAge).containsAll(Arrays.asList("32", "31", "35")));
        shadowOf(bioAge).clickMenuItem(R.id.action_info);
        Intent info = nextStarted(bioAge, AnalysisBioAgeInfoActivity.class);

        // The info screen is built from the intent the bio-age screen started, so it receives the
        // same extras.
        AnalysisBioAgeInfoActivity inputs = Robolectric.buildActivity(AnalysisBioAgeInfoActivity.class, info).setup().get();
        View compute = inputs.findViewById(R.id.analysis_bioage_info_compute);
        waitForText(inputs, "female");
        // Compute stays disabled while no input has changed.
        assertFalse(compute.isEnabled());
        // Clicking the gender field switches the value from female to male.
        click(inputs.findViewById(R.id.analysis_bioage_info_gender_edit));
        assertTrue(visibleTexts(inputs).contains("male"));
        click(compute);
        Intent back = nextStarted(inputs, AnalysisBioAgeActivity.class);
        // Computing after the change returns to the bio-age screen with the flag saying the
        // profile was updated.
        assertTrue(back.getBooleanExtra("profileDataUpdated", false));
        RestMobileProfileV2DTO stored = new SessionSharedPreferences(RuntimeEnvironment.getApplication()).getProfileData();
        assertEquals(EnumTypes.Gender.MALE, stored.getGender());
        // The unchanged weight stays at 67.2 while the gender is stored as male.
        assertEquals(67.2, stored.getBodyWeight(), 0.001);

        // A weight past the range is refused before anything is sent.
        AnalysisBioAgeInfoActivity again = Robolectric.buildActivity(AnalysisBioAgeInfoActivity.class, info).setup().get();
        EditText weight = again.findViewById(R.id.analysis_bioage_info_weight_edit);
        weight.requestFocus();
        weight.setText("700");
        click(again.findViewById(R.id.analysis_bioage_info_compute));
        assertEquals("", weight.getText().toString());
        // 661.4 lb is about 300 kg (300 × 2.20462 ≈ 661.4), the limit the message names. 700
        // exceeds it, so the field is cleared and the limit is shown.
        assertShows(again, "Please enter a weight of at most 661.4 lb.");
        // The stored weight is still the earlier value, so nothing was sent.
        assertEquals(67.2, new SessionSharedPreferences(RuntimeEnvironment.getApplication()).getProfileData().getBodyWeight(), 0.001);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void withoutMeasurementsTheAnalysesShowTheirEmptyStatesAndNoError() throws Exception {
        loginAndStart("carl@example.com", "carl-pass-3");
        loadExerciseLibrary();
        MaxStrengthActivity maxStrength = Robolectric.buildActivity(MaxStrengthActivity.class).setup().get();
        // Without measurements, the empty view becomes visible once the load finishes.
        waitFor(() -> maxStrength.findViewById(R.id.analysis_max_strength_empty_view).isShown() ? true : null);
        MuscleImbalanceActivity imbalance = Robolectric.buildActivity(MuscleImbalanceActivity.class).setup().get();
        waitFor(() -> imbalance.findViewById(R.id.analysis_imbalance_empty_view).isShown() ? true : null);

        // The server has no bio age for Carl (404 "no data"): the screen keeps its empty state.
        AnalysisBioAgeActivity bioAge = Robolectric.buildActivity(AnalysisBioAgeActivity.class).setup().get();
        // Runs 50 rounds of 100 ms looper time and 20 ms real sleep, about 5 s of clock and 1 s of
        // real time, so the server's answer can arrive on its thread and be handled on the main
        // looper.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // The exact list shows that no error or value text appeared beside the empty state.
        assertEquals(Arrays.asList("Biological age", "Complete a strength test to get your biological age."), visibleTexts(bioAge));
    }
}
