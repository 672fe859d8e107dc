/*
 * Copies fourteen dependencies from their providers into a new MaxStrengthActivity instance. The
 * constructor only stores the providers. Nothing is created until injectMembers runs, and it then
 * calls each provider's get() once per injection. Fields declared on the base activity classes are
 * filled first, through their own static injector helpers. The activity's own presenter and
 * onboarding manager are set last, through the two static methods at the end.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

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

public final class MaxStrengthActivity_MembersInjector implements MembersInjector<MaxStrengthActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * This provider has no type argument, so whatever it returns is handed to the base class's
   * injectPresenter without a compile-time type check.
   */
  private Provider baseDependencyProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<MaxStrengthPresenter> presenterProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  /**
   * The arguments are stored in the same order as the fields, so two providers of the same raw
   * type must not be swapped at the call site.
   */
  public MaxStrengthActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider baseDependencyProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<MaxStrengthPresenter> presenterProvider,
      Provider<OnboardingManager> onboardingManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.baseDependencyProvider = baseDependencyProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.presenterProvider = presenterProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
  }

  @Override
  public final void injectMembers(MaxStrengthActivity instance) {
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
    // This fills the presenter field declared higher in the hierarchy. The activity's own
    // MaxStrengthPresenter field is set separately at the end of this method.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(
        instance, baseDependencyProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(
        instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(
        instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectOnboardingManager(instance, onboardingManagerProvider.get());
  }

  /**
   * The parameter is an Object and is cast here, so passing anything that is not a
   * MaxStrengthPresenter throws ClassCastException at injection time.
   */
  public static void injectPresenter(MaxStrengthActivity instance, Object presenter) {
    instance.presenter = (MaxStrengthPresenter) presenter;
  }

  /**
   * A plain field write; a null manager is stored as given.
   */
  public static void injectOnboardingManager(
      MaxStrengthActivity instance, OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }
}
