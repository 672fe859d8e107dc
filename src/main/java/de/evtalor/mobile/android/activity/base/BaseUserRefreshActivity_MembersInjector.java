/*
 * Injects a BaseUserRefreshActivity with the same twelve dependencies as its parent activity,
 * because the refresh activity declares no injected fields of its own; its refreshLayout and
 * refreshing fields are left untouched. As in the parent injector, the constructor only stores
 * providers, and injectMembers resolves each one with a single get() call. Unlike the parent,
 * every write is delegated to the static helpers of the BaseActivity, BaseDeepLinkActivity and
 * BaseUserActivity injectors, so each field assignment lives in one place, in the injector of the
 * class that declares it.
 */
package de.evtalor.mobile.android.activity.base;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class BaseUserRefreshActivity_MembersInjector implements MembersInjector {
  /**
   * The field list and order mirror BaseUserActivity_MembersInjector exactly. If a dependency is
   * added to the parent activity and not added here, the refresh activity is left with that field
   * null.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private Provider<SessionSharedPreferences> sessionPreferencesProvider;
  private Provider<ApplicationTracker> applicationTrackerProvider;
  private Provider<CustomDimensions> customDimensionsProvider;
  private Provider<TrackingGlobalState> trackingGlobalStateProvider;
  private Provider<BaseDeepLinkPresenter> deepLinkPresenterProvider;
  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;
  private Provider<NetworkCacheConfig> networkCacheConfigProvider;
  private Provider<FacebookManager> facebookManagerProvider;
  private Provider<WidgetManager> widgetManagerProvider;
  private Provider<NetworkManager> networkManagerProvider;
  private Provider<JobManager> jobManagerProvider;

  /**
   * Stores the twelve providers unchanged. No get() call happens here, so nothing is resolved
   * until injectMembers runs.
   */
  public BaseUserRefreshActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider<BaseDeepLinkPresenter> deepLinkPresenterProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.deepLinkPresenterProvider = deepLinkPresenterProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
  }
  @Override
  public final void injectMembers(Object instance) {
    // Unchecked cast: an instance of any other type throws ClassCastException before any field is
    // written.
    BaseUserRefreshActivity activity = (BaseUserRefreshActivity) instance;
    // Injection runs from the root of the hierarchy downwards: BaseActivity's field first, then
    // the five BaseDeepLinkActivity fields, then the six BaseUserActivity fields.
    BaseActivity_MembersInjector.injectConnectivityManager(activity, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(
        activity,
        sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(
        activity,
        applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(
        activity,
        customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(
        activity,
        trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(
        activity,
        deepLinkPresenterProvider.get());
    // The parent injector's static helpers are used here instead of writing fields like
    // activity.authService directly, so each field assignment stays in the injector of the class
    // that declares it.
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(
        activity,
        restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(
        activity,
        networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(
        activity,
        facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(
        activity,
        widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(
        activity,
        networkManagerProvider.get());
    // This is the last provider resolved. If any earlier get() throws, the fields after it stay
    // unset and the activity is only partly injected.
    BaseUserActivity_MembersInjector.injectJobManager(
        activity,
        jobManagerProvider.get());
  }
}
