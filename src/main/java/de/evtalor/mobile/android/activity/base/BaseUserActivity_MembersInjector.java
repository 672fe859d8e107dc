/*
 * Injects twelve dependencies into a BaseUserActivity, each taken from its own javax.inject
 * Provider. The constructor only stores the providers, and nothing is resolved until injectMembers
 * runs. That method calls get() once on each provider. It first fills the inherited BaseActivity
 * and BaseDeepLinkActivity fields through those classes' static helpers, then assigns this class's
 * six own fields. The static inject methods below are single-field setters, so injectors for
 * subclasses, such as the refresh activity's, can reuse them instead of writing the fields
 * themselves.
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

public final class BaseUserActivity_MembersInjector implements MembersInjector {
  /**
   * One provider per injected field; the field order matches the constructor parameters and the
   * order in which injectMembers resolves them.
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
   * Providers are stored as given, with no null checks. A null provider only fails later, with a
   * NullPointerException when injectMembers calls get() on it.
   */
  public BaseUserActivity_MembersInjector(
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
    // The raw Object is cast without a check, so anything that is not a BaseUserActivity or a
    // subclass throws ClassCastException before any field is set.
    BaseUserActivity activity = (BaseUserActivity) instance;
    // Superclass fields are set first, through the helpers of the classes that declare them, so
    // one piece of assignment code serves every activity in the hierarchy.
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
    // These six fields belong to BaseUserActivity itself and are assigned directly here; the
    // static methods below perform the same writes for callers outside injectMembers.
    activity.authService = restMobileAuthServiceProvider.get();
    activity.cacheConfig = networkCacheConfigProvider.get();
    activity.facebookManager = facebookManagerProvider.get();
    activity.widgetManager = widgetManagerProvider.get();
    activity.networkManager = networkManagerProvider.get();
    activity.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets only authService. BaseUserRefreshActivity_MembersInjector calls this so its injectMembers
   * can fill the same field on a subclass instance.
   */
  public static void injectRestMobileAuthService(BaseUserActivity targetUserActivity, RestMobileAuthService restMobileAuthService) {
    targetUserActivity.authService = restMobileAuthService;
  }

  /**
   * Each helper writes exactly one field and consults no provider, so the caller passes in a value
   * it has already resolved.
   */
  public static void injectNetworkCacheConfig(BaseUserActivity targetUserActivity, NetworkCacheConfig networkCacheConfig) {
    targetUserActivity.cacheConfig = networkCacheConfig;
  }

  public static void injectFacebookManagerLifeCycle(BaseUserActivity targetUserActivity, FacebookManager facebookManager) {
    targetUserActivity.facebookManager = facebookManager;
  }

  public static void injectWidgetManager(BaseUserActivity targetUserActivity, WidgetManager widgetManager) {
    targetUserActivity.widgetManager = widgetManager;
  }

  public static void injectNetworkManager(BaseUserActivity targetUserActivity, NetworkManager networkManager) {
    targetUserActivity.networkManager = networkManager;
  }

  public static void injectJobManager(BaseUserActivity targetUserActivity, JobManager jobManager) {
    targetUserActivity.jobManager = jobManager;
  }
}
