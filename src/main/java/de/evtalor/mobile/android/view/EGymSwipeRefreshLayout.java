/*
 * Extends SwipeRefreshLayout so a pull needs a longer drag before the refresh gesture starts, by
 * overwriting the superclass touch slop via reflection at construction. After its first layout,
 * when it sits directly in the FrameLayout with the base user-content container id, it moves the
 * progress indicator down by the theme's action bar margin.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.ViewConfiguration;
import android.view.ViewParent;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.evtalor.mobile.android.R;

import java.lang.reflect.Field;

import timber.log.Timber;

public class EGymSwipeRefreshLayout extends SwipeRefreshLayout {
    public EGymSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        // Quadruple the touch slop through reflection on the parent's private field
        try {
            // E.g. a scaled slop of 8 px becomes 32 px.
            int scaledTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop() * 4;
            // Writes four times the scaled touch slop into the superclass field "mTouchSlop". If
            // the field is absent or inaccessible, the failure is only logged and the default stays.
            Field mTouchSlop = SwipeRefreshLayout.class.getDeclaredField("mTouchSlop");
            mTouchSlop.setAccessible(true);
            mTouchSlop.setInt(this, scaledTouchSlop);
        } catch (NoSuchFieldException e) {
            Timber.i(e, "NoSuchFieldException: Could not change touch slop by using reflection");
        } catch (IllegalAccessException e) {
            Timber.i(e, "IllegalAccessException: Could not change touch slop by using reflection");
        }

        // Parent and theme offsets are only reliable once the view is laid out, so the adjustment
        // waits for the first global layout.
        getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                // Removing the listener first makes it run once; each later layout pass would
                // otherwise add the margin again.
                getViewTreeObserver().removeOnGlobalLayoutListener(this);

                ViewParent parent = getParent();
                if (parent != null && parent instanceof FrameLayout) {
                    FrameLayout parentFrame = (FrameLayout) parent;

                    // In any other parent the default offsets stay.
                    if (parentFrame.getId() == R.id.activity_base_user_content_container) {

                        // Shift the progress indicator down by the action bar margin
                        TypedValue outValue = new TypedValue();
                        final int[] attr = new int[] {
                                R.attr.actionBarMarginTop
                        };

                        TypedArray a = getContext().getTheme().obtainStyledAttributes(outValue.resourceId, attr);
                        // Falls back to -1 when the attribute cannot be resolved.
                        final int actionBarMarginTop = a.getDimensionPixelSize(0, -1);
                        a.recycle();

                        // Both offsets move by the same margin. E.g. margin 56, start -40, end 64
                        // gives start 16 and end 120.
                        setProgressViewOffset(false, actionBarMarginTop + getProgressViewStartOffset(), actionBarMarginTop + getProgressViewEndOffset());
                    }
                }
            }
        });
    }
}
