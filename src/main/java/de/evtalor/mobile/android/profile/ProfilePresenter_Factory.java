/*
 * Builds ProfilePresenter instances for Dagger from six providers, in the order the presenter's
 * constructor expects. get() asks every provider for an instance on each call and passes them to a
 * new presenter, so each call returns a separate object. newProfilePresenter does the same from
 * instances that are already available. The presenter's constructor is package-private, so this
 * class must stay in the same package.
 */
package de.evtalor.mobile.android.profile;

import dagger.internal.Factory;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class ProfilePresenter_Factory implements Factory<ProfilePresenter> {
  /**
   * Stored at construction and read on every get() call; nothing here reassigns them.
   */
  private Provider<ProfileRepository> repositoryProvider;

  private Provider<NetworkCacheManager> cacheManagerProvider;

  private Provider<ApplicationTracker> trackerProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  private Provider<MigrationAPIService> migrationServiceProvider;

  private Provider<RestErrorMapper> errorMapperProvider;

  public ProfilePresenter_Factory(Provider<ProfileRepository> repositoryProvider,
      Provider<NetworkCacheManager> cacheManagerProvider, Provider<ApplicationTracker> trackerProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<MigrationAPIService> migrationServiceProvider,
      Provider<RestErrorMapper> errorMapperProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.trackerProvider = trackerProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.migrationServiceProvider = migrationServiceProvider;
    this.errorMapperProvider = errorMapperProvider;
  }

  /**
   * Skips the providers for callers that already hold the dependencies; the argument order must
   * match the constructor's.
   */
  public static ProfilePresenter newProfilePresenter(ProfileRepository repository,
      NetworkCacheManager cacheManager, ApplicationTracker tracker,
      DemoModeManager demoModeManager, MigrationAPIService migrationService,
      RestErrorMapper errorMapper) {
    return new ProfilePresenter(repository, cacheManager, tracker, demoModeManager, migrationService, errorMapper);
  }

  @Override
  public ProfilePresenter get() {
    return new ProfilePresenter(repositoryProvider.get(), cacheManagerProvider.get(), trackerProvider.get(), demoModeManagerProvider.get(), migrationServiceProvider.get(), errorMapperProvider.get());
  }
}
