/*
 * Supplies an ExerciseModelMapper to Dagger by delegating each get() call to the module's
 * provideExerciseModelMapper method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.ui.viewmodel.ExerciseModelMapper;

public final class StorageModule_ProvideExerciseModelMapperFactory implements Factory<ExerciseModelMapper> {
  private final StorageModule module;

  private StorageModule_ProvideExerciseModelMapperFactory(StorageModule module) {
    this.module = module;
  }

  @Override
  public ExerciseModelMapper get() {
    // Each call reaches the module, which constructs a new mapper. Reuse relies on the component's
    // singleton wrapper. A null result throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideExerciseModelMapper(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideExerciseModelMapperFactory create(StorageModule module) {
    return new StorageModule_ProvideExerciseModelMapperFactory(module);
  }
}
