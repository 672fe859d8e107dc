/*
 * Implements the Dagger MembersInjector for RecentExerciseDao. Each injectMembers call takes one
 * value from each provider. The DatabaseUtils value goes through the base-class injector, and the
 * RecentExerciseSetDao is written straight into the package-visible field. The class must stay in
 * the same package as RecentExerciseDao for that field write to compile.
 */
package de.evtalor.mobile.android.db.dao;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;

import javax.inject.Provider;

public final class RecentExerciseDao_MembersInjector implements MembersInjector {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  private Provider<RecentExerciseSetDao> recentExerciseSetDaoProvider;

  public RecentExerciseDao_MembersInjector(
      Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<RecentExerciseSetDao> recentExerciseSetDaoProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
    this.recentExerciseSetDaoProvider = recentExerciseSetDaoProvider;
  }

  @Override
  public final void injectMembers(Object o) {
    RecentExerciseDao instance = (RecentExerciseDao) o;
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, this.databaseUtilsProvider.get());
    injectRecentExerciseSetDao(instance, this.recentExerciseSetDaoProvider.get());
  }

  /**
   * Assigns the package-private field directly, so it works only from within the dao package.
   */
  public static void injectRecentExerciseSetDao(RecentExerciseDao instance, RecentExerciseSetDao recentExerciseSetDao) {
    instance.recentExerciseSetDao = recentExerciseSetDao;
  }
}
