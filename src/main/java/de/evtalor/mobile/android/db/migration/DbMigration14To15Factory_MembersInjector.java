/*
 * Dagger member injector for DbMigration14To15Factory. injectMembers fills both DAO fields, taking
 * one value from each provider on every call. The two static methods set a single field from a
 * value the caller passes in. All assignments go straight to the public fields.
 */
package de.evtalor.mobile.android.db.migration;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.dao.ExerciseDao;
import de.evtalor.mobile.android.db.dao.PendingExerciseDao;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DbMigration14To15Factory_MembersInjector implements MembersInjector<DbMigration14To15Factory> {
  private Provider<ExerciseDao> exerciseDaoProvider;

  private Provider<PendingExerciseDao> pendingExerciseDaoProvider;

  public DbMigration14To15Factory_MembersInjector(
      Provider<ExerciseDao> exerciseDaoProvider,
      Provider<PendingExerciseDao> pendingExerciseDaoProvider) {
    this.exerciseDaoProvider = exerciseDaoProvider;
    this.pendingExerciseDaoProvider = pendingExerciseDaoProvider;
  }

  @Override
  public final void injectMembers(DbMigration14To15Factory instance) {
    // Both fields are set in one call, so a caller needs only this method to inject the whole
    // instance.
    instance.exerciseDao = exerciseDaoProvider.get();
    instance.pendingExerciseDao = pendingExerciseDaoProvider.get();
  }

  public static void injectExerciseDao(DbMigration14To15Factory instance,
      ExerciseDao exerciseDao) {
    instance.exerciseDao = exerciseDao;
  }

  public static void injectPendingExerciseDao(DbMigration14To15Factory instance,
      PendingExerciseDao pendingExerciseDao) {
    instance.pendingExerciseDao = pendingExerciseDao;
  }
}
