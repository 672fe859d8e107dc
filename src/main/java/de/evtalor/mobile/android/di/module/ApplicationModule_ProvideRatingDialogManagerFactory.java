/*
 * Supplies RatingDialogManager by calling the no-argument ApplicationModule.ratingDialogManager()
 * on each get().
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.rating.RatingDialogManager;

public final class ApplicationModule_ProvideRatingDialogManagerFactory implements Factory<RatingDialogManager> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideRatingDialogManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public RatingDialogManager get() {
    // A new manager comes back on every call, since the module constructs one each time; a null
    // result throws with this message.
    return Preconditions.checkNotNull(module.ratingDialogManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideRatingDialogManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideRatingDialogManagerFactory(module);
  }
}
