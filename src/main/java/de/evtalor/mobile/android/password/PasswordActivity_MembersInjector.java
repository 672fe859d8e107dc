/*
 * Fills every injected field of a PasswordActivity from thirteen providers: twelve base-class
 * fields through the base activities' static injectors, then the activity's own presenter. Each
 * injectMembers call asks every provider for a value, so whether activities share instances
 * depends on how each provider is bound. The static injectPresenter lets the same cast assignment
 * be used without an injector instance.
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

public final class PasswordActivity_MembersInjector implements MembersInjector<PasswordActivity> {
  /**
   * Each field holds a provider, not a value; get is called once per injectMembers.
   */
  private Provider<ConnectivityManager> connectivityManager;
  
  private Provider<SessionSharedPreferences> sessionPreferences;
  
  private Provider<ApplicationTracker> applicationTracker;
  
  private Provider<CustomDimensions> customDimensions;
  
  private Provider<TrackingGlobalState> trackingGlobalState;
  
  /**
   * Supplies the base-class presenter field through BaseDeepLinkActivity_MembersInjector, separate
   * from presenterProvider; it is typed only as Object.
   */
  private Provider<Object> dependencyProvider;
  
  private Provider<RestMobileAuthService> restAuthService;
  
  private Provider<NetworkCacheConfig> networkCacheConfig;
  
  private Provider<FacebookManager> facebookManager;
  
  private Provider<WidgetManager> widgetManager;
  
  private Provider<NetworkManager> networkManager;
  
  private Provider<JobManager> jobManager;
  
  /**
   * Supplies this class's own presenter field, the one PasswordActivity.onCreate attaches to.
   */
  private Provider<PasswordPresenter> presenterProvider;

  /**
   * Providers are stored, not called; no dependency is created until injectMembers runs.
   */
  public PasswordActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider<Object> dependencyProvider,
      Provider<RestMobileAuthService> restAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager,
      Provider<PasswordPresenter> presenterProvider) {
    this.connectivityManager = connectivityManager;
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.dependencyProvider = dependencyProvider;
    this.restAuthService = restAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
    this.presenterProvider = presenterProvider;
  }
  
  @Override
  public final void injectMembers(PasswordActivity member) {
    // Fields declared in the base activities go first and the activity's own presenter is set
    // last, so both presenter fields are filled after one call.
    BaseActivity_MembersInjector.injectConnectivityManager(member, this.connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(member, this.sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(member, this.applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(member, this.customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(member, this.trackingGlobalState.get());
    // This fills the base class's presenter field with the Object from dependencyProvider; the
    // PasswordPresenter comes later, from presenterProvider.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(member, this.dependencyProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(member, this.restAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(member, this.networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(member, this.facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(member, this.widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(member, this.networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(member, this.jobManager.get());
    // Uses the static helper below, so the cast to PasswordPresenter happens here too.
    injectPresenter(member, this.presenterProvider.get());
  }

  public static void injectPresenter(PasswordActivity instance, Object presenter) {
    // The cast throws ClassCastException if the provider returns anything other than a
    // PasswordPresenter.
    instance.presenter = (PasswordPresenter) presenter;
  }
}
