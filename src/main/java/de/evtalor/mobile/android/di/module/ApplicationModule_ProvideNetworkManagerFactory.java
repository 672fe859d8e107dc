/*
 * Supplies NetworkManager by calling ApplicationModule.networkManager(), which takes no
 * dependencies, so get() only needs the module.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.os.NetworkManager;

public final class ApplicationModule_ProvideNetworkManagerFactory implements Factory<NetworkManager> {
  private final ApplicationModule module;

  private ApplicationModule_ProvideNetworkManagerFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public NetworkManager get() {
    // The module builds a new NetworkManager on each call and this method keeps none of them, so
    // repeated get() calls return distinct objects.
    return Preconditions.checkNotNull(module.networkManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideNetworkManagerFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideNetworkManagerFactory(module);
  }
}
