/*
 * Fills the two package-private fields of DeletePendingExercisesJobService from Dagger providers.
 * injectMembers reads both providers on every call and assigns the results. The static create
 * method only wraps the constructor, and the two static inject methods each set one field from an
 * instance the caller already holds. This class can reach those fields only because it shares the
 * service's package.
 */
package de.evtalor.mobile.android.job;

import dagger.MembersInjector;

import de.evtalor.mobile.android.db.dao.TrainingSessionDao;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;

import javax.inject.Provider;

public final class DeletePendingExercisesJobService_MembersInjector implements MembersInjector<DeletePendingExercisesJobService> {
  private Provider<TrainingSessionDao> trainingSessionDaoProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  public DeletePendingExercisesJobService_MembersInjector(
      Provider<TrainingSessionDao> trainingSessionDaoProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider) {
    // The providers are only stored here, so no dependency is created until injectMembers runs.
    this.trainingSessionDaoProvider = trainingSessionDaoProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
  }

  public static MembersInjector<DeletePendingExercisesJobService> create(
      Provider<TrainingSessionDao> trainingSessionDaoProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider) {
    return new DeletePendingExercisesJobService_MembersInjector(
        trainingSessionDaoProvider, sessionPreferencesProvider);
  }

  @Override
  public void injectMembers(DeletePendingExercisesJobService instance) {
    // The service keeps the instance each get() returns now until the field is assigned again.
    instance.trainingSessionDao = trainingSessionDaoProvider.get();
    instance.sessionPreferences = sessionPreferencesProvider.get();
  }

  public static void injectTrainingSessionDao(
      DeletePendingExercisesJobService instance, TrainingSessionDao trainingSessionDao) {
    instance.trainingSessionDao = trainingSessionDao;
  }

  public static void injectSessionSharedPreferences(
      DeletePendingExercisesJobService instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }
}
