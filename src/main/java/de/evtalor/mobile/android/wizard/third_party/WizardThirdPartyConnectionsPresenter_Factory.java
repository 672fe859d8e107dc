/*
 * Creates WizardThirdPartyConnectionsPresenter instances for Dagger from six providers given at
 * construction. get() builds a new presenter on every call, fetching each dependency from its
 * provider at that moment. The static method builds one from dependencies already in hand. Both
 * pass arguments in the constructor's order.
 */
package de.evtalor.mobile.android.wizard.third_party;

import dagger.internal.Factory;

import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class WizardThirdPartyConnectionsPresenter_Factory implements Factory<WizardThirdPartyConnectionsPresenter> {
  private Provider<ProfileRepository> profileRepositoryProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<UserSharedPreferences> userPreferencesProvider;

  private Provider<NetworkCacheManager> networkCacheManagerProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  /**
   * Stores the providers only. No dependency is requested until get(), so creating the factory
   * creates none of them.
   */
  public WizardThirdPartyConnectionsPresenter_Factory(Provider<ProfileRepository> profileRepositoryProvider,
      Provider<EventTracker> eventTrackerProvider, Provider<LocaleManager> localeManagerProvider,
      Provider<UserSharedPreferences> userPreferencesProvider,
      Provider<NetworkCacheManager> networkCacheManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider) {
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.userPreferencesProvider = userPreferencesProvider;
    this.networkCacheManagerProvider = networkCacheManagerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
  }

  @Override
  public final WizardThirdPartyConnectionsPresenter get() {
    return new WizardThirdPartyConnectionsPresenter(profileRepositoryProvider.get(), eventTrackerProvider.get(), localeManagerProvider.get(), userPreferencesProvider.get(), networkCacheManagerProvider.get(), applicationTrackerProvider.get());
  }

  /**
   * Bypasses the providers entirely: the caller supplies every dependency, and nulls reach the
   * constructor unchecked.
   */
  public static WizardThirdPartyConnectionsPresenter newWizardThirdPartyConnectionsPresenter(
      ProfileRepository profileRepository, EventTracker eventTracker, LocaleManager localeManager,
      UserSharedPreferences userPreferences, NetworkCacheManager networkCacheManager,
      ApplicationTracker applicationTracker) {
    return new WizardThirdPartyConnectionsPresenter(profileRepository, eventTracker, localeManager, userPreferences, networkCacheManager, applicationTracker);
  }
}
