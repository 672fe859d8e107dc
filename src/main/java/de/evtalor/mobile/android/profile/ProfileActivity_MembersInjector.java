/*
 * Supplies a ProfileActivity with its dependencies as a Dagger MembersInjector. The constructor
 * only stores fifteen providers. injectMembers then takes one value from each provider. It passes
 * most of them to the static injectors of the base activity helpers and writes the last three into
 * ProfileActivity's own fields. The three static methods at the bottom each write one of those own
 * fields, so a single field can be set without a full injection pass.
 */
package de.evtalor.mobile.android.profile;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class ProfileActivity_MembersInjector implements MembersInjector<ProfileActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private Provider firebaseAnalyticsProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<ProfilePresenter> profilePresenterProvider;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider;

  /**
   * Only keeps references and never calls get() here, so no dependency is resolved until
   * injectMembers runs. Each later injection asks the providers again.
   */
  public ProfileActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider firebaseAnalyticsProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<ProfilePresenter> profilePresenterProvider,
      Provider<LocaleManager> localeManagerProvider,
      Provider<FirebaseRemoteConfigWrapper> firebaseRemoteConfigWrapperProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.firebaseAnalyticsProvider = firebaseAnalyticsProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.profilePresenterProvider = profilePresenterProvider;
    this.localeManagerProvider = localeManagerProvider;
    this.firebaseRemoteConfigWrapperProvider = firebaseRemoteConfigWrapperProvider;
  }

  /**
   * Writes are grouped by the helper that owns the field: BaseActivity first, then
   * BaseDeepLinkActivity, then BaseUserActivity, then ProfileActivity itself. Every call fetches
   * fresh values through get() and overwrites whatever the fields held. If a provider throws,
   * fields written before it stay set and the ones after it are left untouched.
   */
  @Override
  public void injectMembers(ProfileActivity instance) {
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
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, firebaseAnalyticsProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(
        instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(
        instance, networkCacheConfigProvider.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(
        instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    // The presenter goes through injectPresenter, which casts. Locale manager and remote config
    // are plain assignments, identical to what injectLocaleManager and injectRemoteConfigWrapper
    // do.
    injectPresenter(instance, profilePresenterProvider.get());
    instance.localeManager = localeManagerProvider.get();
    instance.remoteConfig = firebaseRemoteConfigWrapperProvider.get();
  }

  /**
   * Accepts Object and casts to ProfilePresenter, so a value of another type fails here with
   * ClassCastException instead of at compile time. A null passes the cast and leaves the field
   * null.
   */
  public static void injectPresenter(ProfileActivity instance, Object presenter) {
    instance.presenter = (ProfilePresenter) presenter;
  }

  public static void injectLocaleManager(ProfileActivity instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  /**
   * Writes the activity's remoteConfig field, the same field injectMembers fills from
   * firebaseRemoteConfigWrapperProvider.
   */
  public static void injectRemoteConfigWrapper(
      ProfileActivity instance, FirebaseRemoteConfigWrapper remoteConfigWrapper) {
    instance.remoteConfig = remoteConfigWrapper;
  }
}
