/*
 * Fills a LoginActivity's injected fields from Dagger providers. The constructor only stores one
 * Provider per dependency. injectMembers casts the instance, calls get() once on each provider and
 * hands each value to a static setter on the base-class injectors, moving from BaseActivity
 * through BaseDeepLinkActivity to BaseUserActivity. It then sets LoginActivity's own presenter
 * last. The same providers serve every injectMembers call, so whether each activity gets a fresh
 * or a shared object depends on how each provider was bound.
 */
package de.evtalor.mobile.android.login;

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

public final class LoginActivity_MembersInjector
    implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionSharedPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Raw-typed provider; its value is handed unchecked to
   * BaseDeepLinkActivity_MembersInjector.injectPresenter, so any type mismatch surfaces inside
   * that setter.
   */
  private Provider deepLinkProvider;

  private Provider<RestMobileAuthService> restMobileAuthService;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  private Provider<LoginPresenter> loginPresenter;

  public LoginActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkProvider,
      Provider<RestMobileAuthService> restMobileAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager,
      Provider<LoginPresenter> loginPresenter) {
    // Nothing is resolved here; a provider is first called inside injectMembers, so a failing
    // binding only shows up when an activity is injected.
    this.connectivityManager = connectivityManager;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkProvider = deepLinkProvider;
    this.restMobileAuthService = restMobileAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
    this.loginPresenter = loginPresenter;
  }

  /**
   * The cast makes a non-LoginPresenter argument throw ClassCastException at injection time rather
   * than at the presenter's first use.
   */
  public static void injectPresenter(LoginActivity instance, Object presenter) {
    instance.presenter = (LoginPresenter) presenter;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Throws ClassCastException if the instance is not a LoginActivity or a subclass of it.
    LoginActivity target = (LoginActivity) instance;
    // Each get() runs just before its setter, so if a provider throws, every field after it stays
    // unset.
    BaseActivity_MembersInjector.injectConnectivityManager(target, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(target, sessionSharedPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(target, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(target, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(target, trackingGlobalState.get());
    // This fills the base class's deep-link presenter field; LoginActivity's own presenter field
    // is set separately on the last line.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(target, deepLinkProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(target, restMobileAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(target, networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(target, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(target, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(target, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(target, jobManager.get());
    // Uses the local injectPresenter, which casts the provided object to LoginPresenter.
    injectPresenter(target, loginPresenter.get());
  }
}
