/*
 * Dagger factory that builds a SessionDetailsController from twelve providers. Every call to get()
 * calls get() on each provider and constructs a new controller, so what the controller receives
 * depends on each provider's scope. The static create method only wraps the providers in a new
 * factory, and the constructor only stores them.
 */
package de.evtalor.mobile.android.repository;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

/**
 * Implements Factory so the dependency graph can request controllers. It keeps no controller
 * instance of its own.
 */
public final class SessionDetailsController_Factory implements Factory<SessionDetailsController> {
  private Provider<RecentExerciseController> recentExerciseControllerProvider;

  /**
   * The single provider that feeds both RestMobileUserService parameters of the controller.
   */
  private Provider<RestMobileUserService> restMobileSessionServiceProvider;

  private Provider<GeneralExerciseDao> generalExerciseDaoProvider;

  /**
   * Supplies the RestErrorMapper, which is passed as the fourth constructor argument.
   */
  private Provider<RestErrorMapper> errorMapperProvider2;

  private Provider<ExerciseDao> exerciseDaoProvider;

  private Provider<PendingExerciseDao> pendingExerciseDaoProvider;

  private Provider<TrainingSessionDao> trainingSessionDaoProvider;

  private Provider<RecentExerciseDao> recentExerciseDaoProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<LocaleManager> localeManagerProvider;

  /**
   * Stores the providers without calling them, so no dependency is resolved until get() runs.
   */
  public SessionDetailsController_Factory(
      Provider<RecentExerciseController> recentExerciseControllerProvider,
      Provider<RestMobileUserService> restMobileSessionServiceProvider,
      Provider<GeneralExerciseDao> generalExerciseDaoProvider,
      Provider<RestErrorMapper> errorMapperProvider2,
      Provider<ExerciseDao> exerciseDaoProvider,
      Provider<PendingExerciseDao> pendingExerciseDaoProvider,
      Provider<TrainingSessionDao> trainingSessionDaoProvider,
      Provider<RecentExerciseDao> recentExerciseDaoProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.recentExerciseControllerProvider = recentExerciseControllerProvider;
    this.restMobileSessionServiceProvider = restMobileSessionServiceProvider;
    this.generalExerciseDaoProvider = generalExerciseDaoProvider;
    this.errorMapperProvider2 = errorMapperProvider2;
    this.exerciseDaoProvider = exerciseDaoProvider;
    this.pendingExerciseDaoProvider = pendingExerciseDaoProvider;
    this.trainingSessionDaoProvider = trainingSessionDaoProvider;
    this.recentExerciseDaoProvider = recentExerciseDaoProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  /**
   * Static entry point with the same argument order as the constructor. That order must line up
   * with the order in which get() passes values to SessionDetailsController.
   */
  public static SessionDetailsController_Factory create(
      Provider<RecentExerciseController> recentExerciseControllerProvider,
      Provider<RestMobileUserService> restMobileSessionServiceProvider,
      Provider<GeneralExerciseDao> generalExerciseDaoProvider,
      Provider<RestErrorMapper> errorMapperProvider2,
      Provider<ExerciseDao> exerciseDaoProvider,
      Provider<PendingExerciseDao> pendingExerciseDaoProvider,
      Provider<TrainingSessionDao> trainingSessionDaoProvider,
      Provider<RecentExerciseDao> recentExerciseDaoProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new SessionDetailsController_Factory(
        recentExerciseControllerProvider,
        restMobileSessionServiceProvider,
        generalExerciseDaoProvider,
        errorMapperProvider2,
        exerciseDaoProvider,
        pendingExerciseDaoProvider,
        trainingSessionDaoProvider,
        recentExerciseDaoProvider,
        networkCacheConfigProvider,
        connectivityManagerProvider,
        sessionPreferencesProvider,
        localeManagerProvider);
  }

  @Override
  public SessionDetailsController get() {
    // Calls restMobileSessionServiceProvider.get() twice, once for the restMobileSessionService
    // parameter and once for restMobileUserService. Whether the two receive one instance depends
    // on that provider. Argument order must follow the controller's constructor exactly, because
    // several parameters share a type and a swap would still compile.
    return new SessionDetailsController(
        recentExerciseControllerProvider.get(),
        restMobileSessionServiceProvider.get(),
        generalExerciseDaoProvider.get(),
        errorMapperProvider2.get(),
        exerciseDaoProvider.get(),
        pendingExerciseDaoProvider.get(),
        trainingSessionDaoProvider.get(),
        recentExerciseDaoProvider.get(),
        restMobileSessionServiceProvider.get(),
        networkCacheConfigProvider.get(),
        connectivityManagerProvider.get(),
        sessionPreferencesProvider.get(),
        localeManagerProvider.get());
  }
}
