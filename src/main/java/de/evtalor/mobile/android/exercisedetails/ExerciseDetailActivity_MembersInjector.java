/*
 * Fills an ExerciseDetailActivity's injected fields from fourteen providers. Twelve values go to
 * base activity members through the base injectors' static helpers, and two go to this activity's
 * own presenter and rating dialog manager. injectMembers calls get on each provider at injection
 * time and sets the base members before the activity's own. injectPresenter and
 * injectRatingDialogManager each write one field directly and need no injector instance.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseUserActivity_MembersInjector;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class ExerciseDetailActivity_MembersInjector implements MembersInjector<ExerciseDetailActivity> {
  private Provider<ExerciseDetailPresenter> presenterProvider;

  private Provider<RatingDialogManager> ratingDialogManagerProvider;

  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * A raw Provider with no type argument; its value is passed to the deep-link base through that
   * injector's injectPresenter.
   */
  private Provider deepLinkTracker;

  private Provider<RestMobileAuthService> restAuthService;

  private Provider<NetworkCacheConfig> networkCacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  /**
   * Each provider is stored under its matching field, so callers must pass them in exactly this
   * order.
   */
  public ExerciseDetailActivity_MembersInjector(
      Provider<ExerciseDetailPresenter> presenterProvider,
      Provider<RatingDialogManager> ratingDialogManagerProvider,
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkTracker,
      Provider<RestMobileAuthService> restAuthService,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager) {
    this.presenterProvider = presenterProvider;
    this.ratingDialogManagerProvider = ratingDialogManagerProvider;
    this.connectivityManager = connectivityManager;
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkTracker = deepLinkTracker;
    this.restAuthService = restAuthService;
    this.networkCacheConfig = networkCacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
  }

  @Override
  public final void injectMembers(ExerciseDetailActivity instance) {
    // Base-class members are set first, from BaseActivity's helper through the deep-link and user
    // activity helpers, and this class's own fields come last.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // Because the provider is raw, the type of the value given to this helper is not checked here.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, deepLinkTracker.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, restAuthService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, networkCacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    // get runs once per injection, so whether activities share a presenter depends entirely on the
    // provider.
    injectPresenter(instance, presenterProvider.get());
    injectRatingDialogManager(instance, ratingDialogManagerProvider.get());
  }

  public static void injectPresenter(ExerciseDetailActivity instance,
      ExerciseDetailPresenter presenter) {
    // Direct field writes, so the activity's presenter and ratingDialogManager fields must be
    // accessible from this package.
    instance.presenter = presenter;
  }

  public static void injectRatingDialogManager(ExerciseDetailActivity instance,
      RatingDialogManager ratingDialogManager) {
    instance.ratingDialogManager = ratingDialogManager;
  }
}
