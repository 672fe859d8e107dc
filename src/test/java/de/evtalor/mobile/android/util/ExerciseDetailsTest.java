package de.evtalor.mobile.android.util;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertTrue;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The detail rows under each exercise of a training day: set count and averages in the user's
 * units (automatic in the US: pounds).
 */
@RunWith(RobolectricTestRunner.class)
public class ExerciseDetailsTest extends ServerTestBase {
    @Test
    public void trainingDaysShowSetsAveragesAndDistancesInTheUsersUnits() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).trackingIntent().build()).setup().get();

        // Leg press, five days ago: 12 reps at 80 kg and 10 reps at 85 kg.
        tracking.onDateSelected(LocalDate.now().minusDays(5), true);
        waitForText(tracking, "Leg press");
        List<String> texts = visibleTexts(tracking);
        assertTrue(texts.toString(), texts.contains("2 sets"));
        assertTrue(texts.toString(), texts.contains("Ø 11 reps"));
        assertTrue(texts.toString(), texts.contains("Ø 181.9 lb"));

        // Chest press, two days ago: a single set of 12 reps at 30 kg, shown without averaging.
        tracking.onDateSelected(LocalDate.now().minusDays(2), true);
        waitForText(tracking, "Chest press");
        texts = visibleTexts(tracking);
        assertTrue(texts.toString(), texts.contains("1 set"));
        assertTrue(texts.toString(), texts.contains("12 reps"));
        assertTrue(texts.toString(), texts.contains("66.1 lb"));
    }
}
