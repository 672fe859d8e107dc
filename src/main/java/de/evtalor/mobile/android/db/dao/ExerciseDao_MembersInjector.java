/*
 * Fills an ExerciseDao's injected fields from three providers. injectMembers takes one instance
 * from each provider per call and assigns the inherited databaseUtils through
 * BaseEgymDao_MembersInjector, then exerciseSetDao and pendingExerciseDao. The static inject
 * methods each write one field directly, which works because those fields are package-private in
 * ExerciseDao and this class shares its package.
 */
package de.evtalor.mobile.android.db.dao;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;

import javax.inject.Provider;

public final class ExerciseDao_MembersInjector implements MembersInjector<ExerciseDao> {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  private Provider<ExerciseSetDao> exerciseSetDaoProvider;

  private Provider<PendingExerciseDao> pendingExerciseDaoProvider;

  public ExerciseDao_MembersInjector(Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<ExerciseSetDao> exerciseSetDaoProvider,
      Provider<PendingExerciseDao> pendingExerciseDaoProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
    this.exerciseSetDaoProvider = exerciseSetDaoProvider;
    this.pendingExerciseDaoProvider = pendingExerciseDaoProvider;
  }

  public static MembersInjector<ExerciseDao> create(Provider<DatabaseUtils> databaseUtilsProvider,
      Provider<ExerciseSetDao> exerciseSetDaoProvider,
      Provider<PendingExerciseDao> pendingExerciseDaoProvider) {
    return new ExerciseDao_MembersInjector(databaseUtilsProvider, exerciseSetDaoProvider, pendingExerciseDaoProvider);
  }

  @Override
  public final void injectMembers(ExerciseDao instance) {
    // The base-class field is set through the base DAO's injector, where that field is declared.
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtilsProvider.get());
    injectExerciseSetDao(instance, exerciseSetDaoProvider.get());
    injectPendingExerciseDao(instance, pendingExerciseDaoProvider.get());
  }

  public static void injectExerciseSetDao(ExerciseDao instance, ExerciseSetDao exerciseSetDao) {
    instance.exerciseSetDao = exerciseSetDao;
  }

  public static void injectPendingExerciseDao(ExerciseDao instance, PendingExerciseDao pendingExerciseDao) {
    instance.pendingExerciseDao = pendingExerciseDao;
  }
}
