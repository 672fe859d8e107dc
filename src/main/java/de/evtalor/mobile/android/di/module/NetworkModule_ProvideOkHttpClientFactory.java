/*
 * Supplies the OkHttpClient from four providers: the class-keyed interceptor map, the network
 * interceptor list, the Cache and the connection spec list. get() resolves all four and passes
 * them to NetworkModule.okHttpClient. The resulting client is what the main Retrofit factory and
 * the migration and activity level client factories request through their own OkHttpClient
 * providers.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;
import java.util.Map;

import javax.inject.Provider;

import okhttp3.Cache;
import okhttp3.ConnectionSpec;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideOkHttpClientFactory implements Factory<OkHttpClient> {
  private final NetworkModule module;

  private final Provider<Map<Class<?>, Interceptor>> interceptorMapProvider;

  private final Provider<List<Interceptor>> networkInterceptorsProvider;

  private final Provider<Cache> cacheProvider;

  private final Provider<List<ConnectionSpec>> connectionSpecsProvider;

  private NetworkModule_ProvideOkHttpClientFactory(
      NetworkModule module,
      Provider<Map<Class<?>, Interceptor>> interceptorMapProvider,
      Provider<List<Interceptor>> networkInterceptorsProvider,
      Provider<Cache> cacheProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    this.module = module;
    this.interceptorMapProvider = interceptorMapProvider;
    this.networkInterceptorsProvider = networkInterceptorsProvider;
    this.cacheProvider = cacheProvider;
    this.connectionSpecsProvider = connectionSpecsProvider;
  }

  @Override
  public OkHttpClient get() {
    // The providers are read in parameter order: interceptor map, network interceptors, cache,
    // then connection specs. A null client throws NullPointerException with the message below.
    return Preconditions.checkNotNull(
        module.okHttpClient(
            interceptorMapProvider.get(),
            networkInterceptorsProvider.get(),
            cacheProvider.get(),
            connectionSpecsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpClientFactory create(
      NetworkModule module,
      Provider<Map<Class<?>, Interceptor>> interceptorMapProvider,
      Provider<List<Interceptor>> networkInterceptorsProvider,
      Provider<Cache> cacheProvider,
      Provider<List<ConnectionSpec>> connectionSpecsProvider) {
    return new NetworkModule_ProvideOkHttpClientFactory(
        module,
        interceptorMapProvider,
        networkInterceptorsProvider,
        cacheProvider,
        connectionSpecsProvider);
  }
}
