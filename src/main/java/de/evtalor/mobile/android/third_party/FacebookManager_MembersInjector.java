/*
 * Fills the three injected fields of a FacebookManager from providers: injectMembers asks each
 * provider for a value in a fixed order and assigns it directly to the field. Assignment works
 * because those fields are package-private and this class shares their package. The static inject
 * methods let a caller set a single field from a value it already has, without any provider.
 */
package de.evtalor.mobile.android.third_party;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class FacebookManager_MembersInjector implements MembersInjector<FacebookManager> {
  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<UnitConfig> unitConfigProvider;

  public FacebookManager_MembersInjector(Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UnitConfig> unitConfigProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.unitConfigProvider = unitConfigProvider;
  }

  public static MembersInjector<FacebookManager> create(Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<UnitConfig> unitConfigProvider) {
    return new FacebookManager_MembersInjector(eventTrackerProvider, profileRepositoryProvider, unitConfigProvider);
  }

  @Override
  public void injectMembers(FacebookManager instance) {
    // Each get may yield a new or a shared instance, as the provider decides; nothing here caches
    // the values.
    injectEventTracker(instance, eventTrackerProvider.get());
    injectProfileRepository(instance, profileRepositoryProvider.get());
    injectUnitConfig(instance, unitConfigProvider.get());
  }

  public static void injectEventTracker(FacebookManager instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }

  public static void injectProfileRepository(FacebookManager instance,
      ProfileRepository profileRepository) {
    instance.profileRepository = profileRepository;
  }

  public static void injectUnitConfig(FacebookManager instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }
}
