/*
 * Dagger members injector that fills RecentExerciseController's three public fields from
 * providers. injectMembers resolves each provider at call time and hands the value to the matching
 * static inject method, which only assigns the field. The static methods can also be called alone
 * to set one dependency.
 */
package de.evtalor.mobile.android.repository;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.dao.RecentExerciseDao;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;

import javax.inject.Provider;

public final class RecentExerciseController_MembersInjector implements MembersInjector<RecentExerciseController> {
  private Provider<RecentExerciseDao> recentExerciseDaoProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<LocaleManager> localeManagerProvider;

  public RecentExerciseController_MembersInjector(
      Provider<RecentExerciseDao> recentExerciseDaoProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.recentExerciseDaoProvider = recentExerciseDaoProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  /**
   * Assigns the DAO, then the session preferences, then the locale manager, calling each
   * provider's get() once per injection.
   */
  @Override
  public final void injectMembers(RecentExerciseController instance) {
    injectRecentExerciseDao(instance, recentExerciseDaoProvider.get());
    injectSessionPreferences(instance, sessionPreferencesProvider.get());
    injectLocaleManager(instance, localeManagerProvider.get());
  }

  public static void injectRecentExerciseDao(RecentExerciseController instance,
      RecentExerciseDao recentExerciseDao) {
    instance.recentExerciseDao = recentExerciseDao;
  }

  public static void injectSessionPreferences(RecentExerciseController instance,
      SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectLocaleManager(RecentExerciseController instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
