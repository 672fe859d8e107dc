/*
 * Supplies Dagger with a RecentExerciseController by calling
 * ControllerModule.recentExerciseController() on every get(). The SessionDetailsController factory
 * in this module depends on this type.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.RecentExerciseController;

public final class ControllerModule_ProvideRecentExerciseControllerFactory implements Factory<RecentExerciseController> {
  private final ControllerModule module;

  private ControllerModule_ProvideRecentExerciseControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public RecentExerciseController get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(module.recentExerciseController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideRecentExerciseControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideRecentExerciseControllerFactory(module);
  }
}
