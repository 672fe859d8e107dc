/*
 * Builds a SessionDetailsController for Dagger, which has the widest dependency set in this
 * module. Its inputs are a recent-exercise controller, the REST user service, five database DAOs,
 * an error mapper, cache config, Android's ConnectivityManager, session preferences and a locale
 * manager. The factory holds twelve Providers, but module.sessionDetailsController takes thirteen
 * arguments, because the REST service Provider is read twice. create is the only way to construct
 * the factory, and each get() resolves every Provider again without caching.
 */
package de.evtalor.mobile.android.di.module;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;
import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class ControllerModule_ProvideSessionDetailsControllerFactory implements Factory<SessionDetailsController> {
  private final ControllerModule module;

  /**
   * The RecentExerciseController is itself produced by another factory in this module, so get()
   * here can trigger that module method too.
   */
  private final Provider<RecentExerciseController> recentExerciseController;

  /**
   * This Provider is read twice in each get(), once for the second argument and once for the
   * ninth.
   */
  private final Provider<RestMobileUserService> restMobileUserService;

  /**
   * The five DAO Providers are resolved only inside get(), so no database access object is created
   * while the factory is built.
   */
  private final Provider<GeneralExerciseDao> generalExerciseDao;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<ExerciseDao> exerciseDao;

  private final Provider<PendingExerciseDao> pendingExerciseDao;

  private final Provider<TrainingSessionDao> trainingSessionDao;

  private final Provider<RecentExerciseDao> recentExerciseDao;

  private final Provider<NetworkCacheConfig> networkCacheConfig;

  /**
   * ConnectivityManager is an Android system service, so resolving it needs whatever Context the
   * graph supplies.
   */
  private final Provider<ConnectivityManager> connectivityManager;

  private final Provider<SessionSharedPreferences> sessionSharedPreferences;

  private final Provider<LocaleManager> localeManager;

  private ControllerModule_ProvideSessionDetailsControllerFactory(
      ControllerModule module,
      Provider<RecentExerciseController> recentExerciseController,
      Provider<RestMobileUserService> restMobileUserService,
      Provider<GeneralExerciseDao> generalExerciseDao,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<ExerciseDao> exerciseDao,
      Provider<PendingExerciseDao> pendingExerciseDao,
      Provider<TrainingSessionDao> trainingSessionDao,
      Provider<RecentExerciseDao> recentExerciseDao,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<LocaleManager> localeManager) {
    this.module = module;
    this.recentExerciseController = recentExerciseController;
    this.restMobileUserService = restMobileUserService;
    this.generalExerciseDao = generalExerciseDao;
    this.restErrorMapper = restErrorMapper;
    this.exerciseDao = exerciseDao;
    this.pendingExerciseDao = pendingExerciseDao;
    this.trainingSessionDao = trainingSessionDao;
    this.recentExerciseDao = recentExerciseDao;
    this.networkCacheConfig = networkCacheConfig;
    this.connectivityManager = connectivityManager;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.localeManager = localeManager;
  }

  @Override
  public SessionDetailsController get() {
    // The thirteen arguments are evaluated left to right. restMobileUserService.get() is called
    // for the second and again for the ninth argument, and the two results are the same object
    // only if that binding reuses instances. Any provider that throws stops the later ones and
    // skips the module call. A null result becomes a NullPointerException.
    return Preconditions.checkNotNull(module.sessionDetailsController(recentExerciseController.get(), restMobileUserService.get(), generalExerciseDao.get(), restErrorMapper.get(), exerciseDao.get(), pendingExerciseDao.get(), trainingSessionDao.get(), recentExerciseDao.get(), restMobileUserService.get(), networkCacheConfig.get(), connectivityManager.get(), sessionSharedPreferences.get(), localeManager.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Twelve Providers are passed in the constructor's order, and all of their types differ. A
   * swapped argument therefore fails to compile rather than wiring, for example, one DAO in place
   * of another.
   */
  public static ControllerModule_ProvideSessionDetailsControllerFactory create(ControllerModule module, Provider<RecentExerciseController> recentExerciseController, Provider<RestMobileUserService> restMobileUserService, Provider<GeneralExerciseDao> generalExerciseDao, Provider<RestErrorMapper> restErrorMapper, Provider<ExerciseDao> exerciseDao, Provider<PendingExerciseDao> pendingExerciseDao, Provider<TrainingSessionDao> trainingSessionDao, Provider<RecentExerciseDao> recentExerciseDao, Provider<NetworkCacheConfig> networkCacheConfig, Provider<ConnectivityManager> connectivityManager, Provider<SessionSharedPreferences> sessionSharedPreferences, Provider<LocaleManager> localeManager) {
    return new ControllerModule_ProvideSessionDetailsControllerFactory(module, recentExerciseController, restMobileUserService, generalExerciseDao, restErrorMapper, exerciseDao, pendingExerciseDao, trainingSessionDao, recentExerciseDao, networkCacheConfig, connectivityManager, sessionSharedPreferences, localeManager);
  }
}
