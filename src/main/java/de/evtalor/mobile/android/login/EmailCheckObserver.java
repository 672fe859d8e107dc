/*
 * Handles the result of the login e-mail check for LoginPresenter. Both paths first hide the
 * progress and re-enable the form. A success status then picks which e-mail-sent view to show. A
 * REST error is tracked and shown, and an unknown e-mail gets its own message.
 */
package de.evtalor.mobile.android.login;

import de.evtalor.egymapp.dto.error.RestErrorDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exception.RestErrorWrapperModel;
import de.evtalor.mobile.android.tracker.TrackerEnums;

class EmailCheckObserver extends EgymRepositoryObserver<Integer> {
    final String email;
    final LoginPresenter presenter;

    EmailCheckObserver(LoginPresenter presenter, String email) {
        this.presenter = presenter;
        this.email = email;
    }

    @Override
    public void onSuccess(Integer statusCode) {
        presenter.view.hideProgress();
        presenter.view.setFormEnabled(true);

        if (statusCode != null) {
            presenter.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.LOGIN_MAIL_SCREEN,
                TrackerEnums.TrackerAction.LOGIN_SUCCESS, String.valueOf(statusCode.intValue()));

            // The created code shows the sent notice in place. The no-content code opens the sent
            // screen and passes on the presenter's redirection deep link. Any other non-null code
            // is only tracked.
            if (statusCode == RestEnums.RestResponse.RESPONSE_CREATED.getHttpCode()) {
                presenter.view.showEmailSent(email);
            } else if (statusCode == RestEnums.RestResponse.RESPONSE_NO_CONTENT.getHttpCode()) {
                presenter.view.showEmailSentScreen(email, presenter.redirectionDeepLink);
            }
        }
    }

    @Override
    public final void handleRestError(EgymRestException restException) {
        presenter.view.hideProgress();
        presenter.view.setFormEnabled(true);

        final RestErrorWrapperModel errorWrapper = restException.getRestErrorWrapperModel();

        if (errorWrapper != null) {
            final RestErrorDTO restErrorDto = errorWrapper.errorDto;

            if (restErrorDto != null) {
                presenter.eventTracker.trackLoginFailure(restErrorDto.getError());

                // An unknown e-mail shows its own message and returns, so the showError call at
                // the end is skipped.
                if (restErrorDto.getError() == RestEnums.RestError.EMAIL_NOT_FOUND.getHttpCode()) {
                    presenter.view.showErrorResource(R.string.general_error_email_unknown);
                    return;
                }
            }

            // This is also reached after the body's error was tracked above, so one failure can be
            // tracked twice: once with that error and once with the HTTP code.
            int httpCode = errorWrapper.httpCode;
            if (httpCode != RestEnums.RestError.UNHANDLED_REST_ERROR.
                getHttpCode()) {
                presenter.eventTracker.trackLoginFailure(httpCode);
            }
        }

        presenter.view.showError(restException);
    }
}
