/*
 * Help screen that inflates a fixed layout with a transparent toolbar. initViews gets its
 * dependencies through the application component, and each onResume logs a NEED_HELP screen view
 * through the injected tracker.
 */
package de.evtalor.mobile.android.login;

import android.os.Bundle;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseToolbarActivity;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;

import javax.inject.Inject;

public class NeedHelpActivity extends BaseToolbarActivity {
    @Inject
    ApplicationTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_need_help);
        transparentToolbar = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so each return to the screen is tracked again.
        tracker.trackScreen(TrackerEnums.ScreenName.NEED_HELP);
    }

    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
    }
}
