/*
 * Sets the fragment's two injected fields from providers. injectMembers casts the given object and
 * asks each provider once, assigning the tracker first and then the unit config. The static
 * helpers each assign one field and can be called on their own.
 */
package de.evtalor.mobile.android.activity.fragment;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.tracker.ApplicationTracker;

import javax.inject.Provider;

/** Injection of {@link LevelRanksInfoFragment}. */
public final class LevelRanksInfoFragment_MembersInjector
    implements MembersInjector {

  private Provider<UnitConfig> unitConfigProvider;

  private Provider<ApplicationTracker> trackerProvider;

  public LevelRanksInfoFragment_MembersInjector(
      Provider<UnitConfig> unitConfigProvider,
      Provider<ApplicationTracker> trackerProvider) {
    this.unitConfigProvider = unitConfigProvider;
    this.trackerProvider = trackerProvider;
  }

  @Override
  public final void injectMembers(Object instance) {
    // Passing any type other than LevelRanksInfoFragment throws ClassCastException.
    LevelRanksInfoFragment target = (LevelRanksInfoFragment) instance;
    injectApplicationTracker(target, trackerProvider.get());
    injectUnitConfig(target, unitConfigProvider.get());
  }

  public static void injectUnitConfig(
      LevelRanksInfoFragment instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }

  public static void injectApplicationTracker(LevelRanksInfoFragment instance, ApplicationTracker tracker) {
    instance.tracker = tracker;
  }
}
