/*
 * Gson-mapped, serializable record of a start date, level and historical points read from the JSON
 * keys startDate, level and historicalPoints; the class is marked deprecated.
 */
package de.evtalor.mobile.android.model;

import android.annotation.SuppressLint;

import androidx.annotation.IntRange;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

@Deprecated
public class LevelsDTO implements Serializable {

    private static final long serialVersionUID = 1L;

    @SerializedName("startDate")
    private String mStartDate;

    @SerializedName("level")
    private int mLevel;

    @SerializedName("historicalPoints")
    private int mHistoricalPoints;

    public String getStartDate() {
        return mStartDate;
    }

    public void setStartDate(String startDate) {
        mStartDate = startDate;
    }

    @IntRange
    public int getLevel() {
        return mLevel;
    }

    public void setLevel(@IntRange int level) {
        mLevel = level;
    }

    public int getHistoricalPoints() {
        return mHistoricalPoints;
    }

    public void setHistoricalPoints(int historicalPoints) {
        mHistoricalPoints = historicalPoints;
    }

    /**
     * String.format here uses the device's default locale, which lint flags; the suppression
     * silences that, so %d digits follow the device locale.
     */
    @SuppressLint("DefaultLocale")
    @Override
    public String toString() {
        return String.format("StartDate: %s | Level: %d | Historical Points:  %d",
                mStartDate,
                mLevel,
                mHistoricalPoints);
    }
}
