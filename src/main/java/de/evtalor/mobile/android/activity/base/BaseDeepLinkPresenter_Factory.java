/*
 * Builds BaseDeepLinkPresenter for Dagger. get fetches one value from each of the three providers
 * and passes them to the constructor, producing a new presenter on every call;
 * newDeepLinkPresenter does the same from values given directly.
 */
package de.evtalor.mobile.android.activity.base;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class BaseDeepLinkPresenter_Factory implements Factory<BaseDeepLinkPresenter> {
  private final Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private final Provider<EventTracker> eventTrackerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  public BaseDeepLinkPresenter_Factory(
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<ProfileRepository> profileRepositoryProvider) {
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
  }

  @Override
  public BaseDeepLinkPresenter get() {
    // The arguments follow the constructor's order: tracking state, event tracker, profile
    // repository.
    return new BaseDeepLinkPresenter(
        trackingGlobalStateProvider.get(),
        eventTrackerProvider.get(),
        profileRepositoryProvider.get());
  }

  /**
   * Static form for callers that already hold the three values, with no providers involved.
   */
  public static BaseDeepLinkPresenter newDeepLinkPresenter(
      TrackingGlobalState trackingGlobalState,
      EventTracker eventTracker,
      ProfileRepository profileRepository) {
    return new BaseDeepLinkPresenter(trackingGlobalState, eventTracker, profileRepository);
  }
}
