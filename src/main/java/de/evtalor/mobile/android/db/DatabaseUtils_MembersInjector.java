/*
 * Sets the four injected fields of DatabaseUtils from javax.inject Providers. injectMembers asks
 * each provider for one instance and passes it to the matching static setter, which writes the
 * package-private field directly. The static setters can also be called alone to set a single
 * field.
 */
package de.evtalor.mobile.android.db;

import dagger.MembersInjector;

import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class DatabaseUtils_MembersInjector implements MembersInjector<DatabaseUtils> {
  private Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

  private Provider<NetworkCacheConfig> networkCacheConfigProvider;

  private Provider<WidgetManager> widgetManagerProvider;

  private Provider<JobManager> jobManagerProvider;

  /**
   * Keeps the providers, not their values, so nothing is resolved until injectMembers runs.
   */
  public DatabaseUtils_MembersInjector(
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider,
      Provider<NetworkCacheConfig> networkCacheConfigProvider,
      Provider<WidgetManager> widgetManagerProvider,
      Provider<JobManager> jobManagerProvider) {
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
    this.networkCacheConfigProvider = networkCacheConfigProvider;
    this.widgetManagerProvider = widgetManagerProvider;
    this.jobManagerProvider = jobManagerProvider;
  }

  @Override
  public final void injectMembers(DatabaseUtils instance) {
    // Fields are set in declaration order. Every call asks each provider again, so a provider that
    // creates new objects gives each instance its own copies.
    injectSessionSharedPreferences(instance, sessionSharedPreferencesProvider.get());
    injectNetworkCacheConfig(instance, networkCacheConfigProvider.get());
    injectWidgetManager(instance, widgetManagerProvider.get());
    injectJobManager(instance, jobManagerProvider.get());
  }

  public static void injectSessionSharedPreferences(DatabaseUtils instance, SessionSharedPreferences sessionSharedPreferences) {
    instance.sessionSharedPreferences = sessionSharedPreferences;
  }

  public static void injectNetworkCacheConfig(DatabaseUtils instance, NetworkCacheConfig networkCacheConfig) {
    instance.networkCacheConfig = networkCacheConfig;
  }

  public static void injectWidgetManager(DatabaseUtils instance, WidgetManager widgetManager) {
    instance.widgetManager = widgetManager;
  }

  public static void injectJobManager(DatabaseUtils instance, JobManager jobManager) {
    instance.jobManager = jobManager;
  }
}
