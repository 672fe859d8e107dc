/*
 * Supplies a GeneralExerciseDao to Dagger by delegating each get() call to the module's
 * provideGeneralExerciseDao method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.GeneralExerciseDao;

public final class StorageModule_ProvideGeneralExerciseDaoFactory implements Factory<GeneralExerciseDao> {
  private final StorageModule module;

  private StorageModule_ProvideGeneralExerciseDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public GeneralExerciseDao get() {
    // Each call builds a new DAO through the module, and single-instance reuse comes from the
    // component's scoping. A null result throws a NullPointerException instead of propagating.
    return Preconditions.checkNotNull(module.provideGeneralExerciseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideGeneralExerciseDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideGeneralExerciseDaoFactory(module);
  }
}
