/*
 * Supplies a GeneralExerciseDao with its DatabaseUtils. Each injectMembers call takes a value from
 * the provider and passes it to the base-class injector, which sets the field inherited from
 * BaseEgymDao. create builds the same injector as the constructor.
 */
package de.evtalor.mobile.android.db.dao;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;
import de.evtalor.mobile.android.db.dao.base.BaseEgymDao_MembersInjector;

import javax.inject.Provider;

public final class GeneralExerciseDao_MembersInjector implements MembersInjector<GeneralExerciseDao> {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  public GeneralExerciseDao_MembersInjector(Provider<DatabaseUtils> databaseUtilsProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  public static MembersInjector<GeneralExerciseDao> create(
      Provider<DatabaseUtils> databaseUtilsProvider) {
    return new GeneralExerciseDao_MembersInjector(databaseUtilsProvider);
  }

  @Override
  public void injectMembers(GeneralExerciseDao instance) {  
    BaseEgymDao_MembersInjector.injectDatabaseUtils(instance, databaseUtilsProvider.get());
  }
}
