/*
 * Handles the result of the wizard-completion request. On success it records the completion event,
 * invalidates cached profile ranking and analysis data, marks the wizard as seen and routes the
 * user onward. On a REST error it shows the error through the presenter's view.
 */
package de.evtalor.mobile.android.wizard.third_party;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.TrackerEnums;

class WizardCompletedObserver extends EgymRepositoryObserver {
    final WizardThirdPartyConnectionsPresenter presenter;

    WizardCompletedObserver(WizardThirdPartyConnectionsPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleRestError(EgymRestException e) {
        presenter.view.showError(e);
    }

    @Override
    public void onSuccess(@NonNull Object result) {
        presenter.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.WIZARD, TrackerEnums.TrackerAction.WIZARD_COMPLETED);
        presenter.networkCacheManager.invalidateProfileRankingAndAnalysis();
        presenter.userPreferences.setWizardSeen();
        presenter.navigateAfterWizard();
    }
}
