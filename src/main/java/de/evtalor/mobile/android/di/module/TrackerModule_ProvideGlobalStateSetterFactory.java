/*
 * Produces the TrackingGlobalState that the application tracker and custom dimensions factories
 * take as input, built from the application object, user preferences and application preferences.
 * create stores the module and the three providers. get resolves them in that order and calls
 * provideTrackingGlobalState each time, with no caching in this class.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class TrackerModule_ProvideGlobalStateSetterFactory implements Factory<TrackingGlobalState> {
  private final TrackerModule trackerModule;

  private final Provider<EGymApp> eGymAppProvider;

  private final Provider<UserSharedPreferences> userSharedPreferencesProvider;

  private final Provider<ApplicationSharedPreferences> applicationSharedPreferencesProvider;

  /**
   * Private, so create is the single entry point; it keeps the providers rather than their values,
   * which defers every lookup until get.
   */
  private TrackerModule_ProvideGlobalStateSetterFactory(TrackerModule trackerModule,
      Provider<EGymApp> eGymAppProvider,
      Provider<UserSharedPreferences> userSharedPreferencesProvider,
      Provider<ApplicationSharedPreferences> applicationSharedPreferencesProvider) {
    this.trackerModule = trackerModule;
    this.eGymAppProvider = eGymAppProvider;
    this.userSharedPreferencesProvider = userSharedPreferencesProvider;
    this.applicationSharedPreferencesProvider = applicationSharedPreferencesProvider;
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public TrackingGlobalState get() {
    // Rejects a null state from the module with a NullPointerException, so the trackers that
    // depend on it never receive null.
    return (TrackingGlobalState) Preconditions.checkNotNull(trackerModule.provideTrackingGlobalState(eGymAppProvider.get(), userSharedPreferencesProvider.get(), applicationSharedPreferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerModule_ProvideGlobalStateSetterFactory create(TrackerModule trackerModule,
      Provider<EGymApp> eGymAppProvider,
      Provider<UserSharedPreferences> userSharedPreferencesProvider,
      Provider<ApplicationSharedPreferences> applicationSharedPreferencesProvider) {
    return new TrackerModule_ProvideGlobalStateSetterFactory(trackerModule, eGymAppProvider, userSharedPreferencesProvider, applicationSharedPreferencesProvider);
  }
}
