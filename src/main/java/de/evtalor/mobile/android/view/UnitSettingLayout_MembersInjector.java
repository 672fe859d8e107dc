/*
 * Sets a UnitSettingLayout's unitConfig and eventTracker fields. injectMembers takes one fresh
 * get() from each provider per call, while the static inject methods set a single field from a
 * value that already exists.
 */
package de.evtalor.mobile.android.view;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class UnitSettingLayout_MembersInjector implements MembersInjector<UnitSettingLayout> {
  private Provider<UnitConfig> unitConfig;

  private Provider<EventTracker> eventTracker;

  public UnitSettingLayout_MembersInjector(Provider<UnitConfig> unitConfig,
      Provider<EventTracker> eventTracker) {
    this.unitConfig = unitConfig;
    this.eventTracker = eventTracker;
  }

  public static MembersInjector<UnitSettingLayout> create(Provider<UnitConfig> unitConfig,
      Provider<EventTracker> eventTracker) {
    return new UnitSettingLayout_MembersInjector(unitConfig, eventTracker);
  }

  @Override
  public void injectMembers(UnitSettingLayout instance) {
    // Both fields are assigned directly, so they must not be private in UnitSettingLayout.
    instance.unitConfig = unitConfig.get();
    instance.eventTracker = eventTracker.get();
  }

  /**
   * Bypasses the providers and assigns the given instance as is.
   */
  public static void injectUnitConfig(UnitSettingLayout instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  public static void injectEventTracker(UnitSettingLayout instance, EventTracker eventTracker) {
    instance.eventTracker = eventTracker;
  }
}
