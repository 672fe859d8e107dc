package de.evtalor.mobile.android.view;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import de.evtalor.mobile.android.R;

/**
 * A chart for drawing a range of values and where inside it a current point is.
 */
public class EGymRangeChart extends View {

    //region Fields

    /**
     * The range should span from min to max, with all values spaced out equally over the span of the range.
     */
    private int minRange;

    /**
     * The range should span from min to max, with all values spaced out equally over the span of the range.
     */
    private int maxRange;

    /**
     * The optimal (highlighted) range should span from minOptimal to maxOptimal, all values in between should be spaced out equally.
     */
    private int minOptimalRange;

    /**
     * The optimal (highlighted) range should span from minOptimal to maxOptimal, all values in between should be spaced out equally.
     */
    private int maxOptimalRange;

    /**
     * Positions on a 0..1 scale, recomputed in updateBarLayout from the range fields and
     * currentPoint.
     */
    private float minOptimalRatio;
    private float maxOptimalRatio;
    private float currentRatio;
    /**
     * Stays 0 until setCurrentPoint is called.
     */
    private int currentPoint;

    /**
     * Number of bars drawn: the span of the range, capped to how many bars fit the measured width.
     */
    private int barCount;

    /**
     * The {@link Paint} used for drawing the range ScaleBars.
     */
    private Paint paint;

    /**
     * The {@link Color} of the scale parts (except for the part that is either the current point, or in the optimal range).
     */
    private int scaleColor;

    /**
     * The {@link Color} of the current point.
     */
    private int currentColor;

    /**
     * The {@link Color} of the points that are in the optimal range, excluding the current point.
     */
    private int optimalRangeScaleColor;

    /**
     * The {@link Color} of the current point if it's outside the optimal range.
     */
    private int outOfRangeColor;

    /**
     * The width of an individual ScaleBar.
     */
    private float scaleBarWidth;

    /**
     * The height of an individual ScaleBar.
     */
    private float scaleBarHeight;

    /**
     * Horizontal distance between bar centres: bar width plus gap once updateBarLayout has run.
     */
    private float barStep;

    //endregion Fields

    //region Constructors

    public EGymRangeChart(Context context, @Nullable AttributeSet attrs) throws Exception {
        super(context, attrs);

        // Without attrs every range, size and colour stays 0, so the checks below pass and nothing
        // visible is drawn.
        if (attrs != null) {
            final TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.EGymRangeChart, 0, 0);
            final Resources res = getResources();
            try {
                scaleColor = a.getColor(9, ContextCompat.getColor(context, R.color.black));
                optimalRangeScaleColor = a.getColor(6, ContextCompat.getColor(context, R.color.blue));
                currentColor = a.getColor(0, ContextCompat.getColor(context, R.color.black));
                // Defaults to the current color when not set.
                outOfRangeColor = a.getColor(1, currentColor);

                minRange = a.getInt(4, res.getInteger(R.integer.egym_range_chart_default_range_min));
                maxRange = a.getInt(2, res.getInteger(R.integer.egym_range_chart_default_range_max));
                minOptimalRange = a.getInt(5, res.getInteger(R.integer.egym_range_chart_default_range_min_optimal));
                maxOptimalRange = a.getInt(3, res.getInteger(R.integer.egym_range_chart_default_range_max_optimal));

                scaleBarHeight = a.getDimensionPixelSize(7, (int) res.getDimension(R.dimen.egym_range_chart_default_scale_bar_height));
                scaleBarWidth = a.getDimensionPixelSize(8, (int) res.getDimension(R.dimen.egym_range_chart_default_scale_bar_width));

                // Provisional step; updateBarLayout adds the gap after measuring.
                barStep = scaleBarWidth;

            } finally {
                a.recycle();
            }
        }

        // Equal min and max are allowed here; only a reversed range throws.
        if (minRange > maxRange) {
            throw new RuntimeException("Max value should be larger than min");
        }

        if (minOptimalRange > maxOptimalRange) {
            throw new RuntimeException("Optimal range max value should be larger than min");
        }

        paint = new Paint();
        // Each bar is one vertical line, so the stroke width is the bar width.
        paint.setStrokeWidth(scaleBarWidth);
        paint.setAntiAlias(true);
    }

    //endregion Constructors

    //region Superclass overrides

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        for (int i = 0; i < barCount; i++) {

            // Centre of slot i: with barStep 6, bars sit at x = 3, 9, 15 and so on.
            final float x = barStep * i + (barStep / 2);
            // Normal bars are vertically centred; the current bar below is stretched to the full
            // view height.
            float y0 = (getHeight() - scaleBarHeight) / 2;
            float y1 = y0 + scaleBarHeight;

            // Set the default color for this position
            paint.setColor(scaleColor);

            // Each bar covers [i / barCount, (i + 1) / barCount). The last bar keeps endRatio
            // equal to startRatio so it also catches any ratio past its start. With 4 bars the
            // last one matches any currentRatio of 0.75 or more.
            float startRatio = (float) i / (float) barCount;
            float endRatio = startRatio;
            if (i < barCount - 1) {
                endRatio = (float) (i + 1) / barCount;
            }

            if (startRatio <= currentRatio && (endRatio > currentRatio || endRatio == startRatio)) {
                paint.setColor(currentColor);

                y0 = 0;
                y1 = getHeight();

                // A current point inside the optimal range takes the optimal color, else the
                // out-of-range color (which defaults to the current color).
                if (currentRatio >= minOptimalRatio && currentRatio <= maxOptimalRatio) {
                    paint.setColor(optimalRangeScaleColor);
                } else {
                    paint.setColor(outOfRangeColor);
                }
            } else if (startRatio >= minOptimalRatio && startRatio <= maxOptimalRatio) {
                paint.setColor(optimalRangeScaleColor);
            }

            canvas.drawLine(x, y0, x, y1, paint);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Runs after super so getMeasuredWidth is valid in updateBarLayout.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // We have a width now, figure out the step size
        updateBarLayout();
    }

    @Override
    public void invalidate() {
        // Every setter calls invalidate, so layout and ratios are recomputed before the next draw.
        updateBarLayout();
        super.invalidate();
    }

    //endregion Superclass overrides

    //region Public methods

    private void updateBarLayout() {
        final int width = getMeasuredWidth();
        final float gap = getResources().getDimensionPixelSize(R.dimen.egym_range_chart_min_space_after_bar);
        // Span of the range, e.g. min 0 and max 100 give 100. A span of 0 gives no bars.
        int value = maxRange - minRange;

        barStep = scaleBarWidth + gap;

        // E.g. width 300 px, bar width 4 and gap 2 give barStep 6 and room for 50 bars.
        int maxBars = (int) (width / barStep);

        barCount = value;
        // Before measuring, the width is 0, maxBars is 0, and the span is used uncapped.
        if (maxBars > 0 && value > maxBars) {
            barCount = maxBars;
        }

        // Values are offset by min and divided by the span, e.g. min 0, max 50, optimal 10 to 20
        // gives ratios 0.2 to 0.4.
        minOptimalRatio = ((float) (minOptimalRange - minRange) / (float) value);
        maxOptimalRatio = ((float) (maxOptimalRange - minRange) / (float) value);
        currentRatio = ((float) (currentPoint - minRange) / (float) value);
    }

    public int getScaleColor() {
        return scaleColor;
    }

    public void setScaleColor(int scaleColor) {
        this.scaleColor = scaleColor;
        invalidate();
    }

    public int getCurrentColor() {
        return currentColor;
    }

    public void setCurrentColor(int currentColor) {
        if (outOfRangeColor == this.currentColor) {
            outOfRangeColor = currentColor;
        }
        this.currentColor = currentColor;
        invalidate();
    }

    public int getOptimalRangeScaleColor() {
        return optimalRangeScaleColor;
    }

    public void setOptimalRangeScaleColor(int optimalRangeScaleColor) {
        this.optimalRangeScaleColor = optimalRangeScaleColor;
        invalidate();
    }

    public int getMinRange() {
        return minRange;
    }

    public void setMinRange(int minRange) {
        this.minRange = minRange;
        invalidate();
    }

    public int getMaxRange() {
        return maxRange;
    }

    public void setMaxRange(int maxRange) {
        this.maxRange = maxRange;
        invalidate();
    }

    public int getMinOptimalRange() {
        return minOptimalRange;
    }

    public void setMinOptimalRange(int minOptimalRange) {
        this.minOptimalRange = minOptimalRange;
        invalidate();
    }

    public int getMaxOptimalRange() {
        return maxOptimalRange;
    }

    public void setMaxOptimalRange(int maxOptimalRange) {
        this.maxOptimalRange = maxOptimalRange;
        invalidate();
    }

    public void setCurrentPoint(int currentPoint) {
        this.currentPoint = currentPoint;
        invalidate();
    }

    //endregion Public methods

}
