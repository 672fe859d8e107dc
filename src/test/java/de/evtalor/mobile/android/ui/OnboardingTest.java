/*
 * Checks that the weight screen shows its body-weight coach mark with a got-it button, removes the
 * overlay once that button is tapped, and does not show it on a second opening of the screen. Both
 * openings happen in the same test, so the second sees whatever state the first tap left behind.
 * The main looper is advanced by hand because the overlay is removed only after the posted or
 * animated work has run.
 */
package de.evtalor.mobile.android.ui;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.analysis.weight.WeightActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * A coach mark as a screen shows it through OnboardingManager: the overlay with its text, closed
 * with "Got it", and not shown again.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class OnboardingTest extends ServerTestBase {
    /**
     * Builds and sets up a new weight activity from its generated intent, so each call runs the
     * full start-up of a fresh screen.
     */
    private static Activity openWeight() {
        return Robolectric.buildActivity(WeightActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).weightIntent().build()).setup().get();
    }

    @Test
    public void bodyWeightCoachMarkIsShownOnceAndClosedWithGotIt() throws Exception {
        // The login has to come before the screen is built, so the screen starts with a logged-in
        // user.
        loginAs("anna@example.com", "anna-pass-1");
        Activity weight = openWeight();
        String hint = weight.getString(R.string.onboarding_analysis_body_weight);
        // The hint is looked up from resources, so the check follows whatever the string resolves
        // to in the test's locale.
        waitForText(weight, hint);
        // The overlay's next button has to carry the got-it label and no other caption.
        assertEquals(weight.getString(R.string.general_got_it),
                ((TextView) weight.findViewById(R.id.onboarding_next_text)).getText().toString());

        weight.findViewById(R.id.onboarding_next_text).performClick();
        // Advances the paused main looper by 600 ms so that delayed closing work runs; waitFor
        // then polls until the overlay root is no longer in the view tree.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        waitFor(() -> weight.findViewById(R.id.onboarding_pager_root) == null ? true : null);

        Activity again = openWeight();
        // Waiting for a latest-result value shows that the second screen has loaded. The further
        // 600 ms gives any delayed overlay time to appear, so the absence checked below is not
        // just an unfinished load.
        waitFor(() -> ((TextView) again.findViewById(R.id.analysis_chart_latest_result_value)).length() > 0 ? true : null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        // Neither the hint text nor the overlay root may be found.
        assertFalse(visibleTexts(again).contains(hint));
        assertNull(again.findViewById(R.id.onboarding_pager_root));
    }
}
