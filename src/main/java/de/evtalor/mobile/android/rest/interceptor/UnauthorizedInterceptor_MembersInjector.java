/*
 * Fills the five package-visible injected fields of UnauthorizedInterceptor from their providers.
 * injectMembers sets all of them in one pass, while each static method sets a single field.
 */
package de.evtalor.mobile.android.rest.interceptor;

import android.net.ConnectivityManager;

import dagger.MembersInjector;

import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class UnauthorizedInterceptor_MembersInjector implements MembersInjector<UnauthorizedInterceptor> {
  /**
   * There is one provider per injected field. The providers are only stored here and are asked for
   * values in injectMembers.
   */
  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private final Provider<WidgetManager> widgetManagerProvider;

  private final Provider<JobManager> jobManagerProvider;

  public UnauthorizedInterceptor_MembersInjector(
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<JobManager> jobManagerProvider) {
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  /**
   * No null checks are made: whatever a provider returns is stored as it is.
   */
  @Override
  public void injectMembers(UnauthorizedInterceptor instance) {
    // Each provider is asked again on every call, so whether two interceptors share instances
    // depends on what the provider returns.
    instance.sessionPreferences = sessionPreferencesProvider.get();
    instance.connectivityManager = connectivityManagerProvider.get();
    instance.networkCacheConfig = networkCacheConfigProvider.get();
    instance.widgetManager = widgetManagerProvider.get();
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets the sessionPreferences field, the same field that injectMembers fills first.
   */
  public static void injectSharedPreferences(
      UnauthorizedInterceptor instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectConnectivityManager(
      UnauthorizedInterceptor instance, ConnectivityManager connectivityManager) {
    instance.connectivityManager = connectivityManager;
  }

  public static void injectNetworkCacheConfig(
      UnauthorizedInterceptor instance, NetworkCacheConfig networkCacheConfig) {
    instance.networkCacheConfig = networkCacheConfig;
  }

  public static void injectWidgetManager(
      UnauthorizedInterceptor instance, WidgetManager widgetManager) {
    instance.widgetManager = widgetManager;
  }

  /**
   * Replaces only jobManager; the other fields keep whatever values they already had.
   */
  public static void injectJobManager(
      UnauthorizedInterceptor instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
