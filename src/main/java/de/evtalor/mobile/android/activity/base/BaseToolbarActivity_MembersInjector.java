/*
 * Injects BaseToolbarActivity's fields, which match BaseDeepLinkActivity's because this class adds
 * no injected fields. injectMembers sets the connectivity manager through
 * BaseActivity_MembersInjector and the rest through BaseDeepLinkActivity_MembersInjector's static
 * setters, fetching one value from each provider.
 */
package de.evtalor.mobile.android.activity.base;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class BaseToolbarActivity_MembersInjector implements MembersInjector<BaseToolbarActivity> {
  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<ApplicationTracker> applicationTrackerProvider;

  private final Provider<CustomDimensions> customDimensionsProvider;

  private final Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private final Provider<BaseDeepLinkPresenter> presenterProvider;

  /**
   * Takes the same six providers, in the same order, as BaseDeepLinkActivity_MembersInjector.
   */
  public BaseToolbarActivity_MembersInjector(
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

  /**
   * Any field added to BaseDeepLinkActivity needs a matching call here, or this subclass leaves
   * that field null.
   */
  @Override
  public void injectMembers(BaseToolbarActivity instance) {
    // The order matches BaseDeepLinkActivity_MembersInjector.injectMembers, so both fill the
    // fields the same way; the presenter is set last through the Object-typed setter that casts
    // it.
    BaseActivity_MembersInjector.injectConnectivityManager(
        instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(
        instance, sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(
        instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(
        instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(
        instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
  }
}
