/*
 * Drives the rating prompt from its trigger to the answer a star tap gets. ratingScreen feeds
 * app-use days into the manager's preferences, checks that showRatingDialog refuses and then
 * accepts, and starts RatingActivity from the intent the host launched. tapStar waits for the
 * fragment's content and clicks the chosen star. Each test builds its own RatingDialogManager
 * before calling ratingScreen, because the assertions read the stored rating stage from that same
 * manager's userPreferences.
 */
package de.evtalor.mobile.android.rating;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.tracker.TrackerEnums;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** When the app asks for a rating, and where the stars lead. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest extends ServerTestBase {
    /** The rating screen as the manager starts it after enough days of use. */
    private static RatingActivity ratingScreen(RatingDialogManager manager) throws InterruptedException {
        // showRatingDialog needs a live activity to launch from, and nextStarted later reads the
        // intent this host started.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        DateTime today = DateTime.now(DateTimeZone.UTC);
        // The first stage wants five days of use spread over at least five days.
        for (int daysAgo = 5; daysAgo > 0; daysAgo--) {
            // Records the five days from five days ago up to yesterday, one entry each, and leaves
            // today out.
            manager.userPreferences.recordRatingAppUsage(today.minusDays(daysAgo));
        }
        // The salutation carries the placeholder name; the first test expects the screen to show
        // the logged-in user's name in its place.
        String salutation = host.getString(R.string.rating_salutation_training, RatingDialogManager.profilePlaceholderName);
        // The five past days alone must not trigger the dialog; recording today as well must,
        // which pins where the threshold lies.
        assertFalse(manager.showRatingDialog(host, salutation, TrackerEnums.TrackerAction.RATING_TRIGGER_TRAINING));
        manager.userPreferences.recordRatingAppUsage(today);
        assertTrue(manager.showRatingDialog(host, salutation, TrackerEnums.TrackerAction.RATING_TRIGGER_TRAINING));
        // Building RatingActivity with the started intent passes on whatever extras the manager
        // put into it.
        Intent rating = nextStarted(host, RatingActivity.class);
        return Robolectric.buildActivity(RatingActivity.class, rating).setup().get();
    }

    /**
     * Rating-bar children are indexed from zero, so star n is child n - 1; a tap of five stars
     * clicks child 4.
     */
    private static void tapStar(RatingFragment fragment, int stars) throws InterruptedException {
        // waitFor keeps polling while the lambda returns null, so the star is clicked only once
        // the content layout is visible.
        waitFor(() -> fragment.contentLayout.getVisibility() == View.VISIBLE ? true : null);
        ((ViewGroup) fragment.getView().findViewById(R.id.fragment_rating_bar)).getChildAt(stars - 1).performClick();
    }

    @Test
    public void highRatingLeadsToTheStorePromptWhoseRefusalMovesToTheNextStage() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        RatingDialogManager manager = new RatingDialogManager();
        RatingActivity rating = ratingScreen(manager);
        RatingFragment initial = rating.fragment;
        waitFor(() -> initial.contentLayout.getVisibility() == View.VISIBLE ? true : null);
        assertEquals("Great workout Anna!", initial.textTitle.getText().toString());
        tapStar(initial, 5);
        // Returns null until a HighRatingFragment is attached, which makes waitFor block until the
        // five-star answer has swapped fragments.
        waitFor(() -> rating.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof HighRatingFragment).findFirst().orElse(null));
        // Index 0 is read after the wait, and the cast holds only if that fragment is a
        // RatingFragment subtype.
        RatingFragment high = (RatingFragment) rating.getSupportFragmentManager().getFragments().get(0);
        assertEquals(rating.getString(R.string.rating_app_store), high.textTitle.getText().toString());
        high.buttonNegative.performClick();
        assertTrue(rating.isFinishing());
        // Refusing the store prompt finishes the screen and stores the next stage's ordinal, so
        // the prompt can come back later.
        assertEquals(RatingDialogManager.Stage.STAGE1.ordinal(), manager.userPreferences.getRatingStage());
    }

    @Test
    public void lowRatingJustCloses() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        RatingDialogManager manager = new RatingDialogManager();
        RatingActivity rating = ratingScreen(manager);
        tapStar(rating.fragment, 3);
        assertTrue(rating.isFinishing());
        // A three-star rating finishes the screen, leaves the stage at INITIAL and starts no
        // further activity, store prompt included.
        assertEquals(RatingDialogManager.Stage.INITIAL.ordinal(), manager.userPreferences.getRatingStage());
        assertNull(shadowOf(rating).getNextStartedActivity());
    }
}
