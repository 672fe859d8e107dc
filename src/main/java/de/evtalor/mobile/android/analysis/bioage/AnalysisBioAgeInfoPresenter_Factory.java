/*
 * Dagger factory for the info presenter. get builds a new presenter on each call, pulling a value
 * from each of the four providers in constructor order. The static method builds one from
 * dependencies the caller has already resolved.
 */
package de.evtalor.mobile.android.analysis.bioage;

import dagger.internal.Factory;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class AnalysisBioAgeInfoPresenter_Factory implements Factory<AnalysisBioAgeInfoPresenter> {
  private Provider<ApplicationTracker> trackerProvider;

  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<NetworkCacheManager> cacheManagerProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  public AnalysisBioAgeInfoPresenter_Factory(Provider<ApplicationTracker> trackerProvider, Provider<ProfileRepository> profileRepositoryProvider, Provider<NetworkCacheManager> cacheManagerProvider, Provider<DemoModeManager> demoModeManagerProvider) {  
    this.trackerProvider = trackerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
  }

  @Override
  public final AnalysisBioAgeInfoPresenter get() {  
    // Each call returns a distinct instance; whether dependencies are shared depends on the
    // providers' own scope.
    return new AnalysisBioAgeInfoPresenter(trackerProvider.get(), profileRepositoryProvider.get(), cacheManagerProvider.get(), demoModeManagerProvider.get());
  }

  /**
   * Argument order mirrors the constructor: tracker, profile repository, cache manager, demo mode
   * manager.
   */
  public static AnalysisBioAgeInfoPresenter newAnalysisBioAgeInfoPresenter(ApplicationTracker tracker, ProfileRepository profileRepository, NetworkCacheManager cacheManager, DemoModeManager demoModeManager) {  
    return new AnalysisBioAgeInfoPresenter(tracker, profileRepository, cacheManager, demoModeManager);
  }
}
