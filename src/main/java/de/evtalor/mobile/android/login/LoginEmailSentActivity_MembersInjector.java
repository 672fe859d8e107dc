/*
 * Fills a LoginEmailSentActivity's inherited fields from Dagger providers. The constructor keeps
 * six providers. injectMembers casts the instance and, for each provider in turn, calls get() and
 * passes the value to a static setter on BaseActivity_MembersInjector or
 * BaseDeepLinkActivity_MembersInjector. No field declared on LoginEmailSentActivity itself is set
 * here.
 */
package de.evtalor.mobile.android.login;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class LoginEmailSentActivity_MembersInjector
    implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionSharedPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Raw type; its value goes unchecked into BaseDeepLinkActivity_MembersInjector.injectPresenter.
   */
  private Provider deepLinkProvider;

  public LoginEmailSentActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkProvider) {
    // Providers are only stored here; none is called until injectMembers runs.
    this.connectivityManager = connectivityManager;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Throws ClassCastException for any other type; if a provider throws part way through, the
    // fields after it stay unset.
    LoginEmailSentActivity target = (LoginEmailSentActivity) instance;
    BaseActivity_MembersInjector.injectConnectivityManager(target, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(target, sessionSharedPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(target, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(target, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(target, trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(target, deepLinkProvider.get());
  }
}
