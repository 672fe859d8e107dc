/*
 * Checks campaign tracking and event-label helpers without a server. A deep link handed to the
 * intro screen has its utm parameters stored in shared preferences and removed from the link
 * forwarded to login. A new tracking state built over the same preferences stands for the next app
 * start and reports those values as dimensions. The second test calls the event tracker's
 * companion helpers for date labels, id formatting and joined exercise ids.
 */
package de.evtalor.mobile.android.tracker;

import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;
import android.content.Intent;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;
import de.evtalor.mobile.android.util.Utils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The labels events carry, and campaign parameters of an opened link: recorded for the tracking dimensions (also on the next
 * start), and left out of the link that is passed on to the login.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    private static TrackingGlobalState nextStart(Application app) {
        // Builds a fresh state over the same stored preferences, so its values show what survives
        // a restart.
        return new TrackingGlobalState(app, AppTestSupport.userPreferences(), new ApplicationSharedPreferences(app));
    }

    @Test
    public void aCampaignLinkIsRecordedAndForwardedWithoutItsCampaign() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();

        // Campaign parameters sit on both sides of an ordinary one, so removal from the start and
        // the end of the query are both covered.
        intro.handleUri("fitapp://incoming-requests?utm_source=mail&tab=1&utm_campaign=spring", true);

        Intent login = nextStarted(intro, LoginActivity.class);
        // Only the parameter that is not a campaign parameter remains in the forwarded link.
        assertEquals("fitapp://incoming-requests?tab=1", login.getStringExtra("redirectionDeepLink"));
        TrackingGlobalState state = nextStart(app);
        assertEquals("mail", state.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_SOURCE));
        assertEquals("spring", state.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CAMPAIGN));
        // A parameter missing from the link reads as the NOT_SET marker.
        assertEquals(CustomDimensions.NOT_SET, state.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM));

        // A newer campaign replaces all four values; an earlier one seen again becomes current.
        state.applyCampaignFromUrl("https://www.fitness-app.example/x?utm_medium=ad");
        // Only utm_medium was given, yet the earlier source is cleared, because a new campaign
        // replaces all values together.
        assertEquals(CustomDimensions.NOT_SET, state.getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_SOURCE));
        // A restarted state sees the new medium, so the replacement was stored.
        assertEquals("ad", nextStart(app).getDimensionValue(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM));
        state.applyCampaignFromUrl("https://www.fitness-app.example/y?utm_campaign=spring&utm_source=mail");
        assertEquals("mail", new ApplicationSharedPreferences(app).getCurrentCampaignTrackingParameters().utmSource);
        // A URL without utm parameters changes nothing and returns false.
        assertEquals(false, state.applyCampaignFromUrl("https://www.fitness-app.example/z?tab=2"));
        // Medium is null in the stored current campaign, since the last applied link carried none.
        assertNull(new ApplicationSharedPreferences(app).getCurrentCampaignTrackingParameters().utmMedium);
    }

    @Test
    public void eventLabelsForTrainingDaysOfflineIdsAndExerciseLists() {
        LocalDate today = LocalDate.now();
        assertEquals(TrackerEnums.TrackerLabel.TRAINING_PAST, EventTracker.Companion.labelForDate(today.minusDays(1)));
        assertEquals(TrackerEnums.TrackerLabel.TRAINING_TODAY, EventTracker.Companion.labelForDate(today));
        assertEquals(TrackerEnums.TrackerLabel.TRAINING_FUTURE, EventTracker.Companion.labelForDate(today.plusDays(1)));
        // Ids made on the device before a sync are not reported.
        assertEquals("offline", EventTracker.Companion.formatUniqueId(Utils.generateLongId()));
        assertEquals("4711", EventTracker.Companion.formatUniqueId(4711L));

        List<RestMobileExerciseDTO> exercises = new ArrayList<>();
        for (long id : new long[]{12, 7, 30}) {
            RestMobileExerciseDTO exercise = new RestMobileExerciseDTO();
            exercise.setGeneralExerciseId(id);
            exercises.add(exercise);
        }
        // Joined in list order with commas and no spaces, not sorted.
        assertEquals("12,7,30", EventTracker.Companion.joinExerciseIds(exercises));
    }
}
