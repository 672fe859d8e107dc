/*
 * Stand-in for MPAndroidChart (not served by any registry): the values of one line and how it is
 * drawn. Sizes are set in dp and kept in pixels.
 */
package com.github.mikephil.charting.data;

import android.graphics.Color;

import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.utils.Utils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class LineDataSet {
    private final List<Entry> entries;
    private YAxis.AxisDependency axisDependency = YAxis.AxisDependency.LEFT;
    private Mode mode = Mode.LINEAR;
    private int color = Color.rgb(140, 234, 255);
    private int circleColor = Color.rgb(140, 234, 255);
    private int circleColorHole = Color.WHITE;
    private float lineWidth = Utils.convertDpToPixel(2.5f);
    private float circleRadius = Utils.convertDpToPixel(4f);
    private float circleHoleRadius = Utils.convertDpToPixel(2f);
    private boolean drawCircles = true;
    private boolean drawValues = true;

    public enum Mode {
        LINEAR, HORIZONTAL_BEZIER
    }

    /**
     * The entries are drawn in the order of their x index. The label names the set in the legend,
     * which this stand-in does not draw.
     */
    public LineDataSet(List<Entry> yVals, String label) {
        entries = new ArrayList<>(yVals);
        Collections.sort(entries, (a, b) -> Integer.compare(a.getXIndex(), b.getXIndex()));
    }

    public List<Entry> getEntries() {
        return entries;
    }

    public void setAxisDependency(YAxis.AxisDependency dependency) {
        axisDependency = dependency;
    }

    public YAxis.AxisDependency getAxisDependency() {
        return axisDependency;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public Mode getMode() {
        return mode;
    }

    public void setColor(int color) {
        this.color = color;
    }

    public int getColor() {
        return color;
    }

    public void setCircleColor(int color) {
        circleColor = color;
    }

    public int getCircleColor() {
        return circleColor;
    }

    public void setCircleColorHole(int color) {
        circleColorHole = color;
    }

    public int getCircleHoleColor() {
        return circleColorHole;
    }

    public void setLineWidth(float widthDp) {
        lineWidth = Utils.convertDpToPixel(widthDp);
    }

    public float getLineWidth() {
        return lineWidth;
    }

    public void setCircleRadius(float radiusDp) {
        circleRadius = Utils.convertDpToPixel(radiusDp);
    }

    public float getCircleRadius() {
        return circleRadius;
    }

    public void setCircleHoleRadius(float radiusDp) {
        circleHoleRadius = Utils.convertDpToPixel(radiusDp);
    }

    public float getCircleHoleRadius() {
        return circleHoleRadius;
    }

    public void setDrawCircles(boolean enabled) {
        drawCircles = enabled;
    }

    public boolean isDrawCirclesEnabled() {
        return drawCircles;
    }

    /** Whether each value is written above its point. */
    public void setDrawValues(boolean enabled) {
        drawValues = enabled;
    }

    public boolean isDrawValuesEnabled() {
        return drawValues;
    }
}
