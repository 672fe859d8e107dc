/*
 * Fills a NeedHelpActivity's fields from Dagger providers. injectMembers casts the instance, sets
 * the inherited fields through the base-class injectors in order, and finally sets the activity's
 * own tracker field. The same applicationTracker provider feeds both the base-class tracker and
 * NeedHelpActivity.tracker, with one get() call for each. The two fields therefore hold the same
 * object only if that provider returns the same instance each time.
 */
package de.evtalor.mobile.android.login;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class NeedHelpActivity_MembersInjector
    implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionSharedPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  private Provider deepLinkProvider;

  public NeedHelpActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkProvider) {
    this.connectivityManager = connectivityManager;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkProvider = deepLinkProvider;
  }

  /**
   * Sets NeedHelpActivity.tracker directly; injectMembers writes the same field at its end without
   * calling this method.
   */
  public static void injectApplicationTracker(NeedHelpActivity instance, ApplicationTracker tracker) {
    instance.tracker = tracker;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Throws ClassCastException for any other type; if a provider throws, the fields after it stay
    // unset.
    NeedHelpActivity target = (NeedHelpActivity) instance;
    BaseActivity_MembersInjector.injectConnectivityManager(target, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(target, sessionSharedPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(target, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(target, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(target, trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(target, deepLinkProvider.get());
    // A second get() on the applicationTracker provider, separate from the one used for the
    // base-class field.
    target.tracker = applicationTracker.get();
  }
}
