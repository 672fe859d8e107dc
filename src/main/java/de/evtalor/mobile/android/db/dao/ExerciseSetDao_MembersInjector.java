package de.evtalor.mobile.android.db.dao;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;

import javax.inject.Provider;

/**
 * The set DAO needs only the base DatabaseUtils.
 */
public final class ExerciseSetDao_MembersInjector implements MembersInjector<ExerciseSetDao> {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  @Override
  public final void injectMembers(ExerciseSetDao instance) {
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtilsProvider.get());
  }
}
