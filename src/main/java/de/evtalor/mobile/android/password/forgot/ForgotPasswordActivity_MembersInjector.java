/*
 * Fills the injected fields of a ForgotPasswordActivity: the connectivity manager for
 * BaseActivity, then preferences, trackers and the deep-link presenter for BaseDeepLinkActivity,
 * and finally its own presenter. Unlike the password screens, it sets no BaseUserActivity
 * services, and it assigns the presenter through a static helper of its own.
 */
package de.evtalor.mobile.android.password.forgot;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class ForgotPasswordActivity_MembersInjector
    implements MembersInjector<ForgotPasswordActivity> {
  private Provider<ApplicationTracker> applicationTracker;

  private Provider<TrackingGlobalState> trackingGlobalState;

  private Provider<CustomDimensions> customDimensions;

  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ConnectivityManager> connectivityManager;

  /**
   * Raw Provider, so its value reaches BaseDeepLinkActivity's helper as an unchecked Object.
   */
  private Provider deepLinkProvider;

  private Provider<ForgotPasswordPresenter> presenter;

  public ForgotPasswordActivity_MembersInjector(
      Provider<ApplicationTracker> applicationTracker,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider<CustomDimensions> customDimensions,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ConnectivityManager> connectivityManager,
      Provider deepLinkProvider,
      Provider<ForgotPasswordPresenter> presenter) {
    this.applicationTracker = applicationTracker;
    this.trackingGlobalState = trackingGlobalState;
    this.customDimensions = customDimensions;
    this.sessionPreferences = sessionPreferences;
    this.connectivityManager = connectivityManager;
    this.deepLinkProvider = deepLinkProvider;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(ForgotPasswordActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(
        instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(
        instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(
        instance, trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkProvider.get());
    injectPresenter(instance, presenter.get());
  }

  /**
   * Takes Object and casts it to ForgotPasswordPresenter, so a value of another type throws
   * ClassCastException at injection time; null passes the cast and leaves the field null.
   */
  public static void injectPresenter(ForgotPasswordActivity instance, Object value) {
    instance.presenter = (ForgotPasswordPresenter) value;
  }
}
