/*
 * Injects BaseDeepLinkActivity's fields from Dagger providers. injectMembers first passes the
 * connectivity manager to BaseActivity_MembersInjector, then assigns the four tracking and session
 * fields, and sets the presenter last. Each public static inject method sets one field, and
 * BaseToolbarActivity_MembersInjector calls them so subclasses get the same fields filled.
 */
package de.evtalor.mobile.android.activity.base;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class BaseDeepLinkActivity_MembersInjector implements MembersInjector<BaseDeepLinkActivity> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<ApplicationTracker> applicationTrackerProvider;

  private final Provider<CustomDimensions> customDimensionsProvider;

  private final Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private final Provider<BaseDeepLinkPresenter> presenterProvider;

  /**
   * The providers are only stored here; no value is fetched until injectMembers runs.
   */
  public BaseDeepLinkActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider<BaseDeepLinkPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(BaseDeepLinkActivity instance) {
    // Each provider's get is called once per injection, in this order; whether it returns a shared
    // or a new instance depends on the provider's binding.
    BaseActivity_MembersInjector.injectConnectivityManager(
        instance, connectivityManagerProvider.get());
    instance.sessionPreferences = sessionPreferencesProvider.get();
    instance.applicationTracker = applicationTrackerProvider.get();
    instance.customDimensions = customDimensionsProvider.get();
    instance.trackingGlobalState = trackingGlobalStateProvider.get();
    // Goes through injectPresenter, which takes Object and casts it, so a value of any other type
    // fails here with ClassCastException.
    injectPresenter(instance, presenterProvider.get());
  }

  /**
   * Sets only sessionPreferences, so subclass injectors can fill the inherited fields one by one.
   */
  public static void injectSessionSharedPreferences(
      BaseDeepLinkActivity instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectApplicationTracker(
      BaseDeepLinkActivity instance, ApplicationTracker applicationTracker) {
    instance.applicationTracker = applicationTracker;
  }

  public static void injectCustomDimensions(
      BaseDeepLinkActivity instance, CustomDimensions customDimensions) {
    instance.customDimensions = customDimensions;
  }

  public static void injectTrackingGlobalState(
      BaseDeepLinkActivity instance, TrackingGlobalState trackingGlobalState) {
    instance.trackingGlobalState = trackingGlobalState;
  }

  /**
   * The parameter is typed Object; the cast to BaseDeepLinkPresenter happens on assignment.
   */
  public static void injectPresenter(BaseDeepLinkActivity instance, Object presenter) {
    instance.presenter = (BaseDeepLinkPresenter) presenter;
  }
}
