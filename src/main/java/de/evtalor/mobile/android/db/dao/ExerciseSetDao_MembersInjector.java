/*
 * Injects only the inherited databaseUtils into an ExerciseSetDao, taking an instance from the
 * provider on each injectMembers call and assigning it through the base DAO's injector.
 */
package de.evtalor.mobile.android.db.dao;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;

import javax.inject.Provider;

public final class ExerciseSetDao_MembersInjector implements MembersInjector<ExerciseSetDao> {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  public ExerciseSetDao_MembersInjector(Provider<DatabaseUtils> databaseUtilsProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  public static MembersInjector<ExerciseSetDao> create(
      Provider<DatabaseUtils> databaseUtilsProvider) {
    return new ExerciseSetDao_MembersInjector(databaseUtilsProvider);
  }

  @Override
  public final void injectMembers(ExerciseSetDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtilsProvider.get());
  }
}
