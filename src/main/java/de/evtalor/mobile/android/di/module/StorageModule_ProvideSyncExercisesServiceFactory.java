/*
 * Supplies a SyncExercisesService to Dagger by delegating each get() call to the module's
 * provideSyncExercisesService method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.service.SyncExercisesService;

public final class StorageModule_ProvideSyncExercisesServiceFactory implements Factory<SyncExercisesService> {
  private final StorageModule module;

  private StorageModule_ProvideSyncExercisesServiceFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public SyncExercisesService get() {
    // Nothing is cached here, so each call reaches the module, and one shared service comes from
    // the component's singleton wrapper. A null return throws a NullPointerException with this
    // message.
    return Preconditions.checkNotNull(module.provideSyncExercisesService(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideSyncExercisesServiceFactory create(StorageModule module) {
    return new StorageModule_ProvideSyncExercisesServiceFactory(module);
  }
}
