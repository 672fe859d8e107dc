/*
 * Fills the injectable fields of a LevelChangeActivity from eight providers. injectMembers takes
 * one instance from each provider. It first sets the fields declared on the base activity classes
 * through their own injectors, then the activity's own presenter and unitConfig. The two static
 * helpers each set just one of those own fields, for callers that inject field by field.
 */
package de.evtalor.mobile.android.level;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class LevelChangeActivity_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;
  private Provider<SessionSharedPreferences> sessionPreferencesProvider;
  private Provider<ApplicationTracker> applicationTrackerProvider;
  private Provider<CustomDimensions> customDimensionsProvider;
  private Provider<TrackingGlobalState> trackingGlobalStateProvider;
  /**
   * This untyped provider supplies the base deep-link activity's presenter, which is separate from
   * the LevelChangePresenter provided below.
   */
  private Provider dependencyProvider;
  private Provider<LevelChangePresenter> levelChangePresenterProvider;
  private Provider<UnitConfig> unitConfigProvider;

  public LevelChangeActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider dependencyProvider,
      Provider<LevelChangePresenter> levelChangePresenterProvider,
      Provider<UnitConfig> unitConfigProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.dependencyProvider = dependencyProvider;
    this.levelChangePresenterProvider = levelChangePresenterProvider;
    this.unitConfigProvider = unitConfigProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The cast throws ClassCastException if given an instance of any other type.
    LevelChangeActivity activity = (LevelChangeActivity) instance;
    // Base class fields are set before the subclass's own, following the inheritance chain from
    // the top down.
    BaseActivity_MembersInjector.injectConnectivityManager(activity, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(activity, sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(activity, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(activity, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(activity, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(activity, dependencyProvider.get());
    // Each injection calls get again; whether that yields a new presenter depends on the provider
    // passed in.
    activity.presenter = levelChangePresenterProvider.get();
    activity.unitConfig = unitConfigProvider.get();
  }

  public static void injectPresenter(LevelChangeActivity instance, LevelChangePresenter presenter) {
    instance.presenter = presenter;
  }

  public static void injectUnitConfig(LevelChangeActivity instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }
}
