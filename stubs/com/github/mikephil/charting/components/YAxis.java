/*
 * Stand-in for MPAndroidChart (not served by any registry): a value axis. Its range is the data's
 * unless fixed with setAxisMinValue/setAxisMaxValue.
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
    private final AxisDependency axisDependency;
    private boolean startAtZero = true;
    private boolean drawZeroLine;
    private boolean drawTopYLabelEntry = true;
    private Float customMinimum;
    private Float customMaximum;
    private float axisMinimum;
    private float axisMaximum;

    public enum AxisDependency {
        LEFT, RIGHT
    }

    public YAxis(AxisDependency axisDependency) {
        this.axisDependency = axisDependency;
    }

    public AxisDependency getAxisDependency() {
        return axisDependency;
    }

    /** Lets the range start at 0 (unless the data goes below), else at the data's minimum. */
    public void setStartAtZero(boolean enabled) {
        startAtZero = enabled;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    public boolean isDrawZeroLineEnabled() {
        return drawZeroLine;
    }

    public void setDrawTopYLabelEntry(boolean enabled) {
        drawTopYLabelEntry = enabled;
    }

    public boolean isDrawTopYLabelEntryEnabled() {
        return drawTopYLabelEntry;
    }

    public void setAxisMinValue(float min) {
        customMinimum = min;
    }

    public void setAxisMaxValue(float max) {
        customMaximum = max;
    }

    /** Works out the range shown for data from dataMin to dataMax. */
    public void calculate(float dataMin, float dataMax) {
        axisMinimum = customMinimum != null ? customMinimum : startAtZero ? Math.min(0f, dataMin) : dataMin;
        axisMaximum = customMaximum != null ? customMaximum : dataMax;
        if (axisMaximum <= axisMinimum) {
            axisMaximum = axisMinimum + 1f;
        }
    }

    public float getAxisMinimum() {
        return axisMinimum;
    }

    public float getAxisMaximum() {
        return axisMaximum;
    }
}
