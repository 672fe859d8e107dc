/*
 * Fills every injected field of an OptOutActivity from fourteen providers. injectMembers takes one
 * value from each provider and writes the shared fields through the static helpers of the
 * BaseActivity, BaseDeepLinkActivity and BaseUserActivity injectors, in that order. It then sets
 * the two fields OptOutActivity declares itself. The static helpers below set only those two
 * fields, for callers that already hold the values. Providers are kept rather than values, so each
 * injection asks them afresh, and what comes back depends on how each provider is scoped.
 */
package de.evtalor.mobile.android.activity;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class OptOutActivity_MembersInjector implements MembersInjector<OptOutActivity> {
  /**
   * One provider per injected field, in the same order as the constructor parameters and the
   * writes in injectMembers. Adding a dependency means updating all three together.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private Provider facebookProvider;

  private Provider<RestMobileAuthService> restAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<UserSharedPreferences> userPreferencesProvider;

  /**
   * Stores the providers only. None is called until injectMembers runs, so a provider that cannot
   * build its value fails at injection time, not here.
   */
  public OptOutActivity_MembersInjector(Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider, Provider facebookProvider,
      Provider<RestMobileAuthService> restAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider, Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider, Provider<EventTracker> eventTrackerProvider,
      Provider<UserSharedPreferences> userPreferencesProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.facebookProvider = facebookProvider;
    this.restAuthServiceProvider = restAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
  }

  /**
   * Calls get() once per provider per call, in declaration order, so injecting two activities
   * draws two values from each provider. The first exception thrown by a get() stops the sequence
   * and leaves the later fields unset.
   */
  @Override
  public final void injectMembers(OptOutActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, facebookProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    // The two fields declared on OptOutActivity are assigned directly, after all the writes made
    // through the base injectors.
    instance.eventTracker = eventTrackerProvider.get();
    instance.userPreferences = userPreferencesProvider.get();
  }

  /**
   * Sets only eventTracker and leaves every other field untouched. Use it when the value is
   * already at hand and no provider is needed.
   */
  public static void injectEventTracker(OptOutActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  /**
   * Same as above, but for userPreferences only.
   */
  public static void injectUserSharedPreferences(OptOutActivity instance,
      UserSharedPreferences userPreferences) {
    instance.userPreferences = userPreferences;
  }
}
