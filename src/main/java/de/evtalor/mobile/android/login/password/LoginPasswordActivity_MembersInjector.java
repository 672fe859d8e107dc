/*
 * Fills a LoginPasswordActivity's injected fields from seven providers held since construction.
 * injectMembers calls get() once on each provider per call and hands the values to static setters.
 * Fields declared by the base activity classes are set first, through their own injectors, and the
 * subclass's LoginPasswordPresenter is set last. Every constructor argument must be non-null,
 * because each provider is dereferenced with no check.
 */
package de.evtalor.mobile.android.login.password;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class LoginPasswordActivity_MembersInjector
    implements MembersInjector<LoginPasswordActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * Untyped provider: its value goes to the base deep-link injector's presenter hook, so no
   * compile-time type check applies here.
   */
  private Provider dependencyProvider;

  private Provider<LoginPasswordPresenter> presenterProvider;

  public LoginPasswordActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider dependencyProvider,
      Provider<LoginPasswordPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.dependencyProvider = dependencyProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(LoginPasswordActivity instance) {

    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());

    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferencesProvider.get());

    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTrackerProvider.get());

    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensionsProvider.get());

    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalStateProvider.get());

    // The base deep-link injector gets its presenter value from the untyped provider; the typed
    // LoginPasswordPresenter is assigned separately on the next step.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, dependencyProvider.get());

    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Takes Object and casts to LoginPasswordPresenter, so passing any other type fails with a
   * ClassCastException at injection time rather than later in the activity.
   */
  public static void injectPresenter(
      LoginPasswordActivity instance, Object presenter) {
    instance.presenter = (LoginPasswordPresenter) presenter;
  }
}
