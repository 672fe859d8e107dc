/*
 * Opens the analysis home as a logged-in member before each test and works its navigation drawer:
 * list items clicked by their enum position, the profile card's texts and its click, and the
 * logout button. Each test reads the next started activity to learn where a click led.
 */
package de.evtalor.mobile.android.activity.base;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.level.LevelActivity;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.profile.ProfileActivity;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The navigation drawer around the user's screens: items, the profile card and logout. */
@RunWith(RobolectricTestRunner.class)
public class DrawerTest extends ServerTestBase {
    private AnalysisHomeActivity screen;

    @Before
    public void openAScreenWithTheDrawer() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        screen = Robolectric.buildActivity(AnalysisHomeActivity.class).setup().get();
    }

    /**
     * Drawer list positions are the enum's ordinals, so reordering either the enum or the list
     * changes which screen a position opens.
     */
    private void clickItem(int position) {
        ListView list = screen.findViewById(R.id.drawer_list);
        shadowOf(list).performItemClick(position);
        // Advances the looper clock by 250 ms, so tasks the click posts with a delay up to that
        // long run before the test checks what was started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
    }

    @Test
    public void itemsOpenTheirScreensInTheEnumOrder() throws Exception {
        clickItem(ActionBarWithDrawerActivity.NavdrawerItem.TRACKING.ordinal());
        nextStarted(screen, TrackingActivity.class);
        clickItem(ActionBarWithDrawerActivity.NavdrawerItem.RANKING.ordinal());
        nextStarted(screen, RankingActivity.class);
        clickItem(ActionBarWithDrawerActivity.NavdrawerItem.LEVELS.ordinal());
        nextStarted(screen, LevelActivity.class);
        // The screen's own item only closes the drawer.
        clickItem(ActionBarWithDrawerActivity.NavdrawerItem.ANALYSIS_HOME.ordinal());
        // Clicking the current screen's own item records no next started activity.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    @Test
    public void profileCardShowsTheUserAndOpensTheProfile() throws Exception {
        // The closed drawer is invisible, so its views are read directly.
        TextView name = screen.findViewById(R.id.profile_link_username);
        // The name appears only after the profile loads, so the test polls until it matches.
        waitFor(() -> name.getText().toString().equals("Anna Berg") ? true : null);
        assertEquals("anna@example.com", ((TextView) screen.findViewById(R.id.profile_link_email)).getText().toString());
        screen.findViewById(R.id.profile_container).performClick();
        nextStarted(screen, ProfileActivity.class);
    }

    @Test
    public void logoutClearsTheSessionAndRestartsAtTheIntro() throws Exception {
        screen.findViewById(R.id.drawer_button_logout).performClick();
        nextStarted(screen, IntroActivity.class);
        // After logout, no stored authentication is left.
        assertNull(new SessionSharedPreferences(RuntimeEnvironment.getApplication()).getUserAuthentication());
    }
}
