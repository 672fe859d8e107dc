/*
 * RecyclerView that reports every touch reaching its own onTouchEvent as unhandled, so it never
 * scrolls by dragging and those events go back up to its parent.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Custom RecyclerView implementation that does not handle touch events itself.
 */
public class TouchThroughRecyclerView extends RecyclerView {

    public TouchThroughRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return false;
    }
}
