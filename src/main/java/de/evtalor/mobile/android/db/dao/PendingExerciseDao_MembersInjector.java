/*
 * Implements the Dagger MembersInjector for PendingExerciseDao. Each injectMembers call takes a
 * value from the DatabaseUtils provider and passes it to the base-class injector, which sets the
 * inherited databaseUtils field.
 */
package de.evtalor.mobile.android.db.dao;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;

import javax.inject.Provider;

public final class PendingExerciseDao_MembersInjector implements MembersInjector {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  public PendingExerciseDao_MembersInjector(Provider<DatabaseUtils> databaseUtilsProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException for any other instance type.
    BaseEgymDao_MembersInjector.injectDatabaseUtils((PendingExerciseDao) instance, databaseUtilsProvider.get());
  }
}
