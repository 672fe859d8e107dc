/*
 * Runs the login-password screen. attachView stores the view and restores saved state. Text
 * changes enable login only for passwords of seven or more characters. login disables input, posts
 * the email and password through AuthRepository and lets LoginObserver handle the reply. email
 * must be set, for example by the extra injector, before showEmail or login runs, and every view
 * call needs an attached view. detach disposes pending requests and drops the view.
 */
package de.evtalor.mobile.android.login.password;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileLoginDTO;
import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exception.RestErrorWrapperModel;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.PrivacyType;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.widget.WidgetManager;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.HashMap;
import javax.inject.Inject;
import timber.log.Timber;

public class LoginPasswordPresenter implements DartInjectable, LoginPasswordContract.Presenter {

  /**
   * Holds every login subscription; detach disposes them so no reply reaches the screen
   * afterwards, and RxJava disposes anything added after that at once.
   */
  final CompositeDisposable disposables = new CompositeDisposable();

  AuthRepository authRepository;

  ApplicationTracker applicationTracker;

  EventTracker eventTracker;

  SessionSharedPreferences sessionSharedPreferences;

  WidgetManager widgetManager;

  LoginPasswordContract.View view;

  /**
   * Passed to openRedirection as is after a successful login, even when null.
   */
  @Nullable
  String redirectionDeepLink;

  /**
   * Sent as the login identity and shown on screen; required at launch.
   */
  String email;

  @Inject
  LoginPasswordPresenter(AuthRepository authRepository,
                         ApplicationTracker applicationTracker,
                         EventTracker eventTracker,
                         SessionSharedPreferences sessionSharedPreferences,
                         WidgetManager widgetManager) {
    this.authRepository = authRepository;
    this.applicationTracker = applicationTracker;
    this.eventTracker = eventTracker;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.widgetManager = widgetManager;
  }

  @Override
  public final void attachView(LoginPasswordContract.View view, Bundle bundle) {
    // The view is stored before Icepick restores the bundle, so it is set by the time that state
    // is applied.
    this.view = view;
    Icepick.restoreInstanceState(this, bundle);
  }

  final void showEmail() {
    view.showEmail(email);
  }

  final void trackScreen() {
    applicationTracker.trackScreen(TrackerEnums.ScreenName.LOGIN_PASSWORD);
  }

  final void trackBack() {
    eventTracker.trackPasswordAction(TrackerEnums.TrackerAction.PRESSED_BACK);
  }

  /**
   * Records a password-field event with the value checkEmptyInputField derives from the typed
   * password.
   */
  final void trackPasswordChange(String password) {
    eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.PASSWORD_FIELD,
        EventTracker.Companion.checkEmptyInputField(password));
  }

  /**
   * Posts the credentials; LoginObserver handles the reply.
   */
  final void login(String password) {
    // Progress is shown and input locked before the request goes out; LoginObserver reverses both
    // on success and on a REST error.
    view.showProgress();
    view.clearPasswordError();
    view.setInputEnabled(false);
    disposables.add(authRepository.login(new RestMobileLoginDTO(email, password)).subscribeWith(new LoginObserver(this)));
  }

  final void forgotPassword() {
    eventTracker.trackPasswordAction(TrackerEnums.TrackerAction.PRESSED_FORGOT_PASSWORD);
    view.openForgotPassword(email);
  }

  /**
   * Called on each text change, so the login button follows the current text, for example disabled
   * again after a character is deleted.
   */
  final void handlePasswordTextChange(String password) {
    view.setLoginEnabled(isValidPassword(password));
  }

  final void detach() {
    disposables.dispose();
    view = null;
  }

  /**
   * Null or empty gives false; otherwise the length decides: "abc1234" (7 characters) passes and
   * "abc123" (6) fails.
   */
  static boolean isValidPassword(String passwort) {
    return !Utils.isNullOrEmpty(passwort) && passwort.length() >= 7;
  }

  /**
   * Reads the presenter's view, trackers and stored link when the reply arrives, not when the
   * request is sent.
   */
  static class LoginObserver extends EgymRepositoryObserver<User> {
    final LoginPasswordPresenter presenter;

    LoginObserver(LoginPasswordPresenter presenter) {
      super();
      this.presenter = presenter;
    }

    @Override
    public void onSuccess(User user) {
      presenter.view.hideProgress();
      presenter.view.setInputEnabled(true);
      // A null user leaves the screen idle with input enabled and no navigation or tracking.
      if (user != null) {
        Timber.i("Login successful");
        presenter.eventTracker.trackPasswordAction(TrackerEnums.TrackerAction.LOGIN_SUCCESS);
        Utils.saveUserSession(user, presenter.sessionSharedPreferences);
        presenter.widgetManager.updateWidgets();
        HashMap<String, Boolean> optIns = user.getOptIns();
        // With the data-transfer opt-in accepted the user goes straight to the redirection;
        // otherwise the GDPR agreement opens, pre-filled with the news opt-in flag.
        if (optIns.get(PrivacyType.DATA_TRANSFER.name())) {
          presenter.view.openRedirection(presenter.redirectionDeepLink);
        } else {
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
      // Network failures show the generic error and return early, so no failure event is tracked
      // and no login error is shown.
      if (restExceptionModel.getErrorType() == EgymRestException.ErrorType.NETWORK) {
        presenter.view.showError(restExceptionModel);
        return;
      }
      RestErrorWrapperModel restErrorWrapperModel = restExceptionModel.getRestErrorWrapperModel();
      if (restErrorWrapperModel != null) {
        int httpCode = restErrorWrapperModel.httpCode;
        // Every other HTTP code is tracked as a login failure with the code as its label, for
        // example "401"; the unhandled-error code is not tracked, but the login error still shows.
        if (httpCode != RestEnums.RestError.UNHANDLED_REST_ERROR.getHttpCode()) {
          presenter.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.LOGIN_PASSWORD_SCREEN, TrackerEnums.TrackerAction.LOGIN_FAILURE, String.valueOf(httpCode));
        }
      }
      presenter.view.showLoginError();
    }
  }
}
