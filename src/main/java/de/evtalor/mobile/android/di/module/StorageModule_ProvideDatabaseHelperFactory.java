/*
 * Supplies DatabaseUtils to Dagger by handing a Context from the injected provider to the module's
 * provideDatabaseUtils method.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.DatabaseUtils;

import javax.inject.Provider;

public final class StorageModule_ProvideDatabaseHelperFactory implements Factory<DatabaseUtils> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private StorageModule_ProvideDatabaseHelperFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public DatabaseUtils get() {
    // The Context is read from the provider only when get() is called, and the module is invoked
    // again on every call. A null result throws a NullPointerException instead of being returned.
    return Preconditions.checkNotNull(module.provideDatabaseUtils(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideDatabaseHelperFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideDatabaseHelperFactory(module, contextProvider);
  }
}
