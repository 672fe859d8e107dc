/*
 * Defines the calls the muscle imbalance presenter makes on its screen, and binds the presenter
 * type to that View through BaseRefreshablePresenter.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;

public interface MuscleImbalanceContract {

	interface View extends BaseView {

		void openInfoScreen();

		void showContent();

		void showOnboarding();

		void showEmptyState();

		/**
		 * Called after the presenter has refilled its analysis list.
		 */
		void refreshAdapter();

		void showCalculationChangeDialog();
	}

	interface Presenter extends BaseRefreshablePresenter<View> {

	}
}
