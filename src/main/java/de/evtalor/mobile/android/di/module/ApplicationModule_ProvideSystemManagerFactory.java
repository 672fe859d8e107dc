/*
 * Supplies SystemManager by calling ApplicationModule.systemManager(), which returns the class's
 * INSTANCE constant.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.os.SystemManager;

public final class ApplicationModule_ProvideSystemManagerFactory implements Factory<SystemManager> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideSystemManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public SystemManager get() {
    // The module returns a constant, so repeated get() calls yield one object even though this
    // factory caches nothing.
    return Preconditions.checkNotNull(module.systemManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSystemManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideSystemManagerFactory(module);
  }
}
