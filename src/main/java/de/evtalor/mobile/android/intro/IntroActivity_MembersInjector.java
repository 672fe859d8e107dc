/*
 * Sets every injected field of an IntroActivity from Providers passed in by the caller.
 * injectMembers first fills the base class fields through the base-class injectors, then this
 * activity's own fields through the static setters, which other code may also call directly.
 * trackerProvider and sessionPreferencesProvider are each read twice, once per field, so whether
 * the base and own fields share an instance depends on those providers.
 */
package de.evtalor.mobile.android.intro;

import android.net.ConnectivityManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class IntroActivity_MembersInjector implements MembersInjector<IntroActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<ApplicationTracker> trackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * Untyped provider whose value goes to the base class presenter field.
   */
  private Provider extraProvider;

  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  public IntroActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ApplicationTracker> trackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider extraProvider,
      Provider<AuthRepository> authRepositoryProvider,
      Provider<DemoModeManager> demoModeManagerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.trackerProvider = trackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.extraProvider = extraProvider;
    this.authRepositoryProvider = authRepositoryProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
  }

  @Override
  public void injectMembers(IntroActivity instance) {
    // Fields of BaseActivity, then of BaseDeepLinkActivity, are filled before this activity's own.
    BaseActivity_MembersInjector.injectConnectivityManager(
        instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(
        instance, sessionPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(
        instance, trackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(
        instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(
        instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(
        instance, extraProvider.get());
    injectApplicationTracker(instance, trackerProvider.get());
    injectAuthRepository(instance, authRepositoryProvider.get());
    // DoubleCheck.lazy wraps the provider so DemoModeManager is obtained on the first get() and
    // the same instance is returned after that.
    injectDemoModeManager(instance, DoubleCheck.lazy(demoModeManagerProvider));
    // Feeds sessionPreferences2, a field apart from the base class session preferences set above.
    injectSessionPreferences(instance, sessionPreferencesProvider.get());
  }

  /**
   * Each static setter writes one field directly, so it can be used without a full injector.
   */
  public static void injectApplicationTracker(IntroActivity instance, ApplicationTracker tracker) {
    instance.tracker = tracker;
  }

  public static void injectAuthRepository(IntroActivity instance, AuthRepository authRepository) {
    instance.authRepository = authRepository;
  }

  public static void injectDemoModeManager(IntroActivity instance, Lazy<DemoModeManager> demoModeManager) {
    instance.demoModeManager = demoModeManager;
  }

  public static void injectSessionPreferences(IntroActivity instance,
      SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences2 = sessionPreferences;
  }
}
