/*
 * Fills the two injected fields of an exercise row, the locale manager and the unit config, from
 * Dagger providers. create and the constructor only store the providers, and nothing is fetched
 * until injectMembers runs.
 */
package de.evtalor.mobile.android.ui.viewholder;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;

import javax.inject.Provider;

public final class ExerciseViewHolder_MembersInjector implements MembersInjector<ExerciseViewHolder> {
  private Provider<LocaleManager> localeManagerProvider;

  private Provider<UnitConfig> unitConfigProvider;

  public ExerciseViewHolder_MembersInjector(Provider<LocaleManager> localeManagerProvider,
      Provider<UnitConfig> unitConfigProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.unitConfigProvider = unitConfigProvider;
  }

  public static MembersInjector<ExerciseViewHolder> create(
      Provider<LocaleManager> localeManagerProvider, Provider<UnitConfig> unitConfigProvider) {
    return new ExerciseViewHolder_MembersInjector(localeManagerProvider, unitConfigProvider);
  }

  @Override
  public final void injectMembers(ExerciseViewHolder instance) {
    // The fields are declared on the parent row class, so they are written through its injector's
    // static setters, with each provider asked once per call.
    SwipeableDraggableExerciseViewHolder_MembersInjector.injectLocaleManager(instance, localeManagerProvider.get());
    SwipeableDraggableExerciseViewHolder_MembersInjector.injectUnitConfig(instance, unitConfigProvider.get());
  }
}
