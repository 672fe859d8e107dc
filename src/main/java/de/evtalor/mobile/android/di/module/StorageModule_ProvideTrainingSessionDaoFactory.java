/*
 * Supplies a TrainingSessionDao to Dagger by delegating each get() call to the module's
 * provideTrainingSessionDao method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.db.dao.TrainingSessionDao;

public final class StorageModule_ProvideTrainingSessionDaoFactory implements Factory<TrainingSessionDao> {
  private final StorageModule module;

  private StorageModule_ProvideTrainingSessionDaoFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public TrainingSessionDao get() {
    // Every call constructs a new DAO through the module, so reuse relies on the component's
    // singleton wrapper. A null return throws a NullPointerException with the given message.
    return Preconditions.checkNotNull(module.provideTrainingSessionDao(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideTrainingSessionDaoFactory create(StorageModule module) {
    return new StorageModule_ProvideTrainingSessionDaoFactory(module);
  }
}
