/*
 * Supplies Dagger with a GDPRRepository by calling ControllerModule.gdprRepository() on every
 * get(); this factory caches nothing.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.GDPRRepository;

public final class ControllerModule_ProvideGDPRRepositoryFactory implements Factory<GDPRRepository> {
  private final ControllerModule module;

  private ControllerModule_ProvideGDPRRepositoryFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public GDPRRepository get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(module.gdprRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideGDPRRepositoryFactory create(ControllerModule module) {
    return new ControllerModule_ProvideGDPRRepositoryFactory(module);
  }
}
