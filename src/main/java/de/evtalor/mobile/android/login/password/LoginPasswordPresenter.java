package de.evtalor.mobile.android.login.password;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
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
  public final void attach(LoginPasswordContract.View view, Bundle bundle) {
    // The view is stored before Icepick.b runs on the bundle, so it is set by the time that state
    // is applied.
    this.view = view;
    Icepick.restoreInstanceState(this, bundle);
  }

  /**
   * Null or empty fails; otherwise at least 7 characters are needed, so "abcdef" fails and
   * "abcdefg" passes.
   */
  static boolean isValidPassword(String passwort) {
    return !Utils.isNullOrEmpty(passwort) && passwort.length() >= 7;
  }
}
