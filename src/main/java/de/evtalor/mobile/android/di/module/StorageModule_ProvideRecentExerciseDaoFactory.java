/*
 * Supplies a RecentExerciseDao to Dagger by delegating each get() call to the module's
 * provideRecentExerciseDao method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.RecentExerciseDao;

public final class StorageModule_ProvideRecentExerciseDaoFactory implements Factory<RecentExerciseDao> {
  private final StorageModule module;

  private StorageModule_ProvideRecentExerciseDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public RecentExerciseDao get() {
    // Each call constructs another DAO through the module, and reuse relies on the component's
    // singleton wrapper. A null return throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideRecentExerciseDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideRecentExerciseDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideRecentExerciseDaoFactory(module);
  }
}
