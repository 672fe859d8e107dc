/*
 * Supplies the EGymApp binding by delegating each get() to ApplicationModule.application().
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;

public final class ApplicationModule_ProvideApplicationFactory implements Factory<EGymApp> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideApplicationFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public EGymApp get() {
    // A null app passed to the module's constructor surfaces here as a NullPointerException when
    // get() is called.
    return Preconditions.checkNotNull(module.application(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideApplicationFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationFactory(module);
  }
}
