package de.evtalor.mobile.android.login.password;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileLoginDTO;
import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.widget.WidgetManager;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter for the password step of login; holds the email and optional deep link read from
 * extras.
 */
public class LoginPasswordPresenter implements DartInjectable, LoginPasswordContract.Presenter {

  final CompositeDisposable disposables = new CompositeDisposable();

  AuthRepository authRepository;

  ApplicationTracker applicationTracker;

  EventTracker eventTracker;

  SessionSharedPreferences sessionSharedPreferences;

  WidgetManager widgetManager;

  LoginPasswordContract.View view;

  @Nullable
  String redirectionDeepLink;

  /**
   * Required extra; injection throws if it is missing.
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

  final void trackPasswordChange(String password) {
    eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.PASSWORD_FIELD,
        EventTracker.Companion.checkEmptyInputField(password));
  }

  /**
   * Posts the credentials; LoginPasswordPresenter$1 handles the reply.
   */
  final void login(String password) {
    view.clearPassword();
    view.showLoadingIndicator();
    view.setInputEnabled(false);
    disposables.add(authRepository.login(new RestMobileLoginDTO(email, password)).subscribeWith(new LoginPasswordPresenter$1(this)));
  }

  final void forgotPassword() {
    eventTracker.trackPasswordAction(TrackerEnums.TrackerAction.PRESSED_FORGOT_PASSWORD);
    view.showPasswordError(email);
  }

  final void handlePasswordTextChange(String password) {
    view.setLoginEnabled(isValidPassword(password));
  }

  final void detach() {
    disposables.dispose();
    view = null;
  }

  /**
   * Null or empty fails; otherwise at least 7 characters are needed, so "abcdef" fails and
   * "abcdefg" passes.
   */
  static boolean isValidPassword(String passwort) {
    return !Utils.isNullOrEmpty(passwort) && passwort.length() >= 7;
  }
}
