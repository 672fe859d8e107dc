/*
 * Fills RatingFragment's injected fields: the connectivity manager through the base dialog
 * fragment's helper, then the application tracker and the dialog manager. The static setters are
 * reused by subclass injectors such as InitialRatingFragment_MembersInjector for the inherited
 * fields. Each injectMembers call invokes get on every provider once.
 */
package de.evtalor.mobile.android.rating;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment_MembersInjector;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

public final class RatingFragment_MembersInjector
    implements MembersInjector<RatingFragment> {

  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<ApplicationTracker> trackerProvider;

  private Provider<RatingDialogManager> ratingDialogManagerProvider;

  public RatingFragment_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ApplicationTracker> trackerProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.trackerProvider = trackerProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
  }

  @Override
  public final void injectMembers(RatingFragment instance) {
    // The base class field comes first, matching the order that subclass injectors follow.
    BaseEgymDialogFragment_MembersInjector.injectConnectivityManager(instance,
        connectivityManagerProvider.get());

    injectApplicationTracker(instance, trackerProvider.get());

    injectRatingDialogManager(instance, ratingDialogManagerProvider.get());
  }

  public static void injectApplicationTracker(
      RatingFragment instance, ApplicationTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectRatingDialogManager(
      RatingFragment instance, RatingDialogManager ratingDialogManager) {
    instance.ratingDialogManager = ratingDialogManager;
  }
}
