/*
 * Supplies the Room database to Dagger by passing a Context from the injected provider to the
 * module's provideRoomDatabase method.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.EgymRoomDatabase;

import javax.inject.Provider;

public final class StorageModule_ProvideRoomDatabaseHelperFactory implements Factory<EgymRoomDatabase> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private StorageModule_ProvideRoomDatabaseHelperFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public EgymRoomDatabase get() {
    // Calling get() directly opens another database builder each time. The single shared database
    // comes only from the component's singleton wrapper around this factory. A null return throws
    // a NullPointerException.
    return Preconditions.checkNotNull(module.provideRoomDatabase(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideRoomDatabaseHelperFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideRoomDatabaseHelperFactory(module, contextProvider);
  }
}
