/*
 * Fills the notice dialog's injected dependencies. injectMembers casts the instance, passes the
 * connectivity manager to the base class's injector helper, and then sets the tracker field. It
 * takes one provider for the dependency inherited from the base class and one for this fragment's
 * own tracker.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

/** Injection of {@link NoticeDialogFragment}. */
public final class NoticeDialogFragment_MembersInjector implements MembersInjector {

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApplicationTracker> trackerProvider;

  public NoticeDialogFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationTracker> trackerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    NoticeDialogFragment target = (NoticeDialogFragment) instance;
    // The inherited field is set through BaseEgymDialogFragment's injector, so this class does not
    // assign that field itself.
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(target, connectivityManagerProvider.get());
    injectApplicationTracker(target, trackerProvider.get());
  }

  public static void injectApplicationTracker(NoticeDialogFragment instance, ApplicationTracker tracker) {
    instance.tracker = tracker;
  }
}
