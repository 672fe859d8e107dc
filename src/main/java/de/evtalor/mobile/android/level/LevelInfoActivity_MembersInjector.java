/*
 * Fills a LevelInfoActivity's injected fields from a set of providers. The fields declared by its
 * base activity classes go through those classes' own injector helpers, and then the presenter
 * field is set directly. Each injectMembers call asks every provider for a value once, so whether
 * instances are shared depends on the providers. The static injectPresenter sets only the
 * presenter, for callers that already hold one.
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

public final class LevelInfoActivity_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManager;
  private Provider<SessionSharedPreferences> sessionPreferences;
  private Provider<ApplicationTracker> applicationTracker;
  private Provider<CustomDimensions> customDimensions;
  private Provider<TrackingGlobalState> trackingGlobalState;
  /**
   * A raw provider whose value is handed to BaseDeepLinkActivity_MembersInjector.injectPresenter;
   * its type is not checked by this class.
   */
  private Provider extraDependencyProvider;
  private Provider<LevelInfoPresenter> presenterProvider;

  public LevelInfoActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider extraDependencyProvider,
      Provider<LevelInfoPresenter> presenterProvider) {
    this.connectivityManager = connectivityManager;
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.extraDependencyProvider = extraDependencyProvider;
    this.presenterProvider = presenterProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Each cast throws ClassCastException if the instance is not a LevelInfoActivity. Base-class
    // fields are set before this class's own presenter field.
    BaseActivity_MembersInjector.injectConnectivityManager((LevelInfoActivity) instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences((LevelInfoActivity) instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker((LevelInfoActivity) instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions((LevelInfoActivity) instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState((LevelInfoActivity) instance, trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter((LevelInfoActivity) instance, extraDependencyProvider.get());
    ((LevelInfoActivity) instance).presenter = presenterProvider.get();
  }

  /**
   * Sets only the presenter and leaves every other injected field as it is.
   */
  public static void injectPresenter(LevelInfoActivity instance, LevelInfoPresenter presenter) {
    instance.presenter = presenter;
  }
}
