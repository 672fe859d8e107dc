/*
 * Stand-in for MPAndroidChart (not served by any registry): a line chart view that draws its data
 * with Android's Canvas: the value axis on the left with its labels and (dashed) grid lines, one
 * x slot per x label, the line (straight or horizontal bezier) with its circles and values, and
 * the description. Entries outside the x range are drawn clipped at the chart's edge.
 */
package com.github.mikephil.charting.charts;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.ComponentBase;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;
import java.util.Locale;

public class LineChart extends View {
    private static final int Y_LABEL_COUNT = 6;
    private static final int GRID_BACKGROUND_COLOR = Color.rgb(240, 240, 240);
    private static final int LINE_COLOR = Color.GRAY;

    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis(YAxis.AxisDependency.LEFT);
    private final YAxis axisRight = new YAxis(YAxis.AxisDependency.RIGHT);
    /**
     * onDraw never draws the legend, whatever its settings, where the library draws a legend that
     * is enabled.
     */
    private final Legend legend = new Legend();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private final RectF content = new RectF();
    private LineData data;
    private String description = "Description";
    private boolean drawGridBackground = true;
    /** The share of the entries drawn, from left to right, while animateX runs. */
    private float phaseX = 1f;

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public Legend getLegend() {
        return legend;
    }

    public void setDrawGridBackground(boolean enabled) {
        drawGridBackground = enabled;
    }

    /** Written at the bottom right; an empty text draws nothing. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** This stand-in has no touch gestures (highlight, drag, zoom), so there is nothing to switch. */
    public void setTouchEnabled(boolean enabled) {
    }

    public void setData(LineData data) {
        this.data = data;
        invalidate();
    }

    /** Draws the line from left to right over the given time. */
    public void animateX(int durationMillis) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(durationMillis);
        animator.addUpdateListener(animation -> {
            phaseX = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data == null) {
            return;
        }
        // Only this one data set is drawn; the library's LineData can hold several and draws each
        // of them.
        LineDataSet set = data.getDataSet();
        List<Entry> entries = set.getEntries();
        YAxis yAxis = set.getAxisDependency() == YAxis.AxisDependency.LEFT ? axisLeft : axisRight;
        float dataMin = Float.MAX_VALUE;
        float dataMax = -Float.MAX_VALUE;
        for (Entry entry : entries) {
            dataMin = Math.min(dataMin, entry.getVal());
            dataMax = Math.max(dataMax, entry.getVal());
        }
        if (entries.isEmpty()) {
            dataMin = 0f;
            dataMax = 0f;
        }
        // The range gets no extra room above its top or below its bottom, unlike the library,
        // which by default adds ten percent of the range on each side.
        yAxis.calculate(dataMin, dataMax);
        float yMin = yAxis.getAxisMinimum();
        float yMax = yAxis.getAxisMaximum();
        String[] xVals = data.getXVals();
        int xMax = Math.max(1, xVals.length - 1);

        // Room for the axis labels around the content area.
        float offset = Utils.convertDpToPixel(10f);
        float yLabelWidth = 0f;
        for (YAxis axis : new YAxis[]{axisLeft, axisRight}) {
            if (axis.isEnabled()) {
                textPaint(axis);
                yLabelWidth = Math.max(yLabelWidth, paint.measureText(format(yMax, yMax - yMin)) + offset / 2);
            }
        }
        textPaint(xAxis);
        float xLabelHeight = xAxis.isEnabled() ? paint.getFontSpacing() + offset / 2 : 0f;
        boolean xBottom = xAxis.getPosition() == XAxis.XAxisPosition.BOTTOM;
        content.set(getPaddingLeft() + (axisLeft.isEnabled() ? yLabelWidth : offset),
                getPaddingTop() + offset + (xBottom ? 0f : xLabelHeight),
                getWidth() - getPaddingRight() - (axisRight.isEnabled() ? yLabelWidth : offset),
                getHeight() - getPaddingBottom() - offset / 2 - (xBottom ? xLabelHeight : 0f));
        if (content.width() <= 0 || content.height() <= 0) {
            return;
        }

        if (drawGridBackground) {
            paint.reset();
            paint.setColor(GRID_BACKGROUND_COLOR);
            canvas.drawRect(content, paint);
        }
        drawValueAxis(canvas, axisLeft, yMin, yMax, content.left, Paint.Align.RIGHT);
        drawValueAxis(canvas, axisRight, yMin, yMax, content.right, Paint.Align.LEFT);
        drawXAxis(canvas, xVals, xMax, xBottom);

        // The line, its circles and values, clipped to the content area.
        canvas.save();
        canvas.clipRect(content);
        int count = (int) Math.ceil(entries.size() * phaseX);
        path.reset();
        for (int i = 0; i < count; i++) {
            float x = xPixel(entries.get(i).getXIndex(), xMax);
            float y = yPixel(entries.get(i).getVal(), yMin, yMax);
            if (i == 0) {
                path.moveTo(x, y);
            } else if (set.getMode() == LineDataSet.Mode.HORIZONTAL_BEZIER) {
                float previousX = xPixel(entries.get(i - 1).getXIndex(), xMax);
                float previousY = yPixel(entries.get(i - 1).getVal(), yMin, yMax);
                float middleX = (previousX + x) / 2;
                path.cubicTo(middleX, previousY, middleX, y, x, y);
            } else {
                path.lineTo(x, y);
            }
        }
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(set.getLineWidth());
        paint.setColor(set.getColor());
        canvas.drawPath(path, paint);
        paint.setStyle(Paint.Style.FILL);
        for (int i = 0; i < count; i++) {
            float x = xPixel(entries.get(i).getXIndex(), xMax);
            float y = yPixel(entries.get(i).getVal(), yMin, yMax);
            if (set.isDrawCirclesEnabled()) {
                paint.setColor(set.getCircleColor());
                canvas.drawCircle(x, y, set.getCircleRadius(), paint);
                if (set.getCircleHoleRadius() < set.getCircleRadius()) {
                    paint.setColor(set.getCircleHoleColor());
                    canvas.drawCircle(x, y, set.getCircleHoleRadius(), paint);
                }
            }
            if (set.isDrawValuesEnabled()) {
                textPaint(yAxis);
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(format(entries.get(i).getVal(), yMax - yMin), x, y - set.getCircleRadius() - offset / 2, paint);
                paint.reset();
                paint.setAntiAlias(true);
            }
        }
        canvas.restore();

        if (description != null && !description.isEmpty()) {
            textPaint(xAxis);
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - offset / 2, getHeight() - getPaddingBottom() - offset / 2, paint);
        }
    }

    /** Labels, grid lines, zero line and axis line of a value axis whose line runs at lineX. */
    private void drawValueAxis(Canvas canvas, YAxis axis, float yMin, float yMax, float lineX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        // The labels sit at equal steps from the exact minimum to the exact maximum, so they can
        // show uneven values; the library rounds the step to a round number and places the labels
        // on its multiples.
        float step = (yMax - yMin) / (Y_LABEL_COUNT - 1);
        for (int i = 0; i < Y_LABEL_COUNT; i++) {
            float value = yMin + i * step;
            float y = yPixel(value, yMin, yMax);
            if (axis.isDrawGridLinesEnabled()) {
                linePaint();
                paint.setPathEffect(axis.getGridDashPathEffect());
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
            if (i < Y_LABEL_COUNT - 1 || axis.isDrawTopYLabelEntryEnabled()) {
                textPaint(axis);
                paint.setTextAlign(align);
                float gap = Utils.convertDpToPixel(4f);
                canvas.drawText(format(value, yMax - yMin), align == Paint.Align.RIGHT ? lineX - gap : lineX + gap,
                        y + paint.getTextSize() / 3, paint);
            }
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0f && yMax >= 0f) {
            linePaint();
            float y = yPixel(0f, yMin, yMax);
            canvas.drawLine(content.left, y, content.right, y, paint);
        }
        if (axis.isDrawAxisLineEnabled()) {
            linePaint();
            canvas.drawLine(lineX, content.top, lineX, content.bottom, paint);
        }
    }

    /** The non-empty x labels, each centred on its slot and left out where it would crowd the one before. */
    private void drawXAxis(Canvas canvas, String[] xVals, int xMax, boolean bottom) {
        if (!xAxis.isEnabled()) {
            return;
        }
        float lineY = bottom ? content.bottom : content.top;
        textPaint(xAxis);
        float space = xAxis.getSpaceBetweenLabels() * paint.measureText("W");
        float textY = bottom ? lineY + paint.getFontSpacing() : lineY - paint.getFontSpacing() / 3;
        float previousEnd = -Float.MAX_VALUE;
        for (int i = 0; i < xVals.length; i++) {
            if (xVals[i] == null || xVals[i].isEmpty()) {
                continue;
            }
            float width = paint.measureText(xVals[i]);
            float x = xPixel(i, xMax) - width / 2;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                x = Math.max(getPaddingLeft(), Math.min(x, getWidth() - getPaddingRight() - width));
            }
            if (x < previousEnd + space) {
                continue;
            }
            canvas.drawText(xVals[i], x, textY, paint);
            previousEnd = x + width;
        }
        if (xAxis.isDrawGridLinesEnabled()) {
            linePaint();
            for (int i = 0; i < xVals.length; i++) {
                if (xVals[i] != null && !xVals[i].isEmpty()) {
                    canvas.drawLine(xPixel(i, xMax), content.top, xPixel(i, xMax), content.bottom, paint);
                }
            }
        }
        if (xAxis.isDrawAxisLineEnabled()) {
            linePaint();
            canvas.drawLine(content.left, lineY, content.right, lineY, paint);
        }
    }

    private float xPixel(int xIndex, int xMax) {
        return content.left + content.width() * xIndex / xMax;
    }

    private float yPixel(float value, float yMin, float yMax) {
        return content.bottom - content.height() * (value - yMin) / (yMax - yMin);
    }

    private void textPaint(ComponentBase component) {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setTypeface(component.getTypeface());
        paint.setTextSize(component.getTextSize());
        paint.setColor(component.getTextColor());
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void linePaint() {
        paint.reset();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(Utils.convertDpToPixel(1f));
        paint.setColor(LINE_COLOR);
    }

    /** Whole numbers for ranges of 10 and more, else one decimal. */
    private static String format(float value, float range) {
        return String.format(Locale.getDefault(), range >= 10f ? "%.0f" : "%.1f", value);
    }
}
