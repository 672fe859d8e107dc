/*
 * Supplies Dagger with a GeneralExerciseController by calling
 * ControllerModule.generalExerciseController() on every get(). This factory keeps no instance, so
 * any reuse depends on the module method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.GeneralExerciseController;

public final class ControllerModule_ProvideGeneralExerciseControllerFactory implements Factory<GeneralExerciseController> {
  private final ControllerModule module;

  private ControllerModule_ProvideGeneralExerciseControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public GeneralExerciseController get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(module.generalExerciseController(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideGeneralExerciseControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideGeneralExerciseControllerFactory(module);
  }
}
