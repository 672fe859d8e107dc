/*
 * Creates a LevelChangePresenter for the injection graph, taking one instance from each of three
 * providers on every get call. Nothing is cached here, so each call builds a new presenter.
 */
package de.evtalor.mobile.android.level;

import dagger.internal.Factory;

import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class LevelChangePresenter_Factory implements Factory {
  private Provider<EventTracker> eventTrackerProvider;
  private Provider<ApplicationTracker> applicationTrackerProvider;
  private Provider<FacebookManager> facebookManagerProvider;

  public LevelChangePresenter_Factory(
      Provider<EventTracker> eventTrackerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<FacebookManager> facebookManagerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.facebookManagerProvider = facebookManagerProvider;
  }

  @Override
  public final Object get() {
    // Arguments follow the constructor's order: event tracker, application tracker, Facebook
    // manager.
    return new LevelChangePresenter(eventTrackerProvider.get(), applicationTrackerProvider.get(), facebookManagerProvider.get());
  }
}
