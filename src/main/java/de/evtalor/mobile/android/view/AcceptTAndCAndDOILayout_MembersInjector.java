/*
 * Dagger members injector that fills the eventTracker field of an AcceptTAndCAndDOILayout from a
 * Provider of EventTracker. create wraps the provider. injectMembers asks it for a value on every
 * call and passes that value to the static injectEventTracker, which writes the field directly.
 */
package de.evtalor.mobile.android.view;

import dagger.MembersInjector;

import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class AcceptTAndCAndDOILayout_MembersInjector implements MembersInjector<AcceptTAndCAndDOILayout> {
  private Provider<EventTracker> eventTrackerProvider;

  public AcceptTAndCAndDOILayout_MembersInjector(Provider<EventTracker> eventTrackerProvider) {
    this.eventTrackerProvider = eventTrackerProvider;
  }

  public static MembersInjector<AcceptTAndCAndDOILayout> create(Provider<EventTracker> eventTrackerProvider) {
    return new AcceptTAndCAndDOILayout_MembersInjector(eventTrackerProvider);
  }

@Override
public final void injectMembers(AcceptTAndCAndDOILayout instance) {
    injectEventTracker(instance, eventTrackerProvider.get());
  }

public static void injectEventTracker(AcceptTAndCAndDOILayout instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
