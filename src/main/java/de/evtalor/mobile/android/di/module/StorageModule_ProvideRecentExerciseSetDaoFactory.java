/*
 * Supplies a RecentExerciseSetDao to Dagger by delegating each get() call to the module's
 * provideRecentExerciseSetDao method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.RecentExerciseSetDao;

public final class StorageModule_ProvideRecentExerciseSetDaoFactory implements Factory<RecentExerciseSetDao> {
  private final StorageModule module;

  private StorageModule_ProvideRecentExerciseSetDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public RecentExerciseSetDao get() {
    // There is no caching at this level, so every call reaches the module and yields a new DAO. A
    // null result throws a NullPointerException carrying this message.
    return Preconditions.checkNotNull(module.provideRecentExerciseSetDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideRecentExerciseSetDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideRecentExerciseSetDaoFactory(module);
  }
}
