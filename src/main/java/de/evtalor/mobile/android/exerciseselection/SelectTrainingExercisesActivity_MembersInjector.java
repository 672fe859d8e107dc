/*
 * Fills the injected fields of a SelectTrainingExercisesActivity from sixteen providers handed to
 * the constructor. injectMembers works down the class hierarchy: it hands the fields declared by
 * the base, deep-link, user and select-exercise activities to those classes' own injectors, then
 * sets this activity's presenter, onboarding manager and locale manager. Each provider's get() is
 * called once per injectMembers call, so whether an activity gets a shared or a fresh object
 * depends on how that provider is bound. The static inject methods set one field each from a value
 * the caller already holds.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class SelectTrainingExercisesActivity_MembersInjector implements MembersInjector<SelectTrainingExercisesActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * Untyped provider whose value goes to BaseDeepLinkActivity_MembersInjector.injectPresenter in
   * injectMembers, so the type it must produce is set by that method, not by this field.
   */
  private Provider eventTrackerProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<RecentExerciseController> recentExerciseControllerProvider;

  private Provider<SelectTrainingExercisesPresenter> selectTrainingExercisesPresenterProvider;

  private Provider<OnboardingManager> onboardingManagerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  /**
   * Only stores the providers and calls no get(), so no dependency is created until injectMembers
   * runs.
   */
  public SelectTrainingExercisesActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider eventTrackerProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<RecentExerciseController> recentExerciseControllerProvider,
      Provider<SelectTrainingExercisesPresenter> selectTrainingExercisesPresenterProvider,
      Provider<OnboardingManager> onboardingManagerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.recentExerciseControllerProvider = recentExerciseControllerProvider;
    this.selectTrainingExercisesPresenterProvider = selectTrainingExercisesPresenterProvider;
    this.onboardingManagerProvider = onboardingManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public void injectMembers(final SelectTrainingExercisesActivity instance) {
    // Inherited fields are set first, from the top of the hierarchy down, so every base-class
    // dependency is in place before this class's own fields are assigned.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalStateProvider.get());
    // This is the base deep-link injector's presenter setter; this activity's own presenter is set
    // separately below through the local injectPresenter.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, eventTrackerProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    BaseSelectExerciseActivity_MembersInjector.injectRecentExerciseController(instance, recentExerciseControllerProvider.get());
    // Calls the static injectPresenter of this class, which casts the provided value to
    // SelectTrainingExercisesPresenter.
    injectPresenter(instance, selectTrainingExercisesPresenterProvider.get());
    // Direct field assignment with the same effect as injectOnboardingManager and
    // injectLocaleManager; it compiles because the fields are visible within this package.
    instance.onboardingManager = onboardingManagerProvider.get();
    instance.localeManager = localeManagerProvider.get();
  }

  /**
   * Takes Object and casts it, so any value that is not a SelectTrainingExercisesPresenter throws
   * ClassCastException here, while null passes through and leaves the field null.
   */
  public static void injectPresenter(SelectTrainingExercisesActivity instance, Object presenter) {
    instance.presenter = (SelectTrainingExercisesPresenter) presenter;
  }

  /**
   * Single-field setter for callers that already hold the dependency and need no provider.
   */
  public static void injectOnboardingManager(SelectTrainingExercisesActivity instance,
      OnboardingManager onboardingManager) {
    instance.onboardingManager = onboardingManager;
  }

  public static void injectLocaleManager(SelectTrainingExercisesActivity instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
