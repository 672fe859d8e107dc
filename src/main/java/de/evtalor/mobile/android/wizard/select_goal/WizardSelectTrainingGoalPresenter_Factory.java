/*
 * Creates the presenter for Dagger. get builds a new presenter from fresh provider values on each
 * call, and the static method builds one from dependencies passed in directly. Neither path calls
 * attachView, so a presenter from here has no view, goals or wizardViewModel until the activity
 * sets them up.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class WizardSelectTrainingGoalPresenter_Factory implements Factory<WizardSelectTrainingGoalPresenter> {
  private Provider<ProfileRepository> repositoryProvider;

  private Provider<NetworkCacheManager> cacheManagerProvider;

  private Provider<ApplicationTracker> trackerProvider;

  public WizardSelectTrainingGoalPresenter_Factory(Provider<ProfileRepository> repositoryProvider,
      Provider<NetworkCacheManager> cacheManagerProvider, Provider<ApplicationTracker> trackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.cacheManagerProvider = cacheManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public WizardSelectTrainingGoalPresenter get() {
    // Arguments follow the constructor's order: repository, cache manager, tracker.
    return new WizardSelectTrainingGoalPresenter(repositoryProvider.get(), cacheManagerProvider.get(), trackerProvider.get());
  }

  public static WizardSelectTrainingGoalPresenter newWizardSelectTrainingGoalPresenter(ProfileRepository repository,
      NetworkCacheManager cacheManager, ApplicationTracker tracker) {
    return new WizardSelectTrainingGoalPresenter(repository, cacheManager, tracker);
  }
}
