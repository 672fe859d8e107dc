/*
 * Supplies NetworkCacheConfig instances for injection. create stores the two providers, and each
 * get call asks both providers for their current values and builds a new config from them.
 */
package de.evtalor.mobile.android.repository.cache;

import android.net.ConnectivityManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.Cache;

public final class NetworkCacheConfig_Factory implements Factory<NetworkCacheConfig> {
  private final Provider<Cache> cacheProvider;

  private final Provider<ConnectivityManager> connectivityManagerProvider;

  private NetworkCacheConfig_Factory(Provider<Cache> cacheProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    this.cacheProvider = cacheProvider;
    this.connectivityManagerProvider = connectivityManagerProvider;
  }

  public static NetworkCacheConfig_Factory create(Provider<Cache> cacheProvider,
      Provider<ConnectivityManager> connectivityManagerProvider) {
    return new NetworkCacheConfig_Factory(cacheProvider, connectivityManagerProvider);
  }

  @Override
  public NetworkCacheConfig get() {
    // No instance is kept here, so two get calls yield two separate configs, though they may share
    // one Cache if the provider returns the same object.
    return new NetworkCacheConfig(cacheProvider.get(), connectivityManagerProvider.get());
  }
}
