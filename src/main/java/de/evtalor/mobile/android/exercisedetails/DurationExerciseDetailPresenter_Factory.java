/*
 * Builds DurationExerciseDetailPresenter instances for dependency injection, holding one provider
 * per constructor argument. get asks every provider for a value on each call and passes them in
 * constructor order: tracker, unit config, demo mode manager, locale manager.
 * newDurationExerciseDetailPresenter builds the same presenter from values the caller already has.
 */
package de.evtalor.mobile.android.exercisedetails;

import dagger.internal.Factory;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class DurationExerciseDetailPresenter_Factory implements Factory<DurationExerciseDetailPresenter> {

  private Provider<DemoModeManager> demoModeManagerProvider;

  private Provider<EventTracker> tracker;

  private Provider<LocaleManager> localeManagerProvider;

  private Provider<UnitConfig> unitConfig;

  /**
   * Providers are stored by name, so it is this parameter order, not the field declaration order,
   * that decides what each argument supplies.
   */
  public DurationExerciseDetailPresenter_Factory(
	  Provider<EventTracker> tracker,
	  Provider<UnitConfig> unitConfig,
	  Provider<DemoModeManager> demoModeManagerProvider,
	  Provider<LocaleManager> localeManagerProvider) {
    this.tracker = tracker;
    this.unitConfig = unitConfig;
    this.demoModeManagerProvider = demoModeManagerProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  public static DurationExerciseDetailPresenter_Factory create(
	  Provider<EventTracker> tracker,
	  Provider<UnitConfig> unitConfig,
	  Provider<DemoModeManager> demoModeManagerProvider,
	  Provider<LocaleManager> localeManagerProvider) {
    return new DurationExerciseDetailPresenter_Factory(tracker, unitConfig, demoModeManagerProvider, localeManagerProvider);
  }

  @Override
  public final DurationExerciseDetailPresenter get() {
    // Each call makes a new presenter; whether its dependencies are shared with other presenters
    // depends on the providers passed in.
    return new DurationExerciseDetailPresenter(tracker.get(), unitConfig.get(), demoModeManagerProvider.get(), localeManagerProvider.get());
  }

  public static DurationExerciseDetailPresenter newDurationExerciseDetailPresenter(
	  EventTracker tracker,
	  UnitConfig unitConfig,
	  DemoModeManager demoModeManager,
	  LocaleManager localeManager) {
    return new DurationExerciseDetailPresenter(tracker, unitConfig, demoModeManager, localeManager);
  }
}
