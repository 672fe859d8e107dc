/*
 * Sets the two controller fields of a SelectExerciseCursorAdapter from providers, fetching fresh
 * values from both on each injectMembers call.
 */
package de.evtalor.mobile.android.exerciseselection;

import dagger.MembersInjector;

import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.RecentExerciseController;

import javax.inject.Provider;

public final class SelectExerciseCursorAdapter_MembersInjector implements MembersInjector<SelectExerciseCursorAdapter> {
  private Provider<GeneralExerciseController> generalExerciseControllerProvider;

  private Provider<RecentExerciseController> recentExerciseControllerProvider;

  public SelectExerciseCursorAdapter_MembersInjector(
      Provider<GeneralExerciseController> generalExerciseControllerProvider,
      Provider<RecentExerciseController> recentExerciseControllerProvider) {
    this.generalExerciseControllerProvider = generalExerciseControllerProvider;
    this.recentExerciseControllerProvider = recentExerciseControllerProvider;
  }

  @Override
  public final void injectMembers(final SelectExerciseCursorAdapter instance) {
    injectGeneralExerciseController(instance, generalExerciseControllerProvider.get());
    injectRecentExerciseController(instance, recentExerciseControllerProvider.get());
  }

  /**
   * Both static setters write package-private fields directly, so those fields must stay
   * non-private and in this package.
   */
  public static void injectGeneralExerciseController(
      SelectExerciseCursorAdapter instance, GeneralExerciseController generalExerciseController) {
    instance.generalExerciseController = generalExerciseController;
  }

  public static void injectRecentExerciseController(
      SelectExerciseCursorAdapter instance, RecentExerciseController recentExerciseController) {
    instance.recentExerciseController = recentExerciseController;
  }
}
