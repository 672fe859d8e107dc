/*
 * Static info screen for the muscle imbalance analysis that inflates its layout and records a
 * tracker screen view on every resume.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.os.Bundle;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.tracker.TrackerEnums;

public class MuscleImbalanceInfoActivity extends BaseUserActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_analysis_imbalance_info);
	}

	@Override
	public void onResume() {
		super.onResume();
		// applicationTracker is an inherited field filled by the members injector.
		applicationTracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_IMBALANCE_INFO);
	}
}
