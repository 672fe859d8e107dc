/*
 * Turns raw touches into two callbacks through two Handlers. A quick single-finger release
 * schedules onTap 200 ms later, and a second finger landing schedules onLongPress 3 s later.
 * ButtonTouchListener cancels the pending long press when more than two fingers are down, when
 * movement exceeds the touch slop, or when a non-primary finger lifts. Only the first down event
 * is consumed.
 */
package de.evtalor.mobile.android.view;

import android.content.Context;
import android.graphics.PointF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;

/**
 * A TextView that reports short single taps and two-finger long presses.
 */
public class EGymLongPressableTextView extends EGymTextView {

    public interface ClickCallbacks {
        void onLongPress();

        void onTap();
    }

    class ButtonTouchListener implements OnTouchListener {

        /**
         * Scaled touch slop from the view's configuration, already adjusted for screen density.
         */
        private final int touchSlop;
        private PointF secondPointerDown;
        private PointF downPoint;

        ButtonTouchListener() {
            this.touchSlop = ViewConfiguration.get(EGymLongPressableTextView.this.getContext()).getScaledTouchSlop();
        }

        /**
         * Checks each axis on its own rather than the straight-line distance; with a slop of 8, a
         * move of 6 px in x and 6 px in y still counts as within the slop.
         */
        private boolean isTouchSlopExceeded(PointF origin, float currentX, float currentY) {
            float diffX = Math.abs(currentX - origin.x);
            float diffY = Math.abs(currentY - origin.y);
            return (diffX > touchSlop) || (diffY > touchSlop);
        }

        @Override
        public boolean onTouch(View view, MotionEvent event) {
            final int actionMasked = event.getActionMasked();
            int pointerCount = event.getPointerCount();
            if (actionMasked == MotionEvent.ACTION_DOWN) {
                // Stores the start point for the tap check; returning true here keeps the rest of
                // this gesture's events coming to this listener.
                downPoint = new PointF(event.getX(), event.getY());
                return true;
            }

            if (actionMasked == MotionEvent.ACTION_POINTER_DOWN) {
                // Only the second finger to land, with exactly two down, starts the 3 s long-press
                // timer; a third finger cancels it and clears the second-finger state.
                if (event.getActionIndex() == 1 && pointerCount == 2) {
                    secondPointerDown = new PointF(event.getX(), event.getY());
                    longPressHandler.postDelayed(longPressRunnable, 3000L);
                } else if (pointerCount > 2) {
                    longPressHandler.removeCallbacks(longPressRunnable);
                    secondPointerDown = null;
                }
            }

            if (actionMasked == MotionEvent.ACTION_MOVE && pointerCount == 2 && secondPointerDown != null) {
                if (isTouchSlopExceeded(secondPointerDown, event.getX(), event.getY())) {
                    longPressHandler.removeCallbacks(longPressRunnable);
                }
            }

            // Any extra finger lifting cancels the long press, and clearing secondPointerDown also
            // lets a later ACTION_UP qualify as a tap.
            if (actionMasked == MotionEvent.ACTION_POINTER_UP) {
                longPressHandler.removeCallbacks(longPressRunnable);
                secondPointerDown = null;
            }

            // A tap needs four things: no second finger being tracked, under 200 ms from down to
            // up, release within the slop of the down point, and no tap already waiting, since
            // postDelayed messages carry what 0.
            if (actionMasked == MotionEvent.ACTION_UP && secondPointerDown == null &&
                event.getEventTime() - event.getDownTime() < 200L &&
                !isTouchSlopExceeded(downPoint, event.getX(), event.getY()) &&
                !tapHandler.hasMessages(0)) {
                tapHandler.postDelayed(tapRunnable, 200L);
                downPoint = null;
            }

            // Returning false lets the view's own touch handling see every event after the first
            // down.
            return false;
        }
    }

    private final Handler longPressHandler = new Handler();

    private ClickCallbacks clickCallbacks;

    private final Handler tapHandler = new Handler();

    /**
     * Both runnables call clickCallbacks with no null check, so setListener must be called before
     * any gesture can complete.
     */
    private Runnable longPressRunnable = new Runnable() {
        @Override
        public void run() {
            clickCallbacks.onLongPress();
        }
    };

    private Runnable tapRunnable = new Runnable() {
        @Override
        public void run() {
            clickCallbacks.onTap();
        }
    };

    public EGymLongPressableTextView(final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        setOnTouchListener(new ButtonTouchListener());
    }

    public void setListener(final ClickCallbacks callbacks) {
        this.clickCallbacks = callbacks;
    }
}
