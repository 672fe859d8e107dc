/*
 * Builds an AnalysisHomePresenter from three providers: the application tracker, the profile
 * repository and the GDPR repository. create and the constructor only store the providers. Each
 * get() call asks every provider for a value and constructs a new presenter, so no instance is
 * cached here.
 */
package de.evtalor.mobile.android.analysis.home;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class AnalysisHomePresenter_Factory implements Factory<AnalysisHomePresenter> {
  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<GDPRRepository> gdprRepositoryProvider;

  public AnalysisHomePresenter_Factory(Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GDPRRepository> gdprRepositoryProvider) {
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.gdprRepositoryProvider = gdprRepositoryProvider;
  }

  public static AnalysisHomePresenter_Factory create(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<GDPRRepository> gdprRepositoryProvider) {
    return new AnalysisHomePresenter_Factory(applicationTrackerProvider, profileRepositoryProvider, gdprRepositoryProvider);
  }

  @Override
  public AnalysisHomePresenter get() {  
    // Arguments are fetched in constructor order: tracker, profile repository, then GDPR
    // repository. A failure in any provider aborts the call before a presenter exists.
    return new AnalysisHomePresenter(applicationTrackerProvider.get(), profileRepositoryProvider.get(), gdprRepositoryProvider.get());
  }

}
