/*
 * Fills a BaseSelectExerciseActivity's injected fields from thirteen providers. injectMembers
 * works down the class chain from BaseActivity through BaseDeepLinkActivity and BaseUserActivity
 * to this class. It hands each inherited field to the static helper of the class that declares it
 * and sets recentExerciseController last. Provider.get runs anew on every injection, so whether
 * instances are shared depends on each provider's scope.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.RecentExerciseController;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class BaseSelectExerciseActivity_MembersInjector implements MembersInjector<BaseSelectExerciseActivity> {
  private Provider<ConnectivityManager> connectivityManagerProvider;

  private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<CustomDimensions> customDimensionsProvider;

  private Provider<TrackingGlobalState> trackingGlobalStateProvider;

  /**
   * Untyped provider whose value goes into the deep-link activity's presenter field.
   */
  private Provider deepLinkDependencyProvider;

  private Provider<RestMobileAuthService> restMobileAuthServiceProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<FacebookManager> facebookManagerProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<NetworkManager> networkManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  private Provider<RecentExerciseController> recentExerciseControllerProvider;

  /**
   * Only stores the providers; nothing is resolved until injectMembers is called.
   */
  public BaseSelectExerciseActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider deepLinkDependencyProvider,
      Provider<RestMobileAuthService> restMobileAuthServiceProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<FacebookManager> facebookManagerProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<JobManager> jobManagerProvider,
      Provider<RecentExerciseController> recentExerciseControllerProvider) {
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.deepLinkDependencyProvider = deepLinkDependencyProvider;
    this.restMobileAuthServiceProvider = restMobileAuthServiceProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.facebookManagerProvider = facebookManagerProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
    this.recentExerciseControllerProvider = recentExerciseControllerProvider;
  }

  @Override
  public final void injectMembers(final BaseSelectExerciseActivity instance) {
    // The BaseActivity field is filled first, then those of the deeper classes in order.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManagerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionSharedPreferencesProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTrackerProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensionsProvider.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalStateProvider.get());
    // The value of the untyped provider becomes the deep-link activity's presenter.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkDependencyProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restMobileAuthServiceProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfigProvider.get());
    // The FacebookManager is stored through a helper named for its lifecycle.
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManagerProvider.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManagerProvider.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManagerProvider.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManagerProvider.get());
    // The field declared by this activity class is filled last.
    injectRecentExerciseController(instance, recentExerciseControllerProvider.get());
  }

  /**
   * Writes the package-private field directly, so that field must stay non-private and in this
   * package.
   */
  public static void injectRecentExerciseController(
      BaseSelectExerciseActivity instance, RecentExerciseController recentExerciseController) {
    instance.recentExerciseController = recentExerciseController;
  }
}
