/*
 * Supplies Dagger with an AuthRepository by calling ControllerModule.authRepository() on every
 * get(); this factory caches nothing.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.AuthRepository;

public final class ControllerModule_ProvideAuthControllerFactory implements Factory<AuthRepository> {
  private final ControllerModule module;

  private ControllerModule_ProvideAuthControllerFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public AuthRepository get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(module.authRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideAuthControllerFactory create(ControllerModule module) {
    return new ControllerModule_ProvideAuthControllerFactory(module);
  }
}
