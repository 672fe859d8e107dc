/*
 * Drives the level screen and the screens it opens, using the Robolectric clock and intents. Tests
 * write level history straight into user preferences to set up earlier visits. They move the Joda
 * clock forward to end a level's period, and feed results of the change and share screens back by
 * hand. The level is checked through the texts on screen and through the snapshot the presenter
 * saves.
 */
package de.evtalor.mobile.android.level;

import static de.evtalor.mobile.android.AppTestSupport.loginAndStart;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.runClockUntil;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;

import com.facebook.FacebookActivity;
import com.facebook.FacebookException;
import com.facebook.internal.NativeProtocol;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.model.LevelSnapshotDTO;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.LevelTransition;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The level screens: the level computed on the device from the dashboard, its changes and tutorials. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LevelTest extends ServerTestBase {
    /**
     * Runs the clock until the text is visible and fails with the texts actually shown, so
     * rendering that happens after asynchronous loading is caught.
     */
    private static void assertShows(Activity screen, String text) throws InterruptedException {
        runClockUntil(() -> visibleTexts(screen).contains(text), () -> text + " not in " + visibleTexts(screen));
    }

    /**
     * Runs the click and then idles the main looper, so work the click posts is finished before
     * the next assertion.
     */
    private static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Stores a level history as an earlier visit of the level screen leaves it. */
    private static void visitedBefore(UserSharedPreferences preferences, int level, int daysAgo) {
        // The snapshot starts daysAgo days before today, with 0 points, transition UP and a
        // previous date one day earlier.
        LocalDate start = LocalDate.now().minusDays(daysAgo);
        LevelSnapshotDTO snapshot = new LevelSnapshotDTO(DateTimeUtils.formatDate(start), level, 0,
                DateTimeUtils.formatDate(start.minusDays(1)), LevelTransition.UP, 2L);
        // History and the last snapshot shown on screen are set to the same snapshot. This makes
        // the screen treat the level as already seen, not as a new change.
        preferences.setHistoricalLevelSnapshots(new ArrayList<>(Collections.singletonList(snapshot)));
        preferences.setLastUiLevelSnapshot(new LevelSnapshot(snapshot));
    }

    @Test
    public void firstVisitStartsAtLevelOneAndShowsRanksAndTutorial() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertShows(levels, "Level 1: Starter");
        // The first visit saves the snapshot it shows, and later steps rely on it; waitFor polls
        // until it is non-null.
        waitFor(() -> levels.levelPresenter.userPreferences.getLastUiLevelSnapshot());

        // Clicking the title shows the ranks, which reveals the next level's name.
        click(levels.findViewById(R.id.levels_title));
        assertShows(levels, "Level 2: Bronze");

        shadowOf(levels).clickMenuItem(R.id.action_info);
        LevelInfoActivity info = Robolectric.buildActivity(LevelInfoActivity.class,
                nextStarted(levels, LevelInfoActivity.class)).setup().get();
        // The info screen has two pages behind next buttons before the start button. Start leads
        // on to the training screen.
        click(info.findViewById(R.id.activity_levels_info_next_button));
        click(info.findViewById(R.id.activity_levels_info_next_button));
        click(info.findViewById(R.id.activity_levels_info_start_button));
        nextStarted(info, TrackingActivity.class);
    }

    /**
     * The screen shows level 2 with a day left; two days later, back on the screen, its 28 days
     * have ended without the points to keep it.
     */
    @Test
    public void aMissedFloorOpensTheLevelChangeWhoseResultTheScreenShows() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        // Level 2 began 27 days ago, so with 28 days per period one day is left.
        visitedBefore(AppTestSupport.userPreferences(), 2, 27);
        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class).setup();
        LevelActivity levels = controller.get();
        assertShows(levels, "Level 2: Bronze");
        assertShows(levels, "Your muscles become stronger.");
        controller.pause();

        // Moves the Joda clock two days ahead, past the end of the period. Resuming the screen
        // then computes a downgrade.
        org.joda.time.DateTimeUtils.setCurrentMillisFixed(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(2));
        try {
            controller.resume();
            Intent change = nextStarted(levels, LevelChangeActivity.class);
            assertEquals(LevelTransition.DOWN, change.getSerializableExtra("levelTransition"));
            // The change screen is built from the intent the level screen started, so it shows
            // exactly what the level screen passed to it.
            LevelChangeActivity changeScreen = Robolectric.buildActivity(LevelChangeActivity.class, change).setup().get();
            assertShows(changeScreen, "Level down");
            assertShows(changeScreen, "Level 1: Starter");
            click(changeScreen.findViewById(R.id.activity_levels_change_button));
            assertEquals(Activity.RESULT_OK, shadowOf(changeScreen).getResultCode());

            // The result is delivered by hand, because Robolectric does not route it between the
            // two separate screens.
            shadowOf(levels).receiveResult(change, Activity.RESULT_OK, shadowOf(changeScreen).getResultIntent());
            assertShows(levels, "Level 1: Starter");
            assertEquals(1, levels.levelPresenter.userPreferences.getLastUiLevelSnapshot().getLevel());
            // The collapsed health benefits are the new level's.
            assertShows(levels, "Your body gets used to regular training.");
            assertFalse(visibleTexts(levels).contains("Your muscles become stronger."));
        } finally {
            // Restores the system clock even if an assertion fails, so later tests are not left on
            // a fixed time.
            org.joda.time.DateTimeUtils.setCurrentMillisSystem();
        }
    }

    @Test
    public void shareOpensTheShareDialogWhoseFailureTheScreenShows() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        LevelActivity levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertShows(levels, "Level 1: Starter");
        // The share item is visible on level 1 too.
        assertTrue(shadowOf(levels).getOptionsMenu().findItem(R.id.action_share).isVisible());
        // Android grants it at install; Robolectric only when asked.
        shadowOf(levels.getApplication()).grantPermissions(Manifest.permission.INTERNET);

        shadowOf(levels).clickMenuItem(R.id.action_share);
        // Taken as started for result; its intent is reused below to return the failure.
        Intent share = shadowOf(levels).getNextStartedActivityForResult().intent;
        assertEquals(FacebookActivity.class.getName(), share.getComponent().getClassName());
        Bundle params = NativeProtocol.getMethodArgumentsFromIntent(share).getBundle(NativeProtocol.WEB_DIALOG_PARAMS);
        // The quote sent to the share dialog is the level quote filled in with the current level,
        // 1.
        assertEquals(levels.getString(R.string.facebook_share_level_quote, 1), params.getString("quote"));
        // What the share activity hands back when its dialog fails, e.g. without a network.
        shadowOf(levels).receiveResult(share, Activity.RESULT_CANCELED,
                NativeProtocol.createProtocolResultIntent(share, null, new FacebookException("no network")));
        // The cancelled result carrying an exception is handled as a failure, and the error text
        // appears.
        assertShows(levels, levels.getString(R.string.facebook_error_share_level));
    }

    @Test
    public void aKeptLevelAboveOneShowsTheKeepLevelTutorialOnceAfterTheInfo() throws Exception {
        loginAndStart("anna@example.com", "anna-pass-1");
        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class).setup();
        LevelActivity levels = controller.get();
        assertShows(levels, "Level 1: Starter");
        // The first screen is finished before its preferences are rewritten, so the second screen
        // reads the new state from start.
        controller.pause().stop().destroy();
        visitedBefore(levels.levelPresenter.userPreferences, 2, 10);
        // Marking the general tutorial as done leaves the keep-level tutorial as the one that
        // opens.
        levels.levelPresenter.userPreferences.setBooleanValue("levelsTutorialProcessed", true);

        levels = Robolectric.buildActivity(LevelActivity.class).setup().get();
        assertShows(levels, "Level 2: Bronze");
        Intent tutorial = nextStarted(levels, LevelTutorialKeepLevelActivity.class);
        Activity keepLevel = Robolectric.buildActivity(LevelTutorialKeepLevelActivity.class, tutorial).setup().get();
        click(keepLevel.findViewById(R.id.activity_levels_tutorial_keep_level_continue_button));
        // Continue finishes the tutorial and records that it was shown, so it is not opened again.
        assertTrue(keepLevel.isFinishing());
        assertTrue(levels.levelPresenter.userPreferences.isKeepLevelTutorialProcessed());
    }
}
