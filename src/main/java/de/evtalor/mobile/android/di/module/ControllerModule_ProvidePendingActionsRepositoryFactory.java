/*
 * Supplies Dagger with a PendingActionsRepository by calling
 * ControllerModule.pendingActionsRepository() on every get(). The TemplateRepository factory in
 * this module takes this type as one of its dependencies.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.PendingActionsRepository;

public final class ControllerModule_ProvidePendingActionsRepositoryFactory implements Factory<PendingActionsRepository> {
  private final ControllerModule module;

  private ControllerModule_ProvidePendingActionsRepositoryFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public PendingActionsRepository get() {
    // If the module method returns null, checkNotNull throws a NullPointerException with this
    // message instead of passing null on.
    return Preconditions.checkNotNull(module.pendingActionsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvidePendingActionsRepositoryFactory create(ControllerModule module) {
    return new ControllerModule_ProvidePendingActionsRepositoryFactory(module);
  }
}
