/*
 * Builds FriendDetailPresenter instances for the dependency graph. get creates a new presenter on
 * every call, pulling the application and event trackers from their providers at that moment, so
 * this factory caches nothing. create wraps a pair of providers in a factory, while
 * newFriendDetailPresenter builds one presenter straight from trackers that are already resolved.
 */
package de.evtalor.mobile.android.ranking.friends;

import dagger.internal.Factory;

import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class FriendDetailPresenter_Factory implements Factory<FriendDetailPresenter> {
  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public FriendDetailPresenter_Factory(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static FriendDetailPresenter_Factory create(
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    return new FriendDetailPresenter_Factory(applicationTrackerProvider, eventTrackerProvider);
  }

  public static FriendDetailPresenter newFriendDetailPresenter(
      ApplicationTracker applicationTracker, EventTracker eventTracker) {
    return new FriendDetailPresenter(applicationTracker, eventTracker);
  }

  @Override
  public FriendDetailPresenter get() {
    // The argument order matches the presenter constructor: the application tracker first, then
    // the event tracker.
    return new FriendDetailPresenter(applicationTrackerProvider.get(), eventTrackerProvider.get());
  }
}
