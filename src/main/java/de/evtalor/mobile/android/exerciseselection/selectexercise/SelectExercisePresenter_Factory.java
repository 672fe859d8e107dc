/*
 * Builds SelectExercisePresenter instances for the dependency graph from three providers. get()
 * pulls the two controllers and the mapper from their providers and constructs a new presenter on
 * every call. newSelectExercisePresenter builds one from values the caller already holds.
 */
package de.evtalor.mobile.android.exerciseselection.selectexercise;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseModelMapper;

import javax.inject.Provider;

public final class SelectExercisePresenter_Factory implements Factory {
  private Provider<GeneralExerciseController> generalExerciseControllerProvider;

  private Provider<RecentExerciseController> recentExerciseControllerProvider;

  private Provider<ExerciseModelMapper> exerciseModelMapperProvider;

  public SelectExercisePresenter_Factory(Provider<GeneralExerciseController> generalExerciseControllerProvider,
                                         Provider<RecentExerciseController> recentExerciseControllerProvider,
                                         Provider<ExerciseModelMapper> exerciseModelMapperProvider) {
    this.generalExerciseControllerProvider = generalExerciseControllerProvider;
    this.recentExerciseControllerProvider = recentExerciseControllerProvider;
    this.exerciseModelMapperProvider = exerciseModelMapperProvider;
  }

  @Override
  public final Object get() {
    // Returns Object to match the raw Factory type. Nothing is cached, so two calls give two
    // separate presenters.
    return new SelectExercisePresenter(generalExerciseControllerProvider.get(), recentExerciseControllerProvider.get(), exerciseModelMapperProvider.get());
  }

  public static SelectExercisePresenter newSelectExercisePresenter(GeneralExerciseController generalExerciseController,
                                                    RecentExerciseController recentExerciseController,
                                                    ExerciseModelMapper exerciseModelMapper) {
    return new SelectExercisePresenter(generalExerciseController, recentExerciseController, exerciseModelMapper);
  }
}
