/*
 * Injects AnalysisBioAgeInfoActivity's dependencies. The constructor stores one Provider per
 * member, and injectMembers requests a value from each Provider. It hands the values to the static
 * injectors of the base activity, deep-link activity and user activity in that order, then sets
 * this activity's presenter, unit config and locale manager. Each static injector writes one field
 * on the instance, so the order only decides which assignments happen first.
 */
package de.evtalor.mobile.android.analysis.bioage;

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
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class AnalysisBioAgeInfoActivity_MembersInjector implements MembersInjector<AnalysisBioAgeInfoActivity> {
  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  private Provider<ConnectivityManager> connectivityManager;

  /**
   * Raw Provider whose value is passed untyped to the deep-link base class's presenter injector.
   */
  private Provider deepLinkProvider;

  private Provider<RestMobileAuthService> restAuthService;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  private Provider<AnalysisBioAgeInfoPresenter> presenterProvider;

  private Provider<UnitConfig> unitConfigProvider;

  private Provider<LocaleManager> localeManagerProvider;

  /**
   * Arguments are matched by position; the raw deepLinkProvider parameter accepts any Provider, so
   * the compiler cannot catch a misplaced argument there.
   */
  public AnalysisBioAgeInfoActivity_MembersInjector(
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider<ConnectivityManager> connectivityManager,
      Provider deepLinkProvider,
      Provider<RestMobileAuthService> restAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager,
      Provider<AnalysisBioAgeInfoPresenter> presenterProvider,
      Provider<UnitConfig> unitConfigProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.connectivityManager = connectivityManager;
    this.deepLinkProvider = deepLinkProvider;
    this.restAuthService = restAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
    this.presenterProvider = presenterProvider;
    this.unitConfigProvider = unitConfigProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public void injectMembers(AnalysisBioAgeInfoActivity instance) {
    // Base-class members are injected before this activity's own fields.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // Supplies the deep-link base class's presenter, a different field from the
    // AnalysisBioAgeInfoPresenter injected below.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    // Each get() happens during this call, so the activity receives whatever instance each
    // Provider returns at injection time.
    injectPresenter(instance, presenterProvider.get());
    injectUnitConfig(instance, unitConfigProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
  }

  /**
   * Accepts Object and casts, so a presenter of another type fails with ClassCastException during
   * injection rather than at compile time.
   */
  public static void injectPresenter(AnalysisBioAgeInfoActivity instance, Object presenter) {
    instance.presenter = (AnalysisBioAgeInfoPresenter) presenter;
  }

  public static void injectUnitConfig(AnalysisBioAgeInfoActivity instance,
      UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  public static void injectLocaleManager(AnalysisBioAgeInfoActivity instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
