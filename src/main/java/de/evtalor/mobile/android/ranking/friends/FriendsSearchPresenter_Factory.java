/*
 * Builds FriendsSearchPresenter instances from a repository, an application tracker and an event
 * tracker. The factory keeps three providers, and get() asks each one for a value and constructs a
 * presenter from them. create wraps the providers in a new factory, while
 * newFriendsSearchPresenter builds a presenter directly from values a caller already holds.
 */
package de.evtalor.mobile.android.ranking.friends;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class FriendsSearchPresenter_Factory implements Factory {
  private Provider<ProfileRepository> repositoryProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public FriendsSearchPresenter_Factory(Provider<ProfileRepository> repositoryProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.repositoryProvider = repositoryProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static FriendsSearchPresenter_Factory create(Provider<ProfileRepository> repositoryProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new FriendsSearchPresenter_Factory(repositoryProvider, applicationTrackerProvider,
        eventTrackerProvider);
  }

  public static FriendsSearchPresenter newFriendsSearchPresenter(ProfileRepository profileRepository,
      ApplicationTracker applicationTracker, EventTracker eventTracker) {
    return new FriendsSearchPresenter(profileRepository, applicationTracker, eventTracker);
  }

  @Override
  public final Object get() {
    // A new presenter is built on every call, so callers never share one through this factory
    // unless they keep the result themselves.
    return new FriendsSearchPresenter(repositoryProvider.get(), applicationTrackerProvider.get(), eventTrackerProvider.get());
  }
}
