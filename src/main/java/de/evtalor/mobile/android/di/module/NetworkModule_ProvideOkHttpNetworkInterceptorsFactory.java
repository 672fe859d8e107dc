/*
 * Supplies the network interceptor list from NetworkModule.okHttpNetworkInterceptors, which takes
 * no inputs. get() asks the module on every call and throws NullPointerException on a null list,
 * and instances come only from create() because the constructor is private.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.List;

import okhttp3.Interceptor;

public final class NetworkModule_ProvideOkHttpNetworkInterceptorsFactory implements Factory<List<Interceptor>> {
  private final NetworkModule module;

  private NetworkModule_ProvideOkHttpNetworkInterceptorsFactory(NetworkModule module) {
    this.module = module;
  }

  @Override
  public List<Interceptor> get() {
    return Preconditions.checkNotNull(
        module.okHttpNetworkInterceptors(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideOkHttpNetworkInterceptorsFactory create(NetworkModule module) {
    return new NetworkModule_ProvideOkHttpNetworkInterceptorsFactory(module);
  }
}
