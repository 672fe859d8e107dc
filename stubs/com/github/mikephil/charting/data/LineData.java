/*
 * Stand-in for MPAndroidChart (not served by any registry): a line chart's data, the x labels and
 * one data set.
 */
package com.github.mikephil.charting.data;

public class LineData {
    private final String[] xVals;
    private final LineDataSet dataSet;

    public LineData(String[] xVals, LineDataSet dataSet) {
        this.xVals = xVals;
        this.dataSet = dataSet;
    }

    public String[] getXVals() {
        return xVals;
    }

    public LineDataSet getDataSet() {
        return dataSet;
    }
}
