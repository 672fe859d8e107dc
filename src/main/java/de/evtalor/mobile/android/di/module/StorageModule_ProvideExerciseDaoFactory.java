/*
 * Supplies an ExerciseDao to Dagger by delegating each get() call to the module's
 * provideExerciseDao method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.ExerciseDao;

public final class StorageModule_ProvideExerciseDaoFactory implements Factory<ExerciseDao> {
  private final StorageModule module;

  private StorageModule_ProvideExerciseDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public ExerciseDao get() {
    // Nothing is cached here, so every call constructs another DAO through the module. A null
    // result throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideExerciseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideExerciseDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideExerciseDaoFactory(module);
  }
}
