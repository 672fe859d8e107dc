/*
 * Dagger members injector that fills a MuscleImbalanceActivity's injected fields from fourteen
 * providers stored at construction. Each injectMembers call invokes get() once on every provider.
 * It hands the results first to the base-class injectors for BaseActivity, BaseDeepLinkActivity
 * and BaseUserActivity, then sets the activity's own presenter and onboardingManager. Whether a
 * get() returns a shared or a new instance depends on the bindings behind each provider. The two
 * static helpers set those two own fields directly for callers that already hold the values.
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
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class MuscleImbalanceActivity_MembersInjector
    implements MembersInjector<MuscleImbalanceActivity> {
  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<MuscleImbalancePresenter> presenterProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  /**
   * Raw provider whose value goes to BaseDeepLinkActivity_MembersInjector.injectPresenter, a
   * presenter separate from this activity's MuscleImbalancePresenter.
   */
  private Provider deepLinkProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers runs.
   */
  public MuscleImbalanceActivity_MembersInjector(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<MuscleImbalancePresenter> presenterProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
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
    this.presenterProvider = presenterProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.deepLinkProvider = deepLinkProvider;
  }

  @Override
  public final void injectMembers(MuscleImbalanceActivity instance) {
    // Base-class fields are filled before the subclass's own fields, following the class hierarchy
    // from BaseActivity downward.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    // The typed presenter passes through the Object parameter of injectPresenter and is cast back
    // there.
    injectPresenter(instance, presenterProvider.get());
    // Assigns the field directly, with the same effect as injectOnboardingManager.
    instance.onboardingManager = onboardingManagerProvider.get();
  }

  /**
   * Takes Object and casts, so an argument that is not a MuscleImbalancePresenter throws
   * ClassCastException.
   */
  public static void injectPresenter(MuscleImbalanceActivity instance, Object presenter) {
    instance.presenter = (MuscleImbalancePresenter) presenter;
  }

  public static void injectOnboardingManager(MuscleImbalanceActivity instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }
}
