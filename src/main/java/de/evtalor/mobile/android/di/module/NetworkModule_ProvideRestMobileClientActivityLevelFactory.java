/*
 * Supplies RestMobileClientActivityLevel. get() resolves the shared OkHttpClient and passes it to
 * NetworkModule.restMobileClientActivityLevel, which wraps a Retrofit built on that client with
 * the activity level base URL.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.migration_screen.RestMobileClientActivityLevel;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRestMobileClientActivityLevelFactory implements Factory<RestMobileClientActivityLevel> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProvideRestMobileClientActivityLevelFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RestMobileClientActivityLevel get() {
    // Each call lets the module build a new Retrofit and client wrapper over the resolved
    // OkHttpClient. A null return throws NullPointerException.
    return Preconditions.checkNotNull(
        module.restMobileClientActivityLevel(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRestMobileClientActivityLevelFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRestMobileClientActivityLevelFactory(module, okHttpClientProvider);
  }
}
