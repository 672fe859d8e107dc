/*
 * Injects RankingActivity's dependencies through Dagger's MembersInjector, keeping one Provider
 * per dependency. injectMembers calls each provider's get and passes the value to the static
 * helpers of each class, in this order: BaseActivity, BaseDeepLinkActivity, BaseUserActivity,
 * ActionBarWithDrawerActivity, then RankingActivity's own. The static helpers at the end assign
 * RankingActivity's fields directly, so those fields must be visible within the package. The
 * profileRepository and localeManager providers each feed a superclass field and the activity's
 * own profileRepository2 and localeManager2. Each use is a separate get call.
 */
package de.evtalor.mobile.android.activity;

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
import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class RankingActivity_MembersInjector implements MembersInjector<RankingActivity> {
  /**
   * Each Provider is assigned once in the constructor and asked for a value only in injectMembers.
   */
  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * A raw Provider, so get returns Object. Its value goes to BaseDeepLinkActivity's
   * injectPresenter.
   */
  private Provider dataProvider;

  private Provider<RestMobileAuthService> authService;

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

  private Provider<GDPRRepository> gdprRepository;

  private Provider<NetworkCacheManager> networkCacheManager;

  private Provider<OnboardingManager> onboardingManager;

  private Provider<ConnectivityManager> connectivityManager;

  /**
   * Only stores the providers. No dependency is obtained until injectMembers runs.
   */
  public RankingActivity_MembersInjector(
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider dataProvider,
      Provider<RestMobileAuthService> authService,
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
      Provider<GDPRRepository> gdprRepository,
      Provider<NetworkCacheManager> networkCacheManager,
      Provider<OnboardingManager> onboardingManager,
      Provider<ConnectivityManager> connectivityManager) {
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.dataProvider = dataProvider;
    this.authService = authService;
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
    this.gdprRepository = gdprRepository;
    this.networkCacheManager = networkCacheManager;
    this.onboardingManager = onboardingManager;
    this.connectivityManager = connectivityManager;
  }

  @Override
  public final void injectMembers(RankingActivity instance) {
    // Each get may create a new instance or return a shared one, depending on how the binding is
    // scoped.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // The raw provider's value is passed on without a cast here.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, dataProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, authService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    // The ActionBarWithDrawerActivity fields are set before the RankingActivity-specific ones.
    ActionBarWithDrawerActivity_MembersInjector.injectUserSharedPreferences(instance, userPreferences.get());
    ActionBarWithDrawerActivity_MembersInjector.injectRankingRepository(instance, rankingRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectDemoModeManager(instance, demoModeManager.get());
    ActionBarWithDrawerActivity_MembersInjector.injectFirebaseRemoteConfigWrapper(instance, remoteConfigWrapper.get());
    ActionBarWithDrawerActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    // A second get on the same provider used for the superclass field. Both fields hold the same
    // object only if the binding is scoped.
    injectProfileRepository(instance, profileRepository.get());
    injectGdprRepository(instance, gdprRepository.get());
    injectNetworkCacheManager(instance, networkCacheManager.get());
    injectOnboardingManager(instance, onboardingManager.get());
    // Likewise a second localeManager get. localeManager2 is the field that onCreate uses for the
    // tab label locale.
    injectLocaleManager(instance, localeManager.get());
  }

  /**
   * Public static helpers that assign one field each. injectMembers calls them, and other code can
   * call them for a single field.
   */
  public static void injectProfileRepository(RankingActivity instance,
      ProfileRepository profileRepository) {
    // Writes the activity's own profileRepository2, the repository used for friend requests and
    // deletion.
    instance.profileRepository2 = profileRepository;
  }

  public static void injectGdprRepository(RankingActivity instance, GDPRRepository gdprRepository) {
    // Writes the public gdprRepository field.
    instance.gdprRepository = gdprRepository;
  }

  public static void injectNetworkCacheManager(RankingActivity instance,
      NetworkCacheManager networkCacheManager) {
    // Writes the cache manager that deleteFriend uses to force a ranking refresh.
    instance.networkCacheManager = networkCacheManager;
  }

  public static void injectOnboardingManager(RankingActivity instance,
      OnboardingManager onboardingManager) {
    // Writes the onboarding manager that onCreate checks before adding the page listener.
    instance.onboardingManager = onboardingManager;
  }

  public static void injectLocaleManager(RankingActivity instance, LocaleManager localeManager) {
    // Writes localeManager2, the field read in onCreate.
    instance.localeManager2 = localeManager;
  }
}
