/*
 * Supplies the OkHttp disk cache. get() resolves the EGymApp from its provider and passes it to
 * NetworkModule.okHttpCache, which places the cache under the app's cache directory.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkModule_ProvideOkHttpCacheFactory implements Factory<Cache> {
  private final NetworkModule module;

  private final Provider<EGymApp> eGymAppProvider;

  private NetworkModule_ProvideOkHttpCacheFactory(
      NetworkModule module, Provider<EGymApp> eGymAppProvider) {
    this.module = module;
    this.eGymAppProvider = eGymAppProvider;
  }

  @Override
  public Cache get() {
    // Each call builds a new Cache object over the same fixed subdirectory. A null result throws
    // NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.okHttpCache(eGymAppProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpCacheFactory create(NetworkModule module, Provider<EGymApp> eGymAppProvider) {
    return new NetworkModule_ProvideOkHttpCacheFactory(module, eGymAppProvider);
  }
}
