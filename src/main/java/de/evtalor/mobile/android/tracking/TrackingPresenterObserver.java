/*
 * Handles the app-update check for TrackingPresenter. Either outcome deletes this observer from
 * the presenter's disposables and then reloads the profile and account settings, so the check's
 * result never holds them back. A success may first show the update action.
 */
package de.evtalor.mobile.android.tracking;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.updatecheck.enums.UpdateCheckEnumTypes;
import de.evtalor.mobile.updatecheck.mobilerestdto.CheckStatusDTO;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

class TrackingPresenterObserver extends EgymRepositoryObserver<CheckStatusDTO> {

    final TrackingPresenter presenter;

    TrackingPresenterObserver(TrackingPresenter presenter) {
        super();
        this.presenter = presenter;
    }

    public void onSuccess(@NonNull CheckStatusDTO checkStatus) {
        disposeSelf();
        // A forced update is always shown. An advice is shown only if its last display date equals
        // today's start in UTC, or lies more than two days back. Example: shown yesterday, so
        // yesterday plus two days is not yet past and the advice stays hidden.
        if (checkStatus.getAction() == UpdateCheckEnumTypes.Actions.FORCE
                || (checkStatus.getAction() == UpdateCheckEnumTypes.Actions.ADVICE &&
                (presenter.userPreferences.getAppUpdateAdviceLastDisplayDate().equals(DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay())
                        || presenter.userPreferences.getAppUpdateAdviceLastDisplayDate().plusDays(2).isBeforeNow()))) {
            presenter.tracker.trackScreen(TrackerEnums.ScreenName.APP_UPDATE);
            // Stores the time that the advice check above reads on the next result.
            presenter.userPreferences.setAppUpdateAdviceLastDisplayDate(DateTime.now());
            presenter.view.showUpdateCheckAction(checkStatus.getAction());
        }
        reloadAccountAndProfile();
    }

    public final void handleRestError(@NonNull EgymRestException egymRestException) {
        disposeSelf();
        reloadAccountAndProfile();
    }

    private void reloadAccountAndProfile() {
        presenter.loadProfile();
        presenter.loadAccountSettings();
    }

    private void disposeSelf() {
        presenter.disposables.delete(this);
    }
}
