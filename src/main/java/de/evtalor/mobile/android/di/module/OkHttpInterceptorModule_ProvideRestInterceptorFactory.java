/*
 * Supplies an OkHttp Interceptor to Dagger by forwarding each get() to the module's
 * restMobileInterceptor method.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class OkHttpInterceptorModule_ProvideRestInterceptorFactory implements Factory<Interceptor> {
  private final OkHttpInterceptorModule module;

  private OkHttpInterceptorModule_ProvideRestInterceptorFactory(OkHttpInterceptorModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // There is no caching at this level, so each call builds through the module again. A null
    // result throws a NullPointerException instead of being handed to the caller.
    return Preconditions.checkNotNull(module.restMobileInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpInterceptorModule_ProvideRestInterceptorFactory create(
      OkHttpInterceptorModule module) {
    return new OkHttpInterceptorModule_ProvideRestInterceptorFactory(module);
  }
}
