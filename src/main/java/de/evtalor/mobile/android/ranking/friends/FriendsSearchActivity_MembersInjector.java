/*
 * Sets every injected field of a FriendsSearchActivity from fifteen providers held since
 * construction. injectMembers calls each provider once per injection and hands the values to the
 * BaseActivity, BaseDeepLinkActivity and BaseUserActivity injectors in that order, before it sets
 * the activity's own presenter, demoModeManager and localeManager. The static methods at the end
 * set one of those three fields alone, and injectMembers itself uses injectPresenter. Because
 * values are fetched at injection time, two injected activities share an object only if the
 * provider itself returns the same one.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class FriendsSearchActivity_MembersInjector
    implements
        MembersInjector {
  private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * Declared without a type argument, so its get() yields a plain Object.
   */
  private Provider eventTrackerProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<FriendsSearchPresenter> friendsSearchPresenterProvider;

  private Provider<DemoModeManager> demoModeManagerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<ConnectivityManager> connectivityManagerProvider;

  /**
   * Only stores the providers; none is called here, so a failing or slow provider shows up only
   * once injectMembers runs.
   */
  public FriendsSearchActivity_MembersInjector(
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider eventTrackerProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<FriendsSearchPresenter> friendsSearchPresenterProvider,
      Provider<DemoModeManager> demoModeManagerProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.friendsSearchPresenterProvider = friendsSearchPresenterProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  @Override
  public final void injectMembers(Object object) {
    FriendsSearchActivity instance = (FriendsSearchActivity) object;
    // The connectivity manager is the one value that goes to the BaseActivity level; the next five
    // go to BaseDeepLinkActivity and the six after that to BaseUserActivity.
    BaseActivity_MembersInjector.injectConnectivityManager(
        instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(
        instance, sessionSharedPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(
        instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(
        instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(
        instance, trackingGlobalStateProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(
        instance, eventTrackerProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(
        instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(
        instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(
        instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(
        instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(
        instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(
        instance, jobManagerProvider.get());
    // The presenter goes through injectPresenter, which casts the value to FriendsSearchPresenter.
    injectPresenter(instance, friendsSearchPresenterProvider.get());
    // Assigns the field directly, with the same effect as injectDemoModeManager; the same holds
    // for localeManager on the next line.
    instance.demoModeManager = demoModeManagerProvider.get();
    instance.localeManager = localeManagerProvider.get();
  }

  /**
   * Takes Object so that untyped values can be passed in. A non-null value of any other type
   * throws ClassCastException, while null passes the cast and leaves presenter null.
   */
  public static void injectPresenter(FriendsSearchActivity instance, Object presenter) {
    instance.presenter = (FriendsSearchPresenter) presenter;
  }

  /**
   * Sets only this one field, which lets a caller supply the manager without running the whole
   * injection.
   */
  public static void injectDemoModeManager(FriendsSearchActivity instance,
      DemoModeManager demoModeManager) {
    instance.demoModeManager = demoModeManager;
  }

  public static void injectLocaleManager(FriendsSearchActivity instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
