/*
 * Supplies FriendRequestsAdapter's eventTracker field for dagger. injectMembers asks the provider
 * for an EventTracker on every call and assigns it through injectEventTracker.
 */
package de.evtalor.mobile.android.activity.adapter;

import dagger.MembersInjector;

import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class FriendRequestsAdapter_MembersInjector implements MembersInjector {
    private Provider<EventTracker> trackerProvider;

    public FriendRequestsAdapter_MembersInjector(Provider<EventTracker> trackerProvider) {
        this.trackerProvider = trackerProvider;
    }

    @Override
    public void injectMembers(Object instance) {
        // The cast makes any instance that is not a FriendRequestsAdapter fail with
        // ClassCastException.
        injectEventTracker((FriendRequestsAdapter) instance, trackerProvider.get());
    }

    public static void injectEventTracker(FriendRequestsAdapter instance, EventTracker tracker) {
        instance.eventTracker = tracker;
    }
}
