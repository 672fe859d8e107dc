/*
 * Loads the user's muscle analysis list from AnalysisRepository and drives the attached View from
 * the result. attachView must run before loadAnalysis, because the observer callbacks call methods
 * on view. Each loadAnalysis subscribes a new observer, added to subscriptions. On success the
 * observer replaces the contents of analysisList, picks content or empty state, and may show a
 * dialog when the remote calculation version grows. refreshRequested, set by the view before a
 * swipe refresh, is passed to the repository and cleared in finishLoading on both success and
 * error.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.os.Bundle;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileMuscleAnalysisDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class MuscleImbalancePresenter implements MuscleImbalanceContract.Presenter {

	MuscleImbalanceContract.View view;
	private final AnalysisRepository analysisRepository;
	private final ApplicationTracker tracker;
	private final DemoModeManager demoModeManager;
	private final FirebaseRemoteConfigWrapper remoteConfigWrapper;
	private final UserSharedPreferences userPreferences;
	private final CompositeDisposable subscriptions = new CompositeDisposable();
    /**
     * Package-private so the activity can set it before calling loadAnalysis.
     */
    boolean refreshRequested;
	/**
	 * Only assigned in the constructor and afterwards cleared and refilled, so any holder of this
	 * reference sees each reload.
	 */
	List<RestMobileMuscleAnalysisDTO> analysisList;

	@Inject
	MuscleImbalancePresenter(
			AnalysisRepository analysisRepository,
			final ApplicationTracker tracker,
			DemoModeManager demoModeManager, FirebaseRemoteConfigWrapper remoteConfigWrapper, UserSharedPreferences userPreferences) {
    	this.analysisRepository = analysisRepository;
		this.tracker = tracker;
		this.demoModeManager = demoModeManager;
		this.remoteConfigWrapper = remoteConfigWrapper;
		this.userPreferences = userPreferences;
		analysisList = new ArrayList<>();
	}

	@Override
	public final void attachView(MuscleImbalanceContract.View view, Bundle savedState) {
		this.view = view;
        Icepick.restoreInstanceState(this, savedState);
	}

	public final void loadAnalysis() {

		EgymRepositoryObserver<List<RestMobileMuscleAnalysisDTO>> observer = new EgymRepositoryObserver<List<RestMobileMuscleAnalysisDTO>>() {
			@Override
			public void onSuccess(@NonNull List<RestMobileMuscleAnalysisDTO> muscleAnalysisList) {
				// Clearing first makes a reload replace the previous entries instead of appending
				// to them.
				if (!analysisList.isEmpty()) {
					analysisList.clear();
				}

				final boolean demoMode = demoModeManager.isDemoModeEnabled();

				// A null or empty result shows the empty state and leaves analysisList empty, so
				// finishLoading tracks the empty screen.
				if (muscleAnalysisList != null && muscleAnalysisList.size() > 0) {
                    view.showContent();
					for (RestMobileMuscleAnalysisDTO item : muscleAnalysisList) {
						// In demo mode every item has derivedFromOldMeasurements forced to false
						// before it is stored.
						if (demoMode) {
							item.setDerivedFromOldMeasurements(false);
						}
						analysisList.add(item);
					}
					view.refreshAdapter();
                    view.showOnboarding();
				} else {
					view.showEmptyState();
				}

                // The network error is reported only for a user-triggered refresh, after the
                // returned list has already been shown.
                if (refreshRequested && !view.isNetworkConnected()) {
                    view.showErrorResId(R.string.error_no_network_connection);
                }

                // The dialog is shown only when a stored version exists and the remote one is newer
                boolean forceShowDialog = false;
                Long imbalancesCalculationVersion = remoteConfigWrapper.getLongParameter(FirebaseRemoteConfigWrapper.FirebaseRemoteConfigParameter.IMBALANCES_CALCULATION_VERSION.getParameter());
                // Example: remote 3 with stored 0 stores 3 and shows no dialog. Remote 4 with
                // stored 3 stores 4 and shows it. Remote 3 with stored 3, or remote null or 0,
                // changes nothing.
                if (imbalancesCalculationVersion != null && imbalancesCalculationVersion > 0) {
                    long currentCalculationVersion = userPreferences.getLongValue("imbalancesCalculationVersion");
                    if (currentCalculationVersion == 0) {
                        userPreferences.setImbalancesCalculationVersion(imbalancesCalculationVersion.longValue());
                    } else if (imbalancesCalculationVersion > currentCalculationVersion) {
                        userPreferences.setImbalancesCalculationVersion(imbalancesCalculationVersion.longValue());
                        forceShowDialog = true;
                    }
                }

                if (forceShowDialog) {
                    view.showCalculationChangeDialog();
                }
				finishLoading();
			}

			@Override
			public final void handleRestError(@NonNull EgymRestException restException) {
				view.showError(restException);
				finishLoading();
			}

			// Reached from both success and error; on error analysisList still holds the previous
			// load's entries, and that decides which screen name is tracked.
			private void finishLoading() {
				view.hideLoading();
				if (analysisList.isEmpty()) {
					tracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_IMBALANCE_EMPTY);
				} else {
					tracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_IMBALANCE);
				}
				// Cleared so the next onResume load is not treated as a refresh.
				refreshRequested = false;
			}

		};

		// refreshRequested is read when the request is made, not when its result arrives.
		subscriptions.add(analysisRepository.loadMuscleImbalance(refreshRequested).subscribeWith(observer));
	}
}
