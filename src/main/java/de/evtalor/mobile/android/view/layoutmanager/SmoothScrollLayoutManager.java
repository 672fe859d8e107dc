/*
 * Extends LinearLayoutManager so that smoothScrollToPosition builds a LinearSmoothScroller whose
 * speed per pixel comes from scrollSpeed. The stored context is used to create that scroller on
 * each call.
 */
package de.evtalor.mobile.android.view.layoutmanager;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Layout manager whose smooth scrolling speed can be configured.
 */
public class SmoothScrollLayoutManager extends LinearLayoutManager {

    private Context context;

    /**
     * Milliseconds per inch of scrolling; a larger value scrolls more slowly.
     */
    private float scrollSpeed = 70f;

    public SmoothScrollLayoutManager(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Unlike the one-argument constructor, this forces horizontal orientation without reverse
     * layout.
     */
    public SmoothScrollLayoutManager(Context context, float scrollSpeed){
        super(context, LinearLayout.HORIZONTAL, false); // basic default settings for horizontal scroll
        this.context = context;
        this.scrollSpeed = scrollSpeed;
    }

    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position){

        RecyclerView.SmoothScroller smoothScroller = new LinearSmoothScroller(context) {
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // For example, 70 at 420 dpi gives about 0.167 ms per pixel, so 1000 pixels take
                // about 167 ms.
                return scrollSpeed / displayMetrics.densityDpi;
            }

            @Override
            public PointF computeScrollVectorForPosition(int targetPosition) {
                // Takes the direction from the layout manager, so its orientation and reverse
                // layout are respected.
                return SmoothScrollLayoutManager.this.computeScrollVectorForPosition(targetPosition);
            }
        };

        smoothScroller.setTargetPosition(position);

        startSmoothScroll(smoothScroller);

    }



}
