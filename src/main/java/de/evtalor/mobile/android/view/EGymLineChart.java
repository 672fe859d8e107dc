package de.evtalor.mobile.android.view;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;

import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceTestV3DTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.enums.FontEnum;
import de.evtalor.mobile.android.metrics.ExerciseWeight;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.FontUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.Days;
import org.joda.time.Months;
import org.joda.time.MutableDateTime;

/**
 * Line chart with one x slot per day, from the first day of the start month to the last day of the
 * end month. Month abbreviations label the x axis.
 */
public class EGymLineChart extends LineChart {

    public enum AnalysisTrend {
        TREND_UP,
        TREND_DOWN,
        TREND_STEADY
    }

    public class ChartItem {

        /**
         * Epoch milliseconds.
         */
        final Long timestamp;
        final float value;

        public ChartItem(final Long timestamp, final float value) {
            this.timestamp = timestamp;
            this.value = value;
        }
    }

    @Inject
    public UnitConfig unitConfig;

    @ColorInt
    private int trendUpColor;

    @ColorInt
    private int trendDownColor;

    @ColorInt
    private int trendSteadyColor;

    @ColorInt
    private int whiteColor;

    private float chartWidth;

    private int labelWidth;
    private int maxLabelCount;

    public EGymLineChart(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        EGymApp.getApplicationComponent().inject(this);
        trendDownColor = ContextCompat.getColor(context, R.color.trend_down);
        trendSteadyColor = ContextCompat.getColor(context, R.color.trend_steady);
        trendUpColor = ContextCompat.getColor(context, R.color.trend_up);
        whiteColor = ContextCompat.getColor(context, R.color.white);

        setupChart(context);
    }

    /**
     * Styles the axes once and works out how many month labels fit across the chart width.
     */
    private void setupChart(final Context context) {
        final Typeface typeface = FontUtils.loadFont(context, FontEnum.FLAMA_CONDENSED_BASIC);

        this.setDrawGridBackground(false);

        this.setDescription("");

        YAxis rightAxis = this.getAxisRight();
        rightAxis.setEnabled(false);

        YAxis leftAxis = this.getAxisLeft();
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.enableGridDashedLine(2f, 10f, 0f);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setTypeface(typeface);
        leftAxis.setDrawTopYLabelEntry(true);

        XAxis xAxis = this.getXAxis();
        xAxis.setSpaceBetweenLabels(0);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawAxisLine(false);
        xAxis.setTypeface(typeface);
        xAxis.setAvoidFirstLastClipping(true);

        float textSize = xAxis.getTextSize();

        Rect textBounds = new Rect();
        Paint paint = new Paint();
        paint.setTypeface(typeface);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setTextSize(textSize);
        // The width of five W characters in the axis font serves as one label's width. Example: a
        // 300 px chart with 60 px labels gives maxLabelCount 5.
        paint.getTextBounds("WWWWW", 0, 5, textBounds);

        labelWidth = textBounds.width();
        chartWidth = getResources().getDimension(R.dimen.analysis_chart_width);

        // how many labels fit next to each other on the X axis
        maxLabelCount = (int) chartWidth / labelWidth;

        // disable touch gestures
        this.setTouchEnabled(false);

    }

    /**
     * Sets up the chart to display maximumForceTests
     *
     * @param testDTOS the list of dtos to convert to {@link LineDataSet}
     * @param trend    the trend for determining which color to use for the line
     * @param monthLocale localised month names
     */
    public final void setMaxForceTests(
        @NonNull final List<RestMobileMaxForceTestV3DTO> testDTOS,
        final AnalysisTrend trend,
        final Locale locale,
        final Locale monthLocale) {

        List<ChartItem> weights = new ArrayList<>(testDTOS.size());
        for (RestMobileMaxForceTestV3DTO maxForceTest : testDTOS) {
            // Each weight is converted to the configured unit before plotting.
            ExerciseWeight weightMeasurement = new ExerciseWeight(maxForceTest.getMeasurement(), unitConfig);
            long timestampMillis = DateTimeUtils.parseToMillis(maxForceTest.getDate());
            weights.add(new ChartItem(Long.valueOf(timestampMillis), (float) weightMeasurement.getConvertedWeight()));
        }

        // The y range is padded by at least 6 when values are close, otherwise by 15 percent.
        int diff = 6;
        float percentage = 15;

        drawChart(weights, trend, diff, percentage, false, locale, monthLocale);
    }

    /**
     * Values must be non-empty and ordered by time, since the last one sets the end month. With
     * more than five values, the first is a lead-in point drawn left of the day range.
     */
    public final void drawChart(final List<ChartItem> values, final AnalysisTrend trend, final int minRangeValueInKg,
            final float minRangeValueInPercent, final boolean showMarkerView, final Locale locale, final Locale monthLocale) {

        int first;

        if (values.size() > 5) {
            first = 1;
        } else {
            first = 0;
        }

        // determine the first and last timestamp of the range; with more than 5 values the first one is a leading extra value
        long startTimestamp;
        if (first != 0) {
            startTimestamp = values.get(1).timestamp.longValue();
        } else {
            startTimestamp = values.get(0).timestamp.longValue();
        }
        long endTimestamp = values.get(values.size() - 1).timestamp;

        // we need to draw the range chart for all days - so we need to get the amount of days, which is determined by the
        // beginning and end of
        // the selected months
        DateTime originationDateTime = new DateTime(startTimestamp);
        // Start at day 1 of the first plotted value's month. The lead-in point is not counted.
        DateTime startDateTime = new DateTime(originationDateTime.getYear(), originationDateTime.monthOfYear().get(),
                originationDateTime.dayOfMonth().getMinimumValue(), 0, 1);
        DateTime targetDatetime = new DateTime(endTimestamp);
        DateTime endDateTime = new DateTime(targetDatetime.getYear(), targetDatetime.monthOfYear().get(), targetDatetime.dayOfMonth()
                .getMaximumValue(), 0, 0);

        // Both ends are counted. Example: Jan 15 to Mar 3 of a non-leap year spans Jan 1 to Mar
        // 31, which is 89 + 1 = 90 day slots and 2 + 1 = 3 months.
        int daysBetween = Days.daysBetween(startDateTime.toLocalDate(), endDateTime.toLocalDate()).getDays() + 1; // always
        // grab
        // 1
        // day
        // more
        int monthsBetween = Months.monthsBetween(startDateTime.toLocalDate(), endDateTime.toLocalDate()).getMonths() + 1; // and
        // 1
        // month
        // more

        ArrayList<Entry> yValues = new ArrayList<Entry>(values.size());
        String[] xValues = new String[daysBetween];

        if (first != 0) {
            // get the first record since that will be our initial value for the graph
            final ChartItem chartItem = values.get(0);
            DateTime chartItemDate = new DateTime(chartItem.timestamp);
            DateTime nextChartItemDate = new DateTime(values.get(1).timestamp);
            // calculate how many days from this value to the next value since that's our first X value!

            int xDays = Days.daysBetween(chartItemDate.toLocalDate(), nextChartItemDate.toLocalDate()).getDays() + 1;

            // The lead-in point sits at most 90 days left of the range.
            if (xDays >= 90) {
                xDays = 90;
            }
            yValues.add(new Entry(chartItem.value, (-xDays)));
        }

        // Pixel width of one day slot.
        float labelDiff = chartWidth / daysBetween;

        // When more months than label slots exist, labels are skipped if they would overlap the
        // ones already placed.
        boolean useAbbreviation = monthsBetween > maxLabelCount;

        // now initialize the xAxis values
        MutableDateTime iterator = new MutableDateTime(startDateTime);

        int daysForNextMonth = 0;
        int startPadding = 0;

        for (int i = 0; i < xValues.length; i++) {
            if (i == daysForNextMonth) {
                if (useAbbreviation) {
                    // A month label is placed only when its offset leaves room for the labels
                    // already shown. The n-th shown label needs n × labelWidth pixels of offset.
                    if ((i * labelDiff) >= (startPadding * labelWidth)) {
                        xValues[i] = DateTimeUtils.getMonthAbbreviation(iterator.getMonthOfYear(), locale, monthLocale);
                        startPadding++;
                    } else {
                        xValues[i] = "";
                    }
                } else {
                    xValues[i] = DateTimeUtils.getMonthAbbreviation(iterator.getMonthOfYear(), locale, monthLocale);
                }
                daysForNextMonth += iterator.dayOfMonth().getMaximumValue();
                iterator.addMonths(1);
            } else {
                xValues[i] = "";
            }
        }

        float minValue;
        float maxValue;
        // A single value is drawn in the middle of its month. Since min equals max, the axis
        // padding becomes minRangeValueInKg.
        if (values.size() == 1) {
            // in this case we center the value
            minValue = values.get(0).value;
            maxValue = minValue;
            int xIndex = startDateTime.dayOfMonth().getMaximumValue() / 2;
            yValues.add(new Entry(minValue, xIndex));
        } else {
            int i;
            // get initial values for minimum and maximum

            if (first != 0) {
                i = 1; // start at the 2nd element since the 1st is the leading extra value
                minValue = values.get(1).value;
                maxValue = minValue;
            } else {
                i = 0;
                minValue = values.get(0).value;
                maxValue = minValue;
            }

            for (; i < values.size(); i++) {
                final ChartItem chartItem = values.get(i);
                float value = chartItem.value;
                DateTime valueDate = new DateTime(chartItem.timestamp);

                // The x index is the number of days since the start of the first month.
                int xIndex = Days.daysBetween(startDateTime.toLocalDate(), valueDate.toLocalDate()).getDays();
                yValues.add(new Entry(value, xIndex));
                if (value < minValue) {
                    minValue = value;
                }
                if (value > maxValue) {
                    maxValue = value;
                }
            }
        }

        // create a dataset and give it a type
        LineDataSet lineDataSet = new LineDataSet(yValues, "BodyData");
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        lineDataSet.setDrawCircles(true);
        lineDataSet.setLineWidth(1f);

        lineDataSet.setCircleRadius(3f);
        lineDataSet.setCircleHoleRadius(1.2f);

        lineDataSet.setMode(LineDataSet.Mode.HORIZONTAL_BEZIER); // create smooth lines

        int lineColor;
        switch (trend) {
            case TREND_DOWN:
                lineColor = trendDownColor;
                break;
            case TREND_UP:
                lineColor = trendUpColor;
                break;
            default:
                lineColor = trendSteadyColor;
                break;
        }

        lineDataSet.setColor(lineColor);

        lineDataSet.setCircleColor(lineColor);

        lineDataSet.setCircleColorHole(whiteColor);
        lineDataSet.setDrawValues(false);

        LineData data = new LineData(xValues, lineDataSet);

        // set minimum and maximum for the value YAxis to make sure labels look ok
        YAxis leftAxis = this.getAxisLeft();

        float minDiffValue; // the value that needs to be added to the min and max values

        // minDiff represents the minimum amount of values between min and max, otherwise it'll look weird
        if (maxValue - minValue < minRangeValueInKg * 2) {
            minDiffValue = minRangeValueInKg;
        } else {
            // the given percentage of the larger of both values
            float minPercent = (minValue / 100f) * minRangeValueInPercent;
            float maxPercent = (maxValue / 100f) * minRangeValueInPercent;
            minDiffValue = Math.max(minPercent, maxPercent);
        }

        maxValue = maxValue + minDiffValue;

        leftAxis.setAxisMinValue(minValue - minDiffValue); // set chart to the minimum value minus the padding
        leftAxis.setAxisMaxValue(maxValue);

        // set data
        this.setData(data);

        // get the legend
        Legend l = this.getLegend();
        l.setEnabled(false);

        if (showMarkerView) {
            animateX(1000);
        } else {
            this.invalidate();
        }
    }
}
