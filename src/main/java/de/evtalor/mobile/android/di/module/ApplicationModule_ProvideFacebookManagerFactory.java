/*
 * Supplies FacebookManager by calling ApplicationModule.facebookManager() through a static helper,
 * which get() invokes with its module field.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.third_party.FacebookManager;

public final class ApplicationModule_ProvideFacebookManagerFactory implements Factory<FacebookManager> {
  private ApplicationModule module;

  @Override
  public FacebookManager get() {
    return proxyProvideFacebookManager(module);
  }

  /**
   * Usable without a factory instance: it takes any module, returns that module's result and
   * rejects null.
   */
  public static FacebookManager proxyProvideFacebookManager(ApplicationModule instance) {
    return Preconditions.checkNotNull(instance.facebookManager(), "Cannot return null from a non-@Nullable @Provides method");
  }
}
