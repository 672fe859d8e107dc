/*
 * Builds SelectTrainingExercisesPresenter instances for Dagger from seven providers. get() pulls
 * one value from each provider and passes them to the presenter constructor in the order that
 * constructor declares. The static newSelectTrainingExercisesPresenter does the same from ready
 * values, for code that already holds every dependency.
 */
package de.evtalor.mobile.android.exerciseselection;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class SelectTrainingExercisesPresenter_Factory implements Factory<SelectTrainingExercisesPresenter> {
  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<GeneralExerciseController> generalExerciseControllerProvider;

  private Provider<SessionDetailsController> sessionDetailsControllerProvider;

  private Provider<SyncExercisesService> syncExercisesServiceProvider;

  private Provider<NetworkCacheManager> networkCacheManagerProvider;

  /**
   * Stores the providers only; no presenter or dependency is created until get() is called.
   */
  public SelectTrainingExercisesPresenter_Factory(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<GeneralExerciseController> generalExerciseControllerProvider,
      Provider<SessionDetailsController> sessionDetailsControllerProvider,
      Provider<SyncExercisesService> syncExercisesServiceProvider,
      Provider<NetworkCacheManager> networkCacheManagerProvider) {
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.firebaseRemoteConfigWrapperProvider = firebaseRemoteConfigWrapperProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.generalExerciseControllerProvider = generalExerciseControllerProvider;
    this.sessionDetailsControllerProvider = sessionDetailsControllerProvider;
    this.syncExercisesServiceProvider = syncExercisesServiceProvider;
    this.networkCacheManagerProvider = networkCacheManagerProvider;
  }

  @Override
  public SelectTrainingExercisesPresenter get() {
    // Creates a new presenter on every call, so any scoping has to come from whatever wraps this
    // factory; each provider is asked once per call, so sharing of a single dependency follows
    // that provider's binding.
    return new SelectTrainingExercisesPresenter(applicationTrackerProvider.get(), firebaseRemoteConfigWrapperProvider.get(), eventTrackerProvider.get(), generalExerciseControllerProvider.get(), sessionDetailsControllerProvider.get(), syncExercisesServiceProvider.get(), networkCacheManagerProvider.get());
  }

  public static SelectTrainingExercisesPresenter newSelectTrainingExercisesPresenter(
      ApplicationTracker applicationTracker, FirebaseRemoteConfigWrapper firebaseRemoteConfigWrapper,
      EventTracker eventTracker, GeneralExerciseController generalExerciseController,
      SessionDetailsController sessionDetailsController,
      SyncExercisesService syncExercisesService, NetworkCacheManager networkCacheManager) {
    // Argument order must match the presenter constructor exactly, the same order get() uses.
    return new SelectTrainingExercisesPresenter(applicationTracker, firebaseRemoteConfigWrapper, eventTracker, generalExerciseController, sessionDetailsController, syncExercisesService, networkCacheManager);
  }
}
