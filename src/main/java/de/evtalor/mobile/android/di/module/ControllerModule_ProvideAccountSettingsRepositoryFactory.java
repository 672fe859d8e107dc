/*
 * Supplies Dagger with an AccountSettingsRepository by calling
 * ControllerModule.accountSettingsRepository() each time get() runs; this factory keeps no
 * instance between calls.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.AccountSettingsRepository;

public final class ControllerModule_ProvideAccountSettingsRepositoryFactory implements Factory<AccountSettingsRepository> {
  private final ControllerModule module;

  private ControllerModule_ProvideAccountSettingsRepositoryFactory(ControllerModule module) {
    this.module = module;
  }

  @Override
  public AccountSettingsRepository get() {
    // Preconditions.checkNotNull throws a NullPointerException with this message when the module
    // returns null, so callers never receive null.
    return Preconditions.checkNotNull(module.accountSettingsRepository(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideAccountSettingsRepositoryFactory create(ControllerModule module) {
    return new ControllerModule_ProvideAccountSettingsRepositoryFactory(module);
  }
}
