package de.evtalor.mobile.android.login.password;

import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exception.RestErrorWrapperModel;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.PrivacyType;
import de.evtalor.mobile.android.util.Utils;

import java.util.HashMap;

import timber.log.Timber;

/**
 * Handles the login response for the presenter.
 */
class LoginPasswordPresenter$1 extends EgymRepositoryObserver<User> {
  final LoginPasswordPresenter presenter;

  LoginPasswordPresenter$1(LoginPasswordPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void onSuccess(User user) {
    // Progress is hidden and input enabled before the null check, so the screen is usable again
    // even when no user comes back.
    presenter.view.hideProgress();
    presenter.view.setInputEnabled(true);
    if (user != null) {
      Timber.i("Login successful");
      presenter.eventTracker.trackPasswordAction(TrackerEnums.TrackerAction.LOGIN_SUCCESS);
      // The session is saved before the widgets update, so they see the new session.
      Utils.saveUserSession(user, presenter.sessionSharedPreferences);
      presenter.widgetManager.updateWidgets();
      HashMap<String, Boolean> optIns = user.getOptIns();
      // Only with the data transfer opt-in does the user go straight on. The deep link may be null
      // here.
      if (optIns.get(PrivacyType.DATA_TRANSFER.name())) {
        presenter.view.openRedirection(presenter.redirectionDeepLink);
      } else {
        // The news opt-in is passed in as the agreement's starting value.
        GDPRAgreementViewModel model = new GDPRAgreementViewModel(optIns.get(PrivacyType.NEWS.name()),
                TrackingActivity.class.getSimpleName(),
                TrackingActivity.class.getSimpleName());
        presenter.view.showGdprAgreement(model);
      }
    }
  }

  @Override
  public final void handleRestError(EgymRestException restExceptionModel) {
    presenter.view.hideProgress();
    presenter.view.setInputEnabled(true);
    // Network errors show the generic error and skip both tracking and the login error.
    if (restExceptionModel.getErrorType() == EgymRestException.ErrorType.NETWORK) {
      presenter.view.showError(restExceptionModel);
      return;
    }
    RestErrorWrapperModel restErrorWrapperModel = restExceptionModel.getRestErrorWrapperModel();
    if (restErrorWrapperModel != null) {
      int httpCode = restErrorWrapperModel.httpCode;
      // Only codes other than the unhandled one are tracked, and the HTTP code is used as the
      // event label.
      if (httpCode != RestEnums.RestError.UNHANDLED_REST_ERROR.getHttpCode()) {
        presenter.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.LOGIN_PASSWORD_SCREEN, TrackerEnums.TrackerAction.LOGIN_FAILURE, String.valueOf(httpCode));
      }
    }
    // Every error that is not a network error ends here, whether or not it was tracked.
    presenter.view.showLoginError();
  }
}
