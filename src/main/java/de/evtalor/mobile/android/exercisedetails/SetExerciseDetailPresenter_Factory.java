/*
 * Dagger factory that builds a new SetExerciseDetailPresenter on each get() from four providers;
 * the static helper builds one from given values.
 */
package de.evtalor.mobile.android.exercisedetails;

import dagger.internal.Factory;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class SetExerciseDetailPresenter_Factory implements Factory {
  private Provider<DemoModeManager> demoModeProvider;
  private Provider<EventTracker> trackerProvider;
  private Provider<UnitConfig> configProvider;
  private Provider<LocaleManager> localeProvider;

  public SetExerciseDetailPresenter_Factory(
      Provider<DemoModeManager> demoModeProvider,
      Provider<EventTracker> trackerProvider,
      Provider<UnitConfig> configProvider,
      Provider<LocaleManager> localeProvider) {
    this.demoModeProvider = demoModeProvider;
    this.trackerProvider = trackerProvider;
    this.configProvider = configProvider;
    this.localeProvider = localeProvider;
  }

  @Override public final Object get() {
    // The fields are declared in a different order from the constructor's parameters, so the
    // values are passed here as tracker, unit config, demo mode, then locale; a new dependency
    // must follow the constructor order, not the field order.
    return new SetExerciseDetailPresenter(trackerProvider.get(), configProvider.get(), demoModeProvider.get(), localeProvider.get());
  }

  public static SetExerciseDetailPresenter newSetExerciseDetailPresenter(EventTracker tracker,
      UnitConfig config, DemoModeManager demoMode, LocaleManager locale) {
    return new SetExerciseDetailPresenter(tracker, config, demoMode, locale);
  }
}
