/*
 * Fills the public unitConfig field of an ExerciseSetItemView from a Provider. injectMembers asks
 * the provider for a value on every call and passes it to injectUnitConfig, which can also be
 * called directly.
 */
package de.evtalor.mobile.android.view;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;

import javax.inject.Provider;

public final class ExerciseSetItemView_MembersInjector implements MembersInjector<ExerciseSetItemView> {
  private final Provider<UnitConfig> unitConfigProvider;

  public ExerciseSetItemView_MembersInjector(Provider<UnitConfig> unitConfigProvider) {
    this.unitConfigProvider = unitConfigProvider;
  }

  public static MembersInjector<ExerciseSetItemView> create(Provider<UnitConfig> unitConfigProvider) {
    return new ExerciseSetItemView_MembersInjector(unitConfigProvider);
  }

  @Override
  public void injectMembers(ExerciseSetItemView instance) {
    // A fresh get() on each injection; whether it returns a shared instance depends on the
    // provider.
    injectUnitConfig(instance, unitConfigProvider.get());
  }

  public static void injectUnitConfig(ExerciseSetItemView instance, UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }
}
