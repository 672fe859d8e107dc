/*
 * Dagger members injector for LevelActivity. Its constructor stores one Provider per dependency.
 * injectMembers asks each provider for a value and hands it on, first to the static injectors of
 * BaseActivity, BaseDeepLinkActivity, BaseUserActivity and ActionBarWithDrawerActivity, then to
 * LevelActivity's own presenter, onboarding manager and unit config fields. The static inject
 * methods at the end set one of those three fields from a value given directly, without a
 * provider.
 */
package de.evtalor.mobile.android.level;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.metrics.UnitConfig;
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
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class LevelActivity_MembersInjector implements MembersInjector<LevelActivity> {
  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<ConnectivityManager> connectivityManager;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Raw Provider with no type argument; its get() gives an Object that injectMembers passes to
   * BaseDeepLinkActivity's injectPresenter.
   */
  private Provider deepLinkDependency;

  private Provider<RestMobileAuthService> restAuthService;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  private Provider<UserSharedPreferences> userPreferences;

  private Provider<RankingRepository> rankingRepository;

  private Provider<ProfileRepository> profileRepository;

  private Provider<DemoModeManager> demoModeManager;

  private Provider<FirebaseRemoteConfigWrapper> remoteConfigWrapper;

  private Provider<LocaleManager> localeManager;

  private Provider<LevelPresenter> levelPresenterProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  private Provider<UnitConfig> unitConfigProvider;

  /**
   * Only stores the providers; nothing is fetched until injectMembers runs. Callers must pass them
   * in this order, and the raw deepLinkDependency parameter accepts a provider of any type.
   */
  public LevelActivity_MembersInjector(
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<ConnectivityManager> connectivityManager,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkDependency,
      Provider<RestMobileAuthService> restAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager,
      Provider<UserSharedPreferences> userPreferences,
      Provider<RankingRepository> rankingRepository,
      Provider<ProfileRepository> profileRepository,
      Provider<DemoModeManager> demoModeManager,
      Provider<FirebaseRemoteConfigWrapper> remoteConfigWrapper,
      Provider<LocaleManager> localeManager,
      Provider<LevelPresenter> levelPresenterProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<UnitConfig> unitConfigProvider) {
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.connectivityManager = connectivityManager;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkDependency = deepLinkDependency;
    this.restAuthService = restAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
    this.userPreferences = userPreferences;
    this.rankingRepository = rankingRepository;
    this.profileRepository = profileRepository;
    this.demoModeManager = demoModeManager;
    this.remoteConfigWrapper = remoteConfigWrapper;
    this.localeManager = localeManager;
    this.levelPresenterProvider = levelPresenterProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.unitConfigProvider = unitConfigProvider;
  }

  @Override
  public final void injectMembers(LevelActivity instance) {
    // Each get() is called once per injection; whether it returns a shared or a new instance
    // depends on the provider's binding. Base class fields are set first, from BaseActivity
    // outward to ActionBarWithDrawerActivity, before LevelActivity's own fields.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkDependency.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
    // The facebookManager provider fills BaseUserActivity's lifecycle field; LevelActivity itself
    // reaches a Facebook manager through levelPresenter.facebookManager.
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    ActionBarWithDrawerActivity_MembersInjector.injectUserSharedPreferences(instance, userPreferences.get());
    ActionBarWithDrawerActivity_MembersInjector.injectRankingRepository(instance, rankingRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectDemoModeManager(instance, demoModeManager.get());
    ActionBarWithDrawerActivity_MembersInjector.injectFirebaseRemoteConfigWrapper(instance, remoteConfigWrapper.get());
    ActionBarWithDrawerActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    // Assigned directly, since these fields are package-private and this class shares their
    // package.
    instance.levelPresenter = levelPresenterProvider.get();
    instance.onboardingManager = onboardingManagerProvider.get();
    instance.unitConfig = unitConfigProvider.get();
  }

  /**
   * Sets levelPresenter from a given value without a provider, and leaves the base class fields
   * untouched.
   */
  public static void injectPresenter(LevelActivity instance, LevelPresenter levelPresenter) {
    instance.levelPresenter = levelPresenter;
  }

  /**
   * Like injectPresenter, sets only the onboarding manager field.
   */
  public static void injectOnboardingManager(LevelActivity instance, OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * Sets only unitConfig, which LevelActivity passes to every LevelViewModel it builds.
   */
  public static void injectUnitConfig(LevelActivity instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }
}
