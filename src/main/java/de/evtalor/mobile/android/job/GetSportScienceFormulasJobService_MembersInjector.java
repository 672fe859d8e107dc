/*
 * Assigns the four fields of GetSportScienceFormulasJobService from Dagger providers.
 * injectMembers reads every provider once per call, in declaration order, and stores each result
 * on the instance. The four static methods each set one field from a supplied value. The service's
 * fields are package-private, which is why this class has to sit in the same package.
 */
package de.evtalor.mobile.android.job;

import dagger.MembersInjector;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.sportscience.SportScienceManager;

import javax.inject.Provider;

public final class GetSportScienceFormulasJobService_MembersInjector implements MembersInjector<GetSportScienceFormulasJobService> {
  private Provider<AnalysisRepository> analysisRepositoryProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<SportScienceManager> sportScienceManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  /**
   * The providers are stored but not invoked, so no repository, manager or preferences object is
   * created until injectMembers runs.
   */
  public GetSportScienceFormulasJobService_MembersInjector(
      Provider<AnalysisRepository> analysisRepositoryProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<SportScienceManager> sportScienceManagerProvider,
      Provider<JobManager> jobManagerProvider) {
    this.analysisRepositoryProvider = analysisRepositoryProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.sportScienceManagerProvider = sportScienceManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public void injectMembers(GetSportScienceFormulasJobService instance) {
    instance.analysisRepository = analysisRepositoryProvider.get();
    instance.sessionPreferences = sessionPreferencesProvider.get();
    // The service uses this manager only for its context, which locates the formulas file it
    // writes.
    instance.sportScienceManager = sportScienceManagerProvider.get();
    // The service uses this JobManager only when no user is signed in, to cancel the auth-related
    // jobs.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectAnalysisRepository(
      GetSportScienceFormulasJobService instance, AnalysisRepository analysisRepository) {
    instance.analysisRepository = analysisRepository;
  }

  public static void injectSessionPreferences(
      GetSportScienceFormulasJobService instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectSportScienceManager(
      GetSportScienceFormulasJobService instance, SportScienceManager sportScienceManager) {
    instance.sportScienceManager = sportScienceManager;
  }

  public static void injectJobManager(
      GetSportScienceFormulasJobService instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
