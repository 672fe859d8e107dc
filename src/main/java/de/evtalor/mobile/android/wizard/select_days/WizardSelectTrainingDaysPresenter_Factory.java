/*
 * Builds training-days presenters for the dependency graph from three providers: the repository,
 * the cache manager and the tracker. get fetches each dependency again and returns a new presenter
 * on every call, with no caching here. The static method builds a presenter from values the caller
 * already holds.
 */
package de.evtalor.mobile.android.wizard.select_days;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class WizardSelectTrainingDaysPresenter_Factory implements Factory {
  private Provider<ProfileRepository> repositoryProvider;

  private Provider<NetworkCacheManager> cacheManagerProvider;

  private Provider<ApplicationTracker> trackerProvider;

  public WizardSelectTrainingDaysPresenter_Factory(Provider<ProfileRepository> repositoryProvider,
      Provider<NetworkCacheManager> cacheManagerProvider, Provider<ApplicationTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  public static WizardSelectTrainingDaysPresenter newWizardSelectTrainingDaysPresenter(ProfileRepository repository,
      NetworkCacheManager cacheManager, ApplicationTracker tracker) {
    return new WizardSelectTrainingDaysPresenter(repository, cacheManager, tracker);
  }

  @Override
  public final Object get() {
    // The arguments follow the constructor's order: repository, cache manager, tracker.
    return new WizardSelectTrainingDaysPresenter(repositoryProvider.get(), cacheManagerProvider.get(), trackerProvider.get());
  }
}
