/*
 * Supplies an OkHttp Interceptor to Dagger by forwarding each get() to the module's
 * demoModeInterceptor method, which takes no arguments.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import okhttp3.Interceptor;

public final class OkHttpInterceptorModule_ProvideDemoModeInterceptorFactory implements Factory<Interceptor> {
  private final OkHttpInterceptorModule module;

  private OkHttpInterceptorModule_ProvideDemoModeInterceptorFactory(OkHttpInterceptorModule module) {
    this.module = module;
  }

  @Override
  public Interceptor get() {
    // Nothing is cached here, so every call reaches the module again. A null result throws a
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.demoModeInterceptor(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static OkHttpInterceptorModule_ProvideDemoModeInterceptorFactory create(
      OkHttpInterceptorModule module) {
    return new OkHttpInterceptorModule_ProvideDemoModeInterceptorFactory(module);
  }
}
