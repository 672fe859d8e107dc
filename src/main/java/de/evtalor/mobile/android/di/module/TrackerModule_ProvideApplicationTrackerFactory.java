/*
 * Supplies the application tracker to the dependency graph by taking the application object, the
 * custom dimensions and the tracking global state from their providers and handing them to the
 * module's provideApplicationTracker method. Instances are made only through create, which stores
 * the module and the three providers. Each get call then resolves all three providers again and
 * invokes the module again, so this class caches nothing itself. A null result from the module is
 * rejected rather than passed on to callers.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;

import javax.inject.Provider;

public final class TrackerModule_ProvideApplicationTrackerFactory implements Factory<ApplicationTracker> {
  private final TrackerModule trackerModule;

  private final Provider<EGymApp> eGymAppProvider;

  private final Provider<CustomDimensions> customDimensionsProvider;

  private final Provider<TrackingGlobalState> trackingGlobalStateProvider;

  private TrackerModule_ProvideApplicationTrackerFactory(TrackerModule trackerModule,
      Provider<EGymApp> eGymAppProvider, Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider) {
    this.trackerModule = trackerModule;
    this.eGymAppProvider = eGymAppProvider;
    this.customDimensionsProvider = customDimensionsProvider;
    this.trackingGlobalStateProvider = trackingGlobalStateProvider;
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public ApplicationTracker get() {
    // Providers are resolved in argument order before the module runs; checkNotNull throws a
    // NullPointerException with the given message when the module returns null.
    return (ApplicationTracker) Preconditions.checkNotNull(trackerModule.provideApplicationTracker(eGymAppProvider.get(), customDimensionsProvider.get(), trackingGlobalStateProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerModule_ProvideApplicationTrackerFactory create(TrackerModule trackerModule,
      Provider<EGymApp> eGymAppProvider, Provider<CustomDimensions> customDimensionsProvider,
      Provider<TrackingGlobalState> trackingGlobalStateProvider) {
    return new TrackerModule_ProvideApplicationTrackerFactory(trackerModule, eGymAppProvider, customDimensionsProvider, trackingGlobalStateProvider);
  }
}
