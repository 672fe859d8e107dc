package de.evtalor.mobile.android;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A common base class for transformers to be used in the {@link ViewPager}. Each page is expected
 * to carry its position in the pager as an {@link Integer} tag.
 */
public abstract class BasePageTransformer implements ViewPager.PageTransformer {

    /**
     * Final, so subclasses implement transformPageAt and cannot skip the tag lookup.
     */
    @Override
    public final void transformPage(View page, float position) {
        // Each page must carry an Integer tag. A missing tag throws NullPointerException on
        // unboxing, and a tag of another type throws ClassCastException.
        int viewPagerPosition = (Integer) page.getTag();

        transformPageAt(page, viewPagerPosition, position);
    }

    protected abstract void transformPageAt(View page, int viewPagerPosition, float position);

    @Override
    public String toString() {
        return this.getClass().getSimpleName();
    }
}
