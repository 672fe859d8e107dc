/*
 * Injects a WebViewActivity through Dagger's MembersInjector interface. It sets five fields
 * through the BaseActivity and BaseDeepLinkActivity injectors, then sets the activity's own
 * applicationTracker field.
 */
package de.evtalor.mobile.android.activity;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.activity.base.BaseActivity_MembersInjector;
import de.evtalor.mobile.android.activity.base.BaseDeepLinkActivity_MembersInjector;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class WebViewActivity_MembersInjector implements MembersInjector {
  private Provider<ConnectivityManager> connectivityManager;

  private Provider<SessionSharedPreferences> sessionSharedPreferences;

  private Provider<ApplicationTracker> applicationTracker;

  private Provider<CustomDimensions> customDimensions;

  private Provider<TrackingGlobalState> trackingGlobalState;

  /**
   * Raw Provider, whose value is passed untyped to injectPresenter.
   */
  private Provider deepLinkDependency;

  public WebViewActivity_MembersInjector(
      Provider<ConnectivityManager> connectivityManager,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<ApplicationTracker> applicationTracker,
      Provider<CustomDimensions> customDimensions,
      Provider<TrackingGlobalState> trackingGlobalState,
      Provider deepLinkDependency) {
    this.connectivityManager = connectivityManager;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.applicationTracker = applicationTracker;
    this.customDimensions = customDimensions;
    this.trackingGlobalState = trackingGlobalState;
    this.deepLinkDependency = deepLinkDependency;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Any instance that is not a WebViewActivity throws ClassCastException here.
    WebViewActivity webViewActivity = (WebViewActivity) instance;
    BaseActivity_MembersInjector.injectConnectivityManager(webViewActivity, this.connectivityManager.get());
    BaseDeepLinkActivity_MembersInjector.injectSessionSharedPreferences(webViewActivity, this.sessionSharedPreferences.get());
    BaseDeepLinkActivity_MembersInjector.injectApplicationTracker(webViewActivity, this.applicationTracker.get());
    BaseDeepLinkActivity_MembersInjector.injectCustomDimensions(webViewActivity, this.customDimensions.get());
    BaseDeepLinkActivity_MembersInjector.injectTrackingGlobalState(webViewActivity, this.trackingGlobalState.get());
    BaseDeepLinkActivity_MembersInjector.injectPresenter(webViewActivity, this.deepLinkDependency.get());
    // get() is called a second time for the activity's own field. The base class field and this
    // one hold the same object only if the provider returns a shared instance.
    injectApplicationTracker(webViewActivity, this.applicationTracker.get());
  }

  /**
   * Static, so other injectors of WebViewActivity subclasses can reuse it to set the field.
   */
  public static void injectApplicationTracker(WebViewActivity instance, ApplicationTracker applicationTracker) {
    instance.applicationTracker = applicationTracker;
  }
}
