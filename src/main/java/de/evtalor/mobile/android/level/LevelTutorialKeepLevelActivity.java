/*
 * Shows a static tutorial screen about keeping a level, reports the screen view to the tracker
 * each time it resumes, and closes with RESULT_OK when the user dismisses it.
 */
package de.evtalor.mobile.android.level;

import android.os.Bundle;

import butterknife.OnClick;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;

import javax.inject.Inject;

public class LevelTutorialKeepLevelActivity extends BaseDeepLinkActivity {

    @Inject
    ApplicationTracker tracker;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels_tutorial_keep_level);
    }

    @Override
    public void onResume() {
        super.onResume();
        tracker.trackScreen(TrackerEnums.ScreenName.LEVELS_INFO_KEEP_LEVEL);
    }

    /**
     * Injects tracker through the application component; this has to happen before onResume, which
     * dereferences tracker.
     */
    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Both the close image and the continue button end here, so either way the caller receives
     * RESULT_OK.
     */
    @OnClick({R.id.activity_levels_tutorial_keep_level_close_image, R.id.activity_levels_tutorial_keep_level_continue_button})
    public void onCloseButtonClick() {
        setResult(RESULT_OK);
        finish();
    }

}
