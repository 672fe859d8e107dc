/*
 * Dagger members injector for MuscleImbalanceInfoActivity that holds twelve providers from
 * construction. On each injectMembers call it resolves every provider once and passes each value
 * to a base-class injector. The activity declares no injected fields of its own, so all of them
 * land in BaseActivity, BaseDeepLinkActivity or BaseUserActivity fields. The applicationTracker
 * set here is the one the info screen's onResume uses to record its screen view.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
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

public final class MuscleImbalanceInfoActivity_MembersInjector
    implements MembersInjector<MuscleImbalanceInfoActivity> {
  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  /**
   * Raw provider whose value goes to BaseDeepLinkActivity_MembersInjector.injectPresenter, typed
   * as that method accepts.
   */
  private Provider deepLinkProvider;

  /**
   * Only stores the providers; no dependency is created until injectMembers calls get().
   */
  public MuscleImbalanceInfoActivity_MembersInjector(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider deepLinkProvider) {
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  /**
   * Fills base-class fields in hierarchy order, starting with BaseActivity, then
   * BaseDeepLinkActivity, then BaseUserActivity.
   */
  @Override
  public final void injectMembers(MuscleImbalanceInfoActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferencesProvider.get());
    // This is the tracker MuscleImbalanceInfoActivity.onResume calls trackScreen on.
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    // Nothing follows the base injectors because the subclass has no injected members.
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
  }
}
