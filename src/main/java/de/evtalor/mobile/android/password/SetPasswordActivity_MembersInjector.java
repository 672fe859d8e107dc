/*
 * Fills the injected fields of a SetPasswordActivity for Dagger. The constructor stores one
 * Provider per dependency. Each injectMembers call takes a value from every provider and passes it
 * to the static helpers of BaseActivity, BaseDeepLinkActivity and BaseUserActivity.
 * PasswordActivity's presenter helper runs last. Whether values are new or shared is decided by
 * the providers.
 */
package de.evtalor.mobile.android.password;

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

public final class SetPasswordActivity_MembersInjector
    implements MembersInjector<SetPasswordActivity> {
  /**
   * Held unchanged and first read inside injectMembers, where a null provider would throw
   * NullPointerException.
   */
  private Provider<ApplicationTracker> applicationTracker;

  private Provider<TrackingGlobalState> trackingGlobalState;

  private Provider<CustomDimensions> customDimensions;

  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ConnectivityManager> connectivityManager;

  private Provider<RestMobileAuthService> restAuthService;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  /**
   * Raw Provider: the value it yields is forwarded as Object, with no type check made in this
   * class.
   */
  private Provider deepLinkProvider;

  private Provider<FacebookManager> facebookManager;

  private Provider<PasswordPresenter> presenter;

  /**
   * Arguments are copied into the matching fields; since deepLinkProvider is raw, a Provider of
   * any type is accepted in that slot.
   */
  public SetPasswordActivity_MembersInjector(
      Provider<ApplicationTracker> applicationTracker,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider<CustomDimensions> customDimensions,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ConnectivityManager> connectivityManager,
      Provider<RestMobileAuthService> restAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager,
      Provider deepLinkProvider,
      Provider<FacebookManager> facebookManager,
      Provider<PasswordPresenter> presenter) {
    this.applicationTracker = applicationTracker;
    this.trackingGlobalState = trackingGlobalState;
    this.customDimensions = customDimensions;
    this.sessionPreferences = sessionPreferences;
    this.connectivityManager = connectivityManager;
    this.restAuthService = restAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
    this.deepLinkProvider = deepLinkProvider;
    this.facebookManager = facebookManager;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(SetPasswordActivity instance) {
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(
        instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(
        instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(
        instance, trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    // Set after all base fields; an exception from any earlier get leaves this and the later
    // fields unassigned.
    PasswordActivity_MembersInjector.injectPresenter(instance, presenter.get());
  }
}
