/*
 * Fills the injected fields of an AnalysisHomeActivity from a fixed set of Providers captured at
 * construction. injectMembers draws one value from each provider and passes it to the static
 * inject helpers of the superclass injectors, in groups for the base activity, the deep-link
 * activity, the user activity and then the drawer activity. The activity's own presenter is set
 * last. Each injectMembers call invokes get() once per provider, so whether the activity shares an
 * object with other users depends on how that provider is scoped. The static injectPresenter sets
 * only the presenter field.
 */
package de.evtalor.mobile.android.analysis.home;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class AnalysisHomeActivity_MembersInjector implements MembersInjector<AnalysisHomeActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * Raw Provider type, so get() yields a plain Object with no compile-time type check here. Its
   * value goes to the deep-link superclass's injectPresenter helper.
   */
  private Provider deepLinkDependencyProvider;

  private Provider<RestMobileAuthService> restAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<UserSharedPreferences> userPreferencesProvider;

  private Provider<RankingRepository> rankingRepositoryProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  private Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<AnalysisHomePresenter> presenterProvider;

  /**
   * Only stores the nineteen providers; nothing is fetched or built until injectMembers runs.
   * Providers are not null-checked, so a null one fails with a NullPointerException at its get()
   * call in injectMembers, not here.
   */
  public AnalysisHomeActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider deepLinkDependencyProvider,
      Provider<RestMobileAuthService> restAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<UserSharedPreferences> userPreferencesProvider,
      Provider<RankingRepository> rankingRepositoryProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<AnalysisHomePresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.deepLinkDependencyProvider = deepLinkDependencyProvider;
    this.restAuthServiceProvider = restAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.rankingRepositoryProvider = rankingRepositoryProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public void injectMembers(AnalysisHomeActivity instance) {
    // Inherited fields are filled first, from the base activity down the inheritance chain, and
    // the activity's own presenter comes last. Every provider's get() runs inside this call, so
    // any object creation or provider failure happens during injection.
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
    BaseDeepLinkActivity_MembersInjector.injectPresenter(
        instance, deepLinkDependencyProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(
        instance, restAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(
        instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(
        instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(
        instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(
        instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(
        instance, jobManagerProvider.get());
    ActionBarWithDrawerActivity_MembersInjector.injectUserSharedPreferences(
        instance, userPreferencesProvider.get());
    ActionBarWithDrawerActivity_MembersInjector.injectRankingRepository(
        instance, rankingRepositoryProvider.get());
    ActionBarWithDrawerActivity_MembersInjector.injectProfileRepository(
        instance, profileRepositoryProvider.get());
    ActionBarWithDrawerActivity_MembersInjector.injectDemoModeManager(
        instance, demoModeManagerProvider.get());
    ActionBarWithDrawerActivity_MembersInjector.injectFirebaseRemoteConfigWrapper(
        instance, remoteConfigProvider.get());
    ActionBarWithDrawerActivity_MembersInjector.injectLocaleManager(
        instance, localeManagerProvider.get());
    // Assigned inline rather than through injectPresenter. This compiles because the field is
    // visible from this package, where AnalysisHomeActivity also lives.
    instance.presenter = presenterProvider.get();
  }

  /**
   * Sets the presenter alone and leaves every inherited field untouched. injectMembers does not
   * call it but makes the same assignment itself.
   */
  public static void injectPresenter(
      AnalysisHomeActivity instance, AnalysisHomePresenter presenter) {
    instance.presenter = presenter;
  }
}
