/*
 * Dagger members injector that fills an activity of this screen. Fields declared by its base
 * activities are set through their own injectors first, then the activity's own tracker field.
 * Each dependency comes from a Provider handed in once at construction and is fetched with get()
 * only when injection runs.
 */
package de.evtalor.mobile.android.level;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class LevelTutorialKeepLevelActivity_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManager;
  private Provider<SessionSharedPreferences> sessionPreferences;
  private Provider<ApplicationTracker> applicationTracker;
  private Provider<CustomDimensions> customDimensions;
  private Provider<TrackingGlobalState> trackingGlobalState;
  /**
   * Raw, untyped Provider; its value is handed to the base injector as is.
   */
  private Provider presenter;

  public LevelTutorialKeepLevelActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider presenter) {
    this.connectivityManager = connectivityManager;
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.presenter = presenter;
  }

  /**
   * target must be a LevelTutorialKeepLevelActivity, otherwise the cast throws ClassCastException.
   * Base-class fields are filled before the subclass field, following the hierarchy from top to
   * bottom.
   */
  @Override
  public final void injectMembers(Object target) { LevelTutorialKeepLevelActivity instance = (LevelTutorialKeepLevelActivity) target;
    // call the base class MembersInjector:

    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());

    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    // applicationTracker.get() is called here and again for the tracker field. The two fields hold
    // the same object only if the provider returns the same instance on both calls.
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, presenter.get());
    // fill the fields of the deepest descendant
    instance.tracker = applicationTracker.get();
  }

  /**
   * Sets only the tracker field, for callers that fill fields one at a time instead of through
   * injectMembers.
   */
  public static void injectApplicationTracker(LevelTutorialKeepLevelActivity instance, ApplicationTracker tracker) {
    instance.tracker = tracker;
  }
}
