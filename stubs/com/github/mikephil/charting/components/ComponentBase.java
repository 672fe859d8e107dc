/*
 * Stand-in for MPAndroidChart (not served by any registry): what every part of a chart has (on/off,
 * text font, size and colour).
 */
package com.github.mikephil.charting.components;

import android.graphics.Color;
import android.graphics.Typeface;

import com.github.mikephil.charting.utils.Utils;

public abstract class ComponentBase {
    private boolean enabled = true;
    private Typeface typeface;
    private final float textSize = Utils.convertDpToPixel(10f);

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setTypeface(Typeface typeface) {
        this.typeface = typeface;
    }

    public Typeface getTypeface() {
        return typeface;
    }

    /** In pixels. */
    public float getTextSize() {
        return textSize;
    }

    public int getTextColor() {
        return Color.BLACK;
    }
}
