/*
 * Turns the result of a forgot-password repository call into screen updates through the presenter
 * it holds. A NETWORK error goes to the view's generic showError. Any other REST error is tracked
 * as FORGOT_PASSWORD_FAILURE and shown as the unknown-email message. Success is tracked as
 * FORGOT_PASSWORD_SUCCESS and shows the success message with the presenter's email.
 */
package de.evtalor.mobile.android.password.forgot;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.TrackerEnums;

class ForgotPasswordObserver extends EgymRepositoryObserver {
    final ForgotPasswordPresenter presenter;

    ForgotPasswordObserver(ForgotPasswordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public final void handleRestError(EgymRestException restException) {
        if (restException.getErrorType() == EgymRestException.ErrorType.NETWORK) {
            presenter.view.showError(restException);
        } else {
            presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FORGOT_PASSWORD_FAILURE);
            presenter.view.showErrorMessage(R.string.general_error_email_unknown);
        }
    }

    @Override
    public void onSuccess(Object o) {
        // Reads presenter.email at the moment of success, so a change to email after the request
        // was sent shows the new value.
        presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FORGOT_PASSWORD_SUCCESS);
        presenter.view.showSuccessMessage(presenter.email);
    }
}
