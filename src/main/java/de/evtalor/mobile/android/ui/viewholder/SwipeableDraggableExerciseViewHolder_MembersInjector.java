/*
 * Sets the locale manager and unit config on an exercise row from Dagger providers. An instance
 * keeps the two providers and takes a value from each on every injectMembers call. The static
 * setters let other injectors, such as the one for the expandable exercise row, write the same
 * package-visible fields without an instance of this class.
 */
package de.evtalor.mobile.android.ui.viewholder;

import dagger.MembersInjector;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;

import javax.inject.Provider;

public final class SwipeableDraggableExerciseViewHolder_MembersInjector implements MembersInjector<SwipeableDraggableExerciseViewHolder> {
  private Provider<LocaleManager> localeManagerProvider;

  private Provider<UnitConfig> unitConfigProvider;

  public SwipeableDraggableExerciseViewHolder_MembersInjector(
      Provider<LocaleManager> localeManagerProvider, Provider<UnitConfig> unitConfigProvider) {
    this.localeManagerProvider = localeManagerProvider;
    this.unitConfigProvider = unitConfigProvider;
  }

  public static MembersInjector<SwipeableDraggableExerciseViewHolder> create(
      Provider<LocaleManager> localeManagerProvider, Provider<UnitConfig> unitConfigProvider) {
    return new SwipeableDraggableExerciseViewHolder_MembersInjector(localeManagerProvider, unitConfigProvider);
  }

  @Override
  public final void injectMembers(SwipeableDraggableExerciseViewHolder instance) {
    // The providers are asked again on each call, so whether rows share one instance depends on
    // the providers' scope.
    instance.localeManager = localeManagerProvider.get();
    instance.unitConfig = unitConfigProvider.get();
  }

  public static void injectLocaleManager(SwipeableDraggableExerciseViewHolder instance,
      LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }

  public static void injectUnitConfig(SwipeableDraggableExerciseViewHolder instance,
      UnitConfig unitConfig) {
    instance.unitConfig = unitConfig;
  }
}
