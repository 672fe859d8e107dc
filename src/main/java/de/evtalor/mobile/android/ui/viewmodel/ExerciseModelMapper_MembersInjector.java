/*
 * Puts the general exercise controller into an exercise model mapper. It comes either from a
 * stored Dagger provider on each injectMembers call or, through the static setter, from a value
 * the caller already has.
 */
package de.evtalor.mobile.android.ui.viewmodel;

import dagger.MembersInjector;

import de.evtalor.mobile.android.repository.GeneralExerciseController;

import javax.inject.Provider;

public final class ExerciseModelMapper_MembersInjector implements MembersInjector<ExerciseModelMapper> {
  private Provider<GeneralExerciseController> generalExerciseControllerProvider;

  public ExerciseModelMapper_MembersInjector(
      Provider<GeneralExerciseController> generalExerciseControllerProvider) {
    this.generalExerciseControllerProvider = generalExerciseControllerProvider;
  }

  @Override
  public final void injectMembers(ExerciseModelMapper instance) {
    // The provider is asked anew on every call.
    instance.generalExerciseController = generalExerciseControllerProvider.get();
  }

  public static void injectGeneralExerciseController(ExerciseModelMapper instance,
      GeneralExerciseController generalExerciseController) {
    instance.generalExerciseController = generalExerciseController;
  }
}
