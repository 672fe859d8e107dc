/*
 * Fills the injected fields of a SelectTemplateExercisesActivity from Dagger providers. The
 * constructor only stores one provider per dependency. injectMembers calls get on each provider
 * and passes the value to the static injector of each class up the hierarchy: the base, deep-link,
 * user and select-exercise layers, in that order, then this activity's own presenter field.
 * Providers are read on every injectMembers call, so whether a value is shared depends on its
 * provider. injectPresenter sets just the presenter.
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

public final class SelectTemplateExercisesActivity_MembersInjector implements MembersInjector<SelectTemplateExercisesActivity> {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * This provider is raw, so any Provider fits this slot without a type check; its value goes to
   * the deep-link layer's presenter setter.
   */
  private Provider baseDeepLinkProvider;

  private Provider<RestMobileAuthService> authService;

  private Provider<NetworkCacheConfig> cacheConfig;

  private Provider<FacebookManager> facebookManager;

  private Provider<WidgetManager> widgetManager;

  private Provider<NetworkManager> networkManager;

  private Provider<JobManager> jobManager;

  private Provider<RecentExerciseController> recentExerciseController;

  private Provider<SelectTemplateExercisesPresenter> presenter;

  public SelectTemplateExercisesActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider baseDeepLinkProvider,
      Provider<RestMobileAuthService> authService,
      Provider<NetworkCacheConfig> cacheConfig,
      Provider<FacebookManager> facebookManager,
      Provider<WidgetManager> widgetManager,
      Provider<NetworkManager> networkManager,
      Provider<JobManager> jobManager,
      Provider<RecentExerciseController> recentExerciseController,
      Provider<SelectTemplateExercisesPresenter> presenter) {
    this.connectivityManager = connectivityManager;
    this.sessionPreferences = sessionPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.baseDeepLinkProvider = baseDeepLinkProvider;
    this.authService = authService;
    this.cacheConfig = cacheConfig;
    this.facebookManager = facebookManager;
    this.widgetManager = widgetManager;
    this.networkManager = networkManager;
    this.jobManager = jobManager;
    this.recentExerciseController = recentExerciseController;
    this.presenter = presenter;
  }

  @Override
  public void injectMembers(SelectTemplateExercisesActivity instance) {
    // Each get() runs at injection time, so a provider failure surfaces here, partway through
    // filling the fields.
    BaseActivity_MembersInjector.injectConnectivityManager(instance, connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(instance, sessionPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(instance, applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(instance, customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(instance, trackingGlobalState.get());
    // This fills the deep-link base class's own presenter field, a separate field from the
    // presenter assigned at the end.
    BaseDeepLinkActivity_MembersInjector.injectPresenter(instance, baseDeepLinkProvider.get());
    BaseUserActivity_MembersInjector.injectRestMobileAuthService(instance, authService.get());
    BaseUserActivity_MembersInjector.injectNetworkCacheConfig(instance, cacheConfig.get());
    BaseUserActivity_MembersInjector.injectFacebookManagerLifeCycle(instance, facebookManager.get());
    BaseUserActivity_MembersInjector.injectWidgetManager(instance, widgetManager.get());
    BaseUserActivity_MembersInjector.injectNetworkManager(instance, networkManager.get());
    BaseUserActivity_MembersInjector.injectJobManager(instance, jobManager.get());
    BaseSelectExerciseActivity_MembersInjector.injectRecentExerciseController(instance, recentExerciseController.get());
    // The field is package-private, which lets this same-package class assign it directly.
    instance.presenter = presenter.get();
  }

  /**
   * Sets only the presenter; all other injected fields stay as they are.
   */
  public static void injectPresenter(
      SelectTemplateExercisesActivity instance, SelectTemplateExercisesPresenter presenter) {
    instance.presenter = presenter;
  }
}
