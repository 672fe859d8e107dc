/*
 * Supplies ExerciseFactory by calling ApplicationModule.exerciseFactory(), which constructs a new
 * object on each call. get() keeps nothing, so any reuse of one instance has to come from whoever
 * holds this factory.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.factory.ExerciseFactory;

public final class ApplicationModule_ProvideExerciseFactoryFactory implements Factory<ExerciseFactory> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideExerciseFactoryFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public ExerciseFactory get() {
    // Throws with this message if the module returns null.
    return Preconditions.checkNotNull(module.exerciseFactory(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideExerciseFactoryFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideExerciseFactoryFactory(module);
  }
}
