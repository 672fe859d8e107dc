/*
 * Checks the weight screen's line chart against the seeded body weights. The test logs in, opens
 * the weight screen and reads the chart's data once it has been set. It then checks that each x
 * index counts days from the first day of the oldest entry's month, and that the labels run to the
 * last day of the newest entry's month. It also checks that every non-empty label falls on a first
 * day and holds that month's US abbreviation. Last, it lays out and draws the chart into a bitmap.
 */
package de.evtalor.mobile.android.view;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.analysis.weight.WeightActivity;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.lang.reflect.Field;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The body-weight history chart as the weight screen draws it: one x slot per day from the first
 * day of the first month, month labels on the first day of each month.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class EGymLineChartTest extends ServerTestBase {
    @Test
    public void weightHistoryIsPlottedOnItsDaysUnderMonthLabels() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        Activity weight = Robolectric.buildActivity(WeightActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).weightIntent().build()).setup().get();
        EGymLineChart chart = weight.findViewById(R.id.analysis_chart);
        // getDeclaredField finds only a field declared on LineChart itself, and setAccessible is
        // needed because the test reads it from outside that class.
        Field dataField = LineChart.class.getDeclaredField("data");
        dataField.setAccessible(true);
        LineData data = waitFor(() -> {
            try {
                return (LineData) dataField.get(chart);
            } catch (IllegalAccessException e) {
                // The checked IllegalAccessException is rethrown unchecked so that a reflection
                // failure fails the test.
                throw new AssertionError(e);
            }
        });

        // The seeded weights were taken 60, 30 and 5 days ago.
        LocalDate today = LocalDate.now();
        // Index 0 is the first of the oldest entry's month: if today were March 15 of a non-leap
        // year, 60 days ago is January 14, so start is January 1 and that entry's x index is 13.
        LocalDate start = today.minusDays(60).withDayOfMonth(1);
        List<Entry> entries = data.getDataSet().getEntries();
        assertEquals(3, entries.size());
        int[] daysAgo = {60, 30, 5};
        for (int i = 0; i < 3; i++) {
            // The entries are expected oldest first, in the same order as daysAgo.
            assertEquals(start.plusDays(entries.get(i).getXIndex()), today.minusDays(daysAgo[i]));
        }
        String[] labels = data.getXVals();
        // The labels end on the last day of the newest entry's month: in the March 15 example that
        // is March 31, so there are 31 + 28 + 31 = 90 labels.
        assertEquals(today.minusDays(5).dayOfMonth().withMaximumValue(), start.plusDays(labels.length - 1));
        int shown = 0;
        for (int i = 0; i < labels.length; i++) {
            // An empty label marks a day that gets no month label.
            if (!labels[i].isEmpty()) {
                LocalDate day = start.plusDays(i);
                assertEquals(labels[i] + " at " + day, 1, day.getDayOfMonth());
                assertEquals(DateTimeUtils.getMonthAbbreviation(day.getMonthOfYear(), Locale.US, Locale.US), labels[i]);
                shown++;
            }
        }
        // The labels start on a first day and cover at least 56 days, so at least two of them fall
        // on a first day.
        assertTrue(shown >= 2);

        chart.measure(640, 320);
        chart.layout(0, 0, 640, 320);
        // The chart is drawn into a 640 by 320 bitmap under native graphics, so the test fails if
        // drawing throws.
        chart.draw(new Canvas(Bitmap.createBitmap(640, 320, Bitmap.Config.ARGB_8888)));
    }
}
