/*
 * Supplies an OkHttp Interceptor to Dagger by forwarding to the module's unauthorizedInterceptor
 * method, passing it a Context taken from the injected provider.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class OkHttpInterceptorModule_ProvideAuthInterceptorFactory implements Factory<Interceptor> {
  private final OkHttpInterceptorModule module;

  private final Provider<Context> contextProvider;

  private OkHttpInterceptorModule_ProvideAuthInterceptorFactory(OkHttpInterceptorModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public Interceptor get() {
    // Each call pulls a Context from the provider and makes a fresh module call, so nothing is
    // cached here. A null result makes Preconditions.checkNotNull throw a NullPointerException
    // carrying this message.
    return Preconditions.checkNotNull(module.unauthorizedInterceptor(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpInterceptorModule_ProvideAuthInterceptorFactory create(OkHttpInterceptorModule module,
      Provider<Context> contextProvider) {
    return new OkHttpInterceptorModule_ProvideAuthInterceptorFactory(module, contextProvider);
  }
}
