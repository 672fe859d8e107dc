/*
 * Provides TrackingPresenter instances to Dagger. The factory keeps one javax.inject Provider per
 * dependency, and get() asks each provider for a value and passes the values to the presenter's
 * constructor. create() builds the factory from the same providers, and newTrackingPresenter
 * builds a presenter straight from values the caller already holds. The argument order is the same
 * in the constructor, create(), get() and newTrackingPresenter(). That order must match the
 * TrackingPresenter constructor, because each method passes its arguments through by position. No
 * shared state exists beyond the stored providers.
 */
package de.evtalor.mobile.android.tracking;

import dagger.internal.Factory;

import de.evtalor.mobile.android.factory.ExerciseFactory;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.SystemManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AccountSettingsRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.repository.UpdateRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

/**
 * Every get() builds a new presenter from the thirteen providers, in constructor order.
 */
public final class TrackingPresenter_Factory implements Factory<TrackingPresenter> {
  /**
   * Providers are kept rather than the values, so nothing is resolved when the factory is built;
   * each provider is asked only inside get().
   */
  private final Provider<ApplicationTracker> applicationTrackerProvider;

  private final Provider<SessionDetailsController> sessionDetailsControllerProvider;

  private final Provider<AccountSettingsRepository> accountSettingsRepositoryProvider;

  private final Provider<NetworkCacheManager> networkCacheManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<ExerciseFactory> exerciseFactoryProvider;

  private final Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider;

  private final Provider<DemoModeManager> demoModeManagerProvider;

  private final Provider<UserSharedPreferences> userSharedPreferencesProvider;

  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<SyncExercisesService> syncExercisesServiceProvider;

  private final Provider<UpdateRepository> updateRepositoryProvider;

  private final Provider<SystemManager> systemManagerProvider;

  /**
   * Stores each provider as given, with no null check and without calling it. A null provider
   * therefore fails only later, with a NullPointerException in get().
   */
  public TrackingPresenter_Factory(Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<SessionDetailsController> sessionDetailsControllerProvider,
      Provider<AccountSettingsRepository> accountSettingsRepositoryProvider,
      Provider<NetworkCacheManager> networkCacheManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ExerciseFactory> exerciseFactoryProvider,
      Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<UserSharedPreferences> userSharedPreferencesProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<SyncExercisesService> syncExercisesServiceProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<SystemManager> systemManagerProvider) {
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.sessionDetailsControllerProvider = sessionDetailsControllerProvider;
    this.accountSettingsRepositoryProvider = accountSettingsRepositoryProvider;
    this.networkCacheManagerProvider = networkCacheManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.exerciseFactoryProvider = exerciseFactoryProvider;
    this.remoteConfigProvider = remoteConfigProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.userSharedPreferencesProvider = userSharedPreferencesProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.syncExercisesServiceProvider = syncExercisesServiceProvider;
    this.updateRepositoryProvider = updateRepositoryProvider;
    this.systemManagerProvider = systemManagerProvider;
  }

  /**
   * Each call asks every provider again. Whether it returns a fresh or a shared instance depends
   * on how that binding is scoped in Dagger, not on this factory.
   */
  @Override
  public TrackingPresenter get() {
    // Java evaluates the arguments left to right, so the providers are called in the order listed,
    // from applicationTrackerProvider to systemManagerProvider. A provider whose get() has side
    // effects or depends on another sees that order. If any provider throws, no presenter is
    // built.
    return newTrackingPresenter(applicationTrackerProvider.get(), sessionDetailsControllerProvider.get(), accountSettingsRepositoryProvider.get(), networkCacheManagerProvider.get(), profileRepositoryProvider.get(), exerciseFactoryProvider.get(), remoteConfigProvider.get(), demoModeManagerProvider.get(), userSharedPreferencesProvider.get(), sessionPreferencesProvider.get(), syncExercisesServiceProvider.get(), updateRepositoryProvider.get(), systemManagerProvider.get());
  }

  /**
   * Static entry point equivalent to the constructor. It only wraps the providers, so two calls
   * give two factories that share the same provider objects.
   */
  public static TrackingPresenter_Factory create(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<SessionDetailsController> sessionDetailsControllerProvider,
      Provider<AccountSettingsRepository> accountSettingsRepositoryProvider,
      Provider<NetworkCacheManager> networkCacheManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<ExerciseFactory> exerciseFactoryProvider,
      Provider<FirebaseRemoteConfigWrapper> remoteConfigProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<UserSharedPreferences> userSharedPreferencesProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<SyncExercisesService> syncExercisesServiceProvider,
      Provider<UpdateRepository> updateRepositoryProvider,
      Provider<SystemManager> systemManagerProvider) {
    return new TrackingPresenter_Factory(applicationTrackerProvider, sessionDetailsControllerProvider, accountSettingsRepositoryProvider, networkCacheManagerProvider, profileRepositoryProvider, exerciseFactoryProvider, remoteConfigProvider, demoModeManagerProvider, userSharedPreferencesProvider, sessionPreferencesProvider, syncExercisesServiceProvider, updateRepositoryProvider, systemManagerProvider);
  }

  /**
   * Builds the presenter from dependencies the caller already holds, without providers.
   */
  public static TrackingPresenter newTrackingPresenter(ApplicationTracker applicationTracker,
      SessionDetailsController sessionDetailsController,
      AccountSettingsRepository accountSettingsRepository,
      NetworkCacheManager networkCacheManager, ProfileRepository profileRepository,
      ExerciseFactory exerciseFactory, FirebaseRemoteConfigWrapper remoteConfig,
      DemoModeManager demoModeManager, UserSharedPreferences userSharedPreferences,
      SessionSharedPreferences sessionPreferences, SyncExercisesService syncExercisesService,
      UpdateRepository updateRepository, SystemManager systemManager) {
    // Passes the values through unchanged and in the same order, so a test or a hand-written
    // module can build a presenter without Provider wrappers. Nothing is checked for null here.
    return new TrackingPresenter(applicationTracker, sessionDetailsController, accountSettingsRepository, networkCacheManager, profileRepository, exerciseFactory, remoteConfig, demoModeManager, userSharedPreferences, sessionPreferences, syncExercisesService, updateRepository, systemManager);
  }
}
