/*
 * Supplies the event tracker by asking the module to wrap whatever the application tracker
 * provider returns. Each get call resolves that provider again and repeats the module call, so
 * whether one application tracker is shared depends on how that provider is bound.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class TrackerModule_ProvideEventTrackerFactory implements Factory<EventTracker> {
  private final TrackerModule trackerModule;

  private final Provider<ApplicationTracker> applicationTrackerProvider;

  private TrackerModule_ProvideEventTrackerFactory(TrackerModule trackerModule,
      Provider<ApplicationTracker> applicationTrackerProvider) {
    this.trackerModule = trackerModule;
    this.applicationTrackerProvider = applicationTrackerProvider;
  }

  @SuppressWarnings("RedundantCast")
  @Override
  public EventTracker get() {
    // A null event tracker from the module triggers a NullPointerException rather than being
    // returned.
    return (EventTracker) Preconditions.checkNotNull(trackerModule.provideEventTracker(applicationTrackerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static TrackerModule_ProvideEventTrackerFactory create(TrackerModule trackerModule,
      Provider<ApplicationTracker> applicationTrackerProvider) {
    return new TrackerModule_ProvideEventTrackerFactory(trackerModule, applicationTrackerProvider);
  }
}
