/*
 * Supplies a PendingExerciseDao to Dagger by delegating each get() call to the module's
 * providePendingExerciseDao method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.PendingExerciseDao;

public final class StorageModule_ProvidePendingExerciseDaoFactory implements Factory<PendingExerciseDao> {
  private final StorageModule module;

  private StorageModule_ProvidePendingExerciseDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public PendingExerciseDao get() {
    // Nothing is cached here, so repeated calls each reach the module, and reuse relies on the
    // component's scoping. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePendingExerciseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvidePendingExerciseDaoFactory create(StorageModule module) {
    return new StorageModule_ProvidePendingExerciseDaoFactory(module);
  }
}
