/*
 * Sets the injected fields of a training-days activity. It first sets the connectivity manager
 * held by the base activity. It then sets the session preferences, tracker, custom dimensions,
 * tracking state and base presenter held by the deep-link base class, and last this screen's own
 * presenter. Each value comes from its own Provider and is fetched again on every injectMembers
 * call, so the scope each provider was bound with decides whether instances are shared. The
 * constructor only stores the seven providers, and nothing is fetched until injection.
 */
package de.evtalor.mobile.android.wizard.select_days;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class WizardSelectTrainingDaysActivity_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * This raw provider's value goes into the deep-link base class's presenter field, which is
   * separate from this screen's presenter.
   */
  private Provider baseDeepLinkProvider;

  private Provider<WizardSelectTrainingDaysPresenter> presenterProvider;

  public WizardSelectTrainingDaysActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider baseDeepLinkProvider,
      Provider<WizardSelectTrainingDaysPresenter> presenterProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.baseDeepLinkProvider = baseDeepLinkProvider;
    this.presenterProvider = presenterProvider;
  }

  /**
   * Casts without a check, so a value of another type fails with ClassCastException. It writes the
   * package-private field that the activity reads in onCreate.
   */
  public static void injectPresenter(WizardSelectTrainingDaysActivity instance, Object presenter) { instance.presenter = ((WizardSelectTrainingDaysPresenter)presenter);
  }

  @Override
  public final void injectMembers(Object instance) {
    // Base-class fields are filled before the subclass presenter. The instance is cast to the
    // activity type, so any other object fails here.
    BaseActivity_MembersInjector.injectConnectivityManager((WizardSelectTrainingDaysActivity)instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences((WizardSelectTrainingDaysActivity)instance, sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker((WizardSelectTrainingDaysActivity)instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions((WizardSelectTrainingDaysActivity)instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState((WizardSelectTrainingDaysActivity)instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter((WizardSelectTrainingDaysActivity)instance, baseDeepLinkProvider.get());
    injectPresenter((WizardSelectTrainingDaysActivity)instance, presenterProvider.get());
  }
}
