/*
 * Supplies a FriendDeleteDetailDialogFragment with its dependencies by taking one instance from
 * each of three Dagger providers per injectMembers call and writing it into the fragment's fields.
 * The connectivity manager is written through the base dialog fragment's injector, and the two
 * trackers are written through this class's static helpers.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class FriendDeleteDetailDialogFragment_MembersInjector implements MembersInjector<FriendDeleteDetailDialogFragment> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  public FriendDeleteDetailDialogFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
  }

  @Override
  public void injectMembers(FriendDeleteDetailDialogFragment instance) {
    // The connectivity manager field belongs to the base dialog class, so that class's injector
    // sets it, before the fields declared on this fragment.
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    injectApplicationTracker(instance, applicationTrackerProvider.get());
    injectEventTracker(instance, eventTrackerProvider.get());
  }

  /**
   * Static and stateless: it assigns the package-visible field directly, so it works on any
   * instance and needs that field to stay non-private.
   */
  public static void injectApplicationTracker(
      FriendDeleteDetailDialogFragment instance, ApplicationTracker applicationTracker) {
    instance.applicationTracker = applicationTracker;
  }

  public static void injectEventTracker(
      FriendDeleteDetailDialogFragment instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
