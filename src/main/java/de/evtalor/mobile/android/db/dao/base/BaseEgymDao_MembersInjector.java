/*
 * Dagger member injector for BaseEgymDao that fills its databaseUtils field. injectMembers takes
 * the value from the provider on each call, while the static injectDatabaseUtils assigns a value
 * the caller already holds.
 */
package de.evtalor.mobile.android.db.dao.base;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.DatabaseUtils;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BaseEgymDao_MembersInjector<T> implements MembersInjector<BaseEgymDao<T>> {
  private Provider<DatabaseUtils> databaseUtilsProvider;

  public BaseEgymDao_MembersInjector(Provider<DatabaseUtils> databaseUtilsProvider) {
    this.databaseUtilsProvider = databaseUtilsProvider;
  }

  @Override
  public final void injectMembers(BaseEgymDao<T> instance) {
    instance.databaseUtils = databaseUtilsProvider.get();
  }

  public static <T> void injectDatabaseUtils(BaseEgymDao<T> instance,
      DatabaseUtils databaseUtils) {
    instance.databaseUtils = databaseUtils;
  }
}
