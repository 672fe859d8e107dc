/*
 * Fills a SettingsActivity's injected fields from thirteen providers that are stored when this
 * injector is built. injectMembers calls get() on each provider once per call. It hands each
 * result to a static setter of one of three base-class injectors, then sets the activity's own
 * presenter field last. Providers are read anew on every injection, so whether two activities
 * share an object depends only on the providers passed in.
 */
package de.evtalor.mobile.android.settings;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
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

public final class SettingsActivity_MembersInjector implements MembersInjector<SettingsActivity> {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Held as a raw Provider, so get() returns a plain Object here. Its value goes to the deep-link
   * base injector rather than to any field of this class.
   */
  private Provider deepLinkExtra;

  private Provider<WidgetManager> widgetManager;

  /**
   * Source of the SettingsActivity presenter, which is set through this class's own
   * injectPresenter instead of a base injector.
   */
  private Provider<SettingsPresenter> presenter;

  private Provider<NetworkManager> networkManager;

  private Provider<RestMobileAuthService> authService;

  private Provider<NetworkCacheConfig> cacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<JobManager> jobManager;

  /**
   * Only stores the providers and calls none of them; no object is created until injectMembers
   * runs. Nothing is null-checked, so a null provider fails only when injection happens.
   */
  public SettingsActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkExtra,
      Provider<WidgetManager> widgetManager,
      Provider<SettingsPresenter> presenter,
      Provider<NetworkManager> networkManager,
      Provider<RestMobileAuthService> authService,
      Provider<NetworkCacheConfig> cacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<JobManager> jobManager) {
    this.connectivityManager = connectivityManager;
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkExtra = deepLinkExtra;
    this.widgetManager = widgetManager;
    this.presenter = presenter;
    this.networkManager = networkManager;
    this.authService = authService;
    this.cacheConfig = cacheConfig;
    this.facebookManager = facebookManager;
    this.jobManager = jobManager;
  }

  @Override
  public final void injectMembers(SettingsActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // The deepLinkExtra value goes into the deep-link injector's presenter setter; the
    // SettingsPresenter provider is used separately in the last step.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkExtra.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, authService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, cacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    SettingsActivity_MembersInjector.injectPresenter(instance, presenter.get());
  }

  /**
   * Writes the field directly, so SettingsActivity.presenter must be visible to this package.
   * Being static, it can be called without an injector instance.
   */
  public static void injectPresenter(SettingsActivity instance, SettingsPresenter presenter) {
    instance.presenter = presenter;
  }
}
