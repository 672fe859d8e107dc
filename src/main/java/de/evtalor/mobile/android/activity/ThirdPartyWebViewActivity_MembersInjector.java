/*
 * Injects a ThirdPartyWebViewActivity through Dagger's MembersInjector interface. The constructor
 * stores twelve providers and calls none of them. injectMembers asks each provider for a value and
 * hands it to the static injector of a base activity class. Those injectors run in a fixed order:
 * BaseActivity first, then BaseDeepLinkActivity, then BaseUserActivity. Every field this class
 * sets belongs to a base class, and none is assigned directly.
 */
package de.evtalor.mobile.android.activity;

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

public final class ThirdPartyWebViewActivity_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionSharedPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Raw Provider with no type argument, so its value reaches injectPresenter as a plain Object
   * without any type check here.
   */
  private Provider deepLinkDependency;

  private Provider<RestMobileAuthService> restMobileAuthService;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  /**
   * Only keeps the references. Nothing is built until injectMembers calls get(), so each injection
   * fetches its dependencies anew, or shares them if a provider's scope returns a shared instance.
   */
  public ThirdPartyWebViewActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkDependency,
      Provider<RestMobileAuthService> restMobileAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager) {
    this.connectivityManager = connectivityManager;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkDependency = deepLinkDependency;
    this.restMobileAuthService = restMobileAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
  }

  @Override
  public final void injectMembers(Object instance) {
    // The instance must be a ThirdPartyWebViewActivity or a subclass of it. Any other object fails
    // here with a ClassCastException before any field is set.
    ThirdPartyWebViewActivity thirdPartyWebViewActivity = (ThirdPartyWebViewActivity) instance;
    // Injection starts with the root base class and works down the hierarchy. The connectivity
    // manager is the only BaseActivity field set.
    BaseActivity_MembersInjector.injectConnectivityManager(thirdPartyWebViewActivity, this.connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(thirdPartyWebViewActivity, this.sessionSharedPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(thirdPartyWebViewActivity, this.applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(thirdPartyWebViewActivity, this.customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(thirdPartyWebViewActivity, this.trackingGlobalState.get());
    // The deep-link provider's value becomes the presenter of BaseDeepLinkActivity.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(thirdPartyWebViewActivity, this.deepLinkDependency.get());
    // These last six calls fill the BaseUserActivity fields: auth service, cache config, Facebook
    // lifecycle, widgets, network and jobs.
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(thirdPartyWebViewActivity, this.restMobileAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(thirdPartyWebViewActivity, this.networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(thirdPartyWebViewActivity, this.facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(thirdPartyWebViewActivity, this.widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(thirdPartyWebViewActivity, this.networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(thirdPartyWebViewActivity, this.jobManager.get());
  }
}
