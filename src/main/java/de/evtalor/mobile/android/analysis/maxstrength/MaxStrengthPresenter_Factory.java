/*
 * Builds MaxStrengthPresenter instances for dependency injection from four providers: the exercise
 * controller, the tracker, the analysis repository and the mapper.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class MaxStrengthPresenter_Factory implements Factory<MaxStrengthPresenter> {
  private Provider<GeneralExerciseController> controllerProvider;

  private Provider<ApplicationTracker> trackerProvider;

  private Provider<AnalysisRepository> repositoryProvider;

  private Provider<MaxStrengthMapper> mapperProvider;

  public MaxStrengthPresenter_Factory(
      Provider<GeneralExerciseController> controllerProvider,
      Provider<ApplicationTracker> trackerProvider,
      Provider<AnalysisRepository> repositoryProvider,
      Provider<MaxStrengthMapper> mapperProvider) {
    this.controllerProvider = controllerProvider;
    this.trackerProvider = trackerProvider;
    this.repositoryProvider = repositoryProvider;
    this.mapperProvider = mapperProvider;
  }

  /**
   * Every call builds a new presenter and calls each provider once. Whether those dependencies are
   * shared between presenters depends on the providers.
   */
  @Override
  public final MaxStrengthPresenter get() {
    return new MaxStrengthPresenter(
        controllerProvider.get(),
        trackerProvider.get(),
        repositoryProvider.get(),
        mapperProvider.get());
  }

  /**
   * Builds a presenter directly from ready-made dependencies, without going through any provider.
   */
  public static MaxStrengthPresenter newMaxStrengthPresenter(
      GeneralExerciseController controller,
      ApplicationTracker tracker,
      AnalysisRepository repository,
      MaxStrengthMapper mapper) {
    return new MaxStrengthPresenter(controller, tracker, repository, mapper);
  }
}
