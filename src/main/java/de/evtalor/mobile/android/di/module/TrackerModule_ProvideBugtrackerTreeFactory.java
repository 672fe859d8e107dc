/*
 * Supplies a Timber tree for crash reporting by resolving the application provider on each get and
 * passing it to the module's provideCrashReportingTree. The constructor is private, so create is
 * the only way to build one.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;

import javax.inject.Provider;

import timber.log.Timber;

public final class TrackerModule_ProvideBugtrackerTreeFactory implements Factory<Timber.Tree> {
  private final TrackerModule trackerModule;

  private final Provider<EGymApp> eGymAppProvider;

  private TrackerModule_ProvideBugtrackerTreeFactory(TrackerModule trackerModule,
      Provider<EGymApp> eGymAppProvider) {
    this.trackerModule = trackerModule;
    this.eGymAppProvider = eGymAppProvider;
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public Timber.Tree get() {
    // A null tree from the module ends in a NullPointerException instead of reaching callers.
    return (Timber.Tree) Preconditions.checkNotNull(trackerModule.provideCrashReportingTree(eGymAppProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerModule_ProvideBugtrackerTreeFactory create(TrackerModule trackerModule,
      Provider<EGymApp> eGymAppProvider) {
    return new TrackerModule_ProvideBugtrackerTreeFactory(trackerModule, eGymAppProvider);
  }
}
