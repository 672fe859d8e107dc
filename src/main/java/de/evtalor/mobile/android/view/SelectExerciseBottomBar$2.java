package de.evtalor.mobile.android.view;

import android.view.ViewTreeObserver;

/**
 * Removes itself after a draw pass and reports the bar height as offset to the listener.
 */
public class SelectExerciseBottomBar$2 implements ViewTreeObserver.OnDrawListener {
    final SelectExerciseBottomBar bar;

    public SelectExerciseBottomBar$2(SelectExerciseBottomBar bar) {
        this.bar = bar;
    }

    private void removeDrawListener(ViewTreeObserver.OnDrawListener listener) {
        bar.getViewTreeObserver().removeOnDrawListener(listener);
    }

    @Override
    public void onDraw() {
        // Removal is posted because an OnDrawListener cannot be removed while onDraw is being
        // dispatched. Until it runs, onDraw may fire again.
        bar.post(() -> removeDrawListener(this));
        bar.listener.onOffsetChanged(bar.getHeight());
    }
}
