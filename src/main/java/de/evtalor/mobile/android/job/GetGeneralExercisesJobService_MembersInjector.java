/*
 * Sets the controller, preferences and JobManager fields of GetGeneralExercisesJobService from
 * three Dagger providers. injectMembers reads all three providers on each call and assigns them in
 * declaration order. The static methods each assign a single field from a supplied value, which
 * lets a caller replace one dependency without touching the others.
 */
package de.evtalor.mobile.android.job;

import dagger.MembersInjector;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.GeneralExerciseController;

import javax.inject.Provider;

public final class GetGeneralExercisesJobService_MembersInjector implements MembersInjector<GetGeneralExercisesJobService> {
  private Provider<GeneralExerciseController> generalExerciseControllerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<JobManager> jobManagerProvider;

  /**
   * Stores the providers without calling them, so creating this object builds none of the
   * dependencies.
   */
  public GetGeneralExercisesJobService_MembersInjector(
      Provider<GeneralExerciseController> generalExerciseControllerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<JobManager> jobManagerProvider) {
    this.generalExerciseControllerProvider = generalExerciseControllerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(GetGeneralExercisesJobService instance) {
    instance.generalExerciseController = generalExerciseControllerProvider.get();
    instance.sessionPreferences = sessionPreferencesProvider.get();
    // This JobManager is what the service uses to cancel the auth-related jobs when nobody is
    // signed in.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectGeneralExerciseController(
      GetGeneralExercisesJobService instance, GeneralExerciseController generalExerciseController) {
    instance.generalExerciseController = generalExerciseController;
  }

  public static void injectSessionPreferences(
      GetGeneralExercisesJobService instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectJobManager(
      GetGeneralExercisesJobService instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
