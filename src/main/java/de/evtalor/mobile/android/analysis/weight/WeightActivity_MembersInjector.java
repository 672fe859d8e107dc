/*
 * Fills WeightActivity's injected fields from Dagger Providers. The constructor only stores one
 * Provider per dependency and resolves nothing. injectMembers later calls get() on each Provider
 * and hands the result to the static setter of the class level that owns the field: base activity
 * fields first, then the deep-link level, then the user level, and last WeightActivity's own five
 * fields. Every injectMembers call asks each Provider again, so whether instances are shared
 * depends on how each Provider is scoped. The static setters write the activity's package-visible
 * fields directly and can also be called one by one.
 */
package de.evtalor.mobile.android.analysis.weight;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class WeightActivity_MembersInjector implements MembersInjector<WeightActivity> {
  /**
   * Holds seventeen Providers, one per injected field across the activity's class levels. None is
   * resolved until injectMembers runs.
   */
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * A raw Provider, so the value it supplies is not type-checked here and is only checked where
   * the deep-link presenter setter receives it.
   */
  private Provider deepLinkPresenterProvider;

  private Provider<WeightPresenter> presenterProvider;

  private Provider<RatingDialogManager> ratingDialogManagerProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  private Provider<UnitConfig> unitConfigProvider;

  private Provider<LocaleManager> localeManagerProvider;

  /**
   * The constructor stores the Providers without null checks. A null Provider only fails later,
   * when injectMembers calls get() on it.
   */
  public WeightActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider deepLinkPresenterProvider,
      Provider<WeightPresenter> presenterProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<UnitConfig> unitConfigProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.deepLinkPresenterProvider = deepLinkPresenterProvider;
    this.presenterProvider = presenterProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.unitConfigProvider = unitConfigProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  /**
   * Must run before WeightActivity.onCreate uses presenter, unitConfig and the other fields.
   * Superclass fields are written first, then the activity's own fields.
   */
  @Override
  public final void injectMembers(WeightActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    // applicationTrackerProvider is resolved here at the deep-link level, even though it is listed
    // later among the constructor parameters. Injection order follows the class levels, not the
    // parameter order.
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkPresenterProvider.get());
    // These are the user-activity level fields, set from six of the Providers.
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    // The activity's own fields are set last. Each Provider's get() runs again on every injection.
    WeightActivity_MembersInjector.injectPresenter(instance, presenterProvider.get());
    WeightActivity_MembersInjector.injectRatingDialogManager(instance, ratingDialogManagerProvider.get());
    WeightActivity_MembersInjector.injectOnboardingManager(instance, onboardingManagerProvider.get());
    WeightActivity_MembersInjector.injectUnitConfig(instance, unitConfigProvider.get());
    WeightActivity_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
  }

  /**
   * Takes an Object and casts it, so a value of any other type throws ClassCastException here
   * rather than at compile time.
   */
  public static void injectPresenter(WeightActivity instance, Object presenter) {
    instance.presenter = (WeightPresenter) presenter;
  }

  public static void injectRatingDialogManager(WeightActivity instance,
      RatingDialogManager ratingDialogManager) {
    instance.ratingDialogManager = ratingDialogManager;
  }

  public static void injectOnboardingManager(WeightActivity instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * unitConfig must be set before onCreate builds the BodyWeight and configures the input field
   * from it.
   */
  public static void injectUnitConfig(WeightActivity instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  /**
   * localeManager is read only when renderChart draws the chart.
   */
  public static void injectLocaleManager(WeightActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
