/*
 * Builds the custom dimensions object used in tracking out of six collaborators: locale manager,
 * system connectivity manager, profile repository, network manager, tracking global state and
 * session preferences. create stores the module and the six providers, and get resolves each
 * provider in that order. The results go positionally to the module's provideCustomDimensions, so
 * the argument order must match that method's parameter list. Nothing is cached here: every get
 * call asks every provider again and runs the module method again.
 */
package de.evtalor.mobile.android.di.module;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class TrackerModule_ProvideCustomDimensionsFactory implements Factory<CustomDimensions> {
  private final TrackerModule trackerModule;

  private final Provider<LocaleManager> localeManagerProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private final Provider<ProfileRepository> profileRepositoryProvider;

  private final Provider<NetworkManager> networkManagerProvider;

  private final Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private final Provider<SessionSharedPreferences> sessionSharedPreferencesProvider;

  /**
   * Private, so instances come only from create; the providers are not null-checked here, so a
   * null one fails only later, inside get.
   */
  private TrackerModule_ProvideCustomDimensionsFactory(TrackerModule trackerModule,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider) {
    this.trackerModule = trackerModule;
    this.localeManagerProvider = localeManagerProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
    this.profileRepositoryProvider = profileRepositoryProvider;
    this.networkManagerProvider = networkManagerProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
    this.sessionSharedPreferencesProvider = sessionSharedPreferencesProvider;
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public CustomDimensions get() {
    // Six provider lookups happen before the module call; a null return from the module throws a
    // NullPointerException with the message shown.
    return (CustomDimensions) Preconditions.checkNotNull(trackerModule.provideCustomDimensions(localeManagerProvider.get(), connectivityManagerProvider.get(), profileRepositoryProvider.get(), networkManagerProvider.get(), trackingGlobalStateProvider.get(), sessionSharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerModule_ProvideCustomDimensionsFactory create(TrackerModule trackerModule,
      Provider<LocaleManager> localeManagerProvider,
      Provider<ConnectivityManager> connectivityManagerProvider,
      Provider<ProfileRepository> profileRepositoryProvider,
      Provider<NetworkManager> networkManagerProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider,
      Provider<SessionSharedPreferences> sessionSharedPreferencesProvider) {
    return new TrackerModule_ProvideCustomDimensionsFactory(trackerModule, localeManagerProvider, connectivityManagerProvider, profileRepositoryProvider, networkManagerProvider, trackingGlobalStateProvider, sessionSharedPreferencesProvider);
  }
}
