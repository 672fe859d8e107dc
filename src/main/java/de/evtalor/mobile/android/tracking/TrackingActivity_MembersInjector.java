/*
 * Fills every injectable field of a TrackingActivity from twenty-three providers stored at
 * construction. The constructor only keeps the providers, and each get() runs in injectMembers.
 * injectMembers first hands the values to the static setters of the BaseActivity,
 * BaseDeepLinkActivity, BaseUserActivity and ActionBarWithDrawerActivity injectors, in that order.
 * It then writes TrackingActivity's own fields through the static setters declared here. Each of
 * those setters writes one field and can also be called on its own with a value obtained
 * elsewhere.
 */
package de.evtalor.mobile.android.tracking;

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
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

/**
 * One instance can inject any number of activities: its providers are assigned only in the
 * constructor, and every injectMembers call asks them for fresh values.
 */
public final class TrackingActivity_MembersInjector implements
    MembersInjector<TrackingActivity> {
  /**
   * Each provider field is assigned once, in the constructor, and read only in injectMembers.
   */
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionSharedPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Has no type argument, so get() returns Object and nothing checks at compile time what the
   * deep-link base class receives from it.
   */
  private Provider deepLinkDependency;

  private Provider<RestMobileAuthService> restMobileAuthService;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  private Provider<UserSharedPreferences> userSharedPreferences;

  private Provider<RankingRepository> rankingRepository;

  private Provider<ProfileRepository> profileRepository;

  private Provider<DemoModeManager> demoModeManager;

  private Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapper;

  private Provider<LocaleManager> localeManager;

  /**
   * Serves TrackingActivity's own presenter field, which is separate from the deep-link presenter
   * filled from deepLinkDependency.
   */
  private Provider<TrackingPresenter> trackingPresenter;

  private Provider<UnitConfig> unitConfig;

  private Provider<RatingDialogManager> ratingDialogManager;

  private Provider<OnboardingManager> onboardingManager;

  private Provider<EventTracker> eventTracker;

  /**
   * Takes the providers in the same order as the fields and stores each without calling get(), so
   * no dependency is created until injectMembers runs. Because deepLinkDependency is a raw
   * Provider, a provider of any type is accepted in that position.
   */
  public TrackingActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkDependency,
      Provider<RestMobileAuthService> restMobileAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager,
      Provider<UserSharedPreferences> userSharedPreferences,
      Provider<RankingRepository> rankingRepository,
      Provider<ProfileRepository> profileRepository,
      Provider<DemoModeManager> demoModeManager,
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapper,
      Provider<LocaleManager> localeManager,
      Provider<TrackingPresenter> trackingPresenter,
      Provider<UnitConfig> unitConfig,
      Provider<RatingDialogManager> ratingDialogManager,
      Provider<OnboardingManager> onboardingManager,
      Provider<EventTracker> eventTracker) {
    this.connectivityManager = connectivityManager;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkDependency = deepLinkDependency;
    this.restMobileAuthService = restMobileAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
    this.userSharedPreferences = userSharedPreferences;
    this.rankingRepository = rankingRepository;
    this.profileRepository = profileRepository;
    this.demoModeManager = demoModeManager;
    this.firebaseRemoteConfigWrapper = firebaseRemoteConfigWrapper;
    this.localeManager = localeManager;
    this.trackingPresenter = trackingPresenter;
    this.unitConfig = unitConfig;
    this.ratingDialogManager = ratingDialogManager;
    this.onboardingManager = onboardingManager;
    this.eventTracker = eventTracker;
  }

  /**
   * Values are fetched and written one at a time. If a provider's get() throws, the fields set
   * before it keep their values and the ones after it are not written.
   */
  @Override
  public void injectMembers(TrackingActivity instance) {
    // BaseActivity's field is set first, through that class's own static setter rather than by
    // direct assignment.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // The deep-link base setter receives the untyped value, while TrackingActivity's own presenter
    // is set further down from trackingPresenter.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkDependency.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    ActionBarWithDrawerActivity_MembersInjector.injectUserSharedPreferences(instance, userSharedPreferences.get());
    ActionBarWithDrawerActivity_MembersInjector.injectRankingRepository(instance, rankingRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectProfileRepository(instance, profileRepository.get());
    ActionBarWithDrawerActivity_MembersInjector.injectDemoModeManager(instance, demoModeManager.get());
    ActionBarWithDrawerActivity_MembersInjector.injectFirebaseRemoteConfigWrapper(instance, firebaseRemoteConfigWrapper.get());
    // localeManager.get() is called again further down for TrackingActivity's own localeManager,
    // and jobManager.get() likewise for its own jobManager. Whether both fields hold the same
    // instance depends on the provider's scope.
    ActionBarWithDrawerActivity_MembersInjector.injectLocaleManager(instance, localeManager.get());
    // From here on, the fields written belong to TrackingActivity itself, and all base-class
    // fields are already set.
    injectPresenter(instance, trackingPresenter.get());
    injectUnitConfig(instance, unitConfig.get());
    injectRatingDialogManager(instance, ratingDialogManager.get());
    injectOnboardingManager(instance, onboardingManager.get());
    injectLocaleManager(instance, localeManager.get());
    injectJobManager(instance, jobManager.get());
    // None of these setters reads a field that another setter wrote, so the order only decides
    // which fields are already filled if a provider throws.
    injectEventTracker(instance, eventTracker.get());
  }

  /**
   * Accepts Object and casts to TrackingPresenter, so passing anything else fails here with
   * ClassCastException rather than at compile time.
   */
  public static void injectPresenter(TrackingActivity instance, Object presenter) {
    instance.presenter = (TrackingPresenter) presenter;
  }

  public static void injectUnitConfig(TrackingActivity instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  public static void injectRatingDialogManager(TrackingActivity instance,
                                               RatingDialogManager ratingDialogManager) {
    instance.ratingDialogManager = ratingDialogManager;
  }

  public static void injectOnboardingManager(TrackingActivity instance,
                                             OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  /**
   * Writes TrackingActivity's own localeManager, a separate field from the one set through
   * ActionBarWithDrawerActivity_MembersInjector.injectLocaleManager.
   */
  public static void injectLocaleManager(TrackingActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * Writes TrackingActivity's own jobManager, a separate field from the one set through
   * BaseUserActivity_MembersInjector.injectJobManager.
   */
  public static void injectJobManager(TrackingActivity instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }

  public static void injectEventTracker(TrackingActivity instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
