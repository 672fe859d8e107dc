/*
 * Holds the level tutorial screen's state: the selected background index, which Icepick can save,
 * and the attached view. The view is shown that background as soon as it attaches, so it must be
 * ready to display it. The activity reads and writes these package-private fields directly.
 */
package de.evtalor.mobile.android.level;

import android.os.Bundle;

import de.evtalor.mobile.android.tracker.ApplicationTracker;

import icepick.State;

import javax.inject.Inject;

public class LevelInfoPresenter implements LevelInfoContract.Presenter {

    @State
    int currentBackgroundIndex = 0;

    LevelInfoContract.View view;

    ApplicationTracker tracker;

    @Override
    public final void attachView(LevelInfoContract.View view, Bundle savedInstanceState) {
        attachView(view);
    }

    @Inject
    public LevelInfoPresenter(ApplicationTracker tracker) {
        this.tracker = tracker;
    }

    public final void attachView(LevelInfoContract.View view) {
        this.view = view;
        this.view.showBackground(currentBackgroundIndex);
    }
}
