/*
 * Supplies an ExerciseSetDao to Dagger by delegating each get() call to the module's
 * provideExerciseSetDao method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.ExerciseSetDao;

public final class StorageModule_ProvideExerciseSetDaoFactory implements Factory<ExerciseSetDao> {
  private final StorageModule module;

  private StorageModule_ProvideExerciseSetDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public ExerciseSetDao get() {
    // No caching happens at this level, so every call reaches the module. If the module returned
    // null, this throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideExerciseSetDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideExerciseSetDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideExerciseSetDaoFactory(module);
  }
}
