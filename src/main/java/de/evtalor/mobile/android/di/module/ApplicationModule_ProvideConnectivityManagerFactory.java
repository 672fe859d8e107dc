/*
 * Supplies ConnectivityManager by resolving EGymApp through its provider and passing it to
 * ApplicationModule.connectivityManager() on each get().
 */
package de.evtalor.mobile.android.di.module;

import android.net.ConnectivityManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;

import javax.inject.Provider;

public final class ApplicationModule_ProvideConnectivityManagerFactory implements Factory<ConnectivityManager> {
  private final ApplicationModule module;

  /**
   * Kept as a Provider so the app is looked up only when get() runs, not when the factory is
   * created.
   */
  private final Provider<EGymApp> appProvider;

  private ApplicationModule_ProvideConnectivityManagerFactory(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public ConnectivityManager get() {
    // A null system service becomes a NullPointerException here.
    return Preconditions.checkNotNull(module.connectivityManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideConnectivityManagerFactory create(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    return new ApplicationModule_ProvideConnectivityManagerFactory(module, appProvider);
  }
}
