/*
 * Dagger members injector for ExerciseFactory. injectMembers takes a GeneralExerciseController
 * from the provider and writes it straight into the factory's field, so that field can't be
 * private.
 */
package de.evtalor.mobile.android.factory;

import dagger.MembersInjector;

import de.evtalor.mobile.android.repository.GeneralExerciseController;

import javax.inject.Provider;

public final class ExerciseFactory_MembersInjector implements MembersInjector<ExerciseFactory> {
  private final Provider<GeneralExerciseController> generalExerciseControllerProvider;

  public ExerciseFactory_MembersInjector(
      Provider<GeneralExerciseController> generalExerciseControllerProvider) {
    this.generalExerciseControllerProvider = generalExerciseControllerProvider;
  }

  @Override
  public void injectMembers(ExerciseFactory instance) {
    injectGeneralExerciseController(instance, generalExerciseControllerProvider.get());
  }

  /**
   * Can be used without an injector instance when the controller is already at hand.
   */
  public static void injectGeneralExerciseController(ExerciseFactory instance,
      GeneralExerciseController generalExerciseController) {
    instance.generalExerciseController = generalExerciseController;
  }
}
