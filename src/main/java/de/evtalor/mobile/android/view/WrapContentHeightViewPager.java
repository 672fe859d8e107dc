/*
 * A ViewPager that sizes itself to the height of the current page when its height spec is AT_MOST,
 * instead of taking all the available space.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentHeightViewPager extends ViewPager {

    public WrapContentHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Only AT_MOST is adjusted; EXACTLY and UNSPECIFIED keep the first measurement.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();

            int widthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            int heightSpec;

            if (getChildCount() > 0) {
                // The child index comes from the current item, so the height follows the page
                // being shown.
                View firstChild = getChildAt(getCurrentItem());
                firstChild.measure(widthSpec,
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST));
                heightSpec = firstChild.getMeasuredHeight();
            } else {
                heightSpec = height;
            }

            // Measures again with the chosen height as EXACTLY; for example, a 300px first pass
            // and a 120px page give a 120px pager.
            super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(heightSpec, MeasureSpec.EXACTLY));
        }
    }
}
