package de.evtalor.mobile.android.os;

import android.graphics.Rect;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/**
 * Used as a helper to receive updates on the soft keyboard state
 * (Shown or hidden).
 * The {@link SoftKeyboardListener} is notified with the state change.
 */
public class SoftKeyboardObserver {

    /** Base threshold. Below this, the keyboard is never shown. */
    private final int baseThreshold = 100;

    /**
     * This is a rough threshold in dp to check whether the keyboard
     * is shown.
     */
    private final int keyboardThresholdDp
            = baseThreshold + (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP ? 48 : 0);

    /** The view to compute the screen metrics. */
    private final View view;

    /** The listener to forward state updates to. */
    private final SoftKeyboardListener listener;

    /**
     * The listener fires on every global layout of the view tree for as long as the view tree
     * observer lives.
     */
    public SoftKeyboardObserver(View view, SoftKeyboardListener listener) {
        this.view = view;
        this.listener = listener;

        // Listen to view tree observer, and broadcast change if the keyboard pops up or is hidden.
        view.getViewTreeObserver().addOnGlobalLayoutListener(
                this::dispatchKeyboardState);
    }

    /**
     * This runs on every layout pass, not only on keyboard changes, so the listener is called
     * again with an unchanged state.
     */
    private void dispatchKeyboardState() {
        Rect r = new Rect();
        view.getWindowVisibleDisplayFrame(r);

        /*
         * Retrieves pixel metrics to account for screen density variations.
         */
        DisplayMetrics dm = view.getResources().getDisplayMetrics();
        // Example: 148 dp (API 21+) at density 3.0 is 444 px, and 100 dp at density 2.0 is 200 px.
        // It is recomputed on each pass.
        int keyboardThresholdPx = (int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP, keyboardThresholdDp, dm);

        // Computes difference between base view height and visible screen size.
        int heightDiff = view.getRootView().getHeight() - (r.bottom - r.top);

        // Has soft keyboard been shown?
        boolean isSoftKeyboardShown = heightDiff >= keyboardThresholdPx;

        if (isSoftKeyboardShown) {
            listener.onKeyboardShown();
        } else {
            listener.onKeyboardHidden();
        }
    }
}
