/*
 * Supplies RestMobileClientMigration. get() resolves the shared OkHttpClient and passes it to
 * NetworkModule.restMobileClientMigration, which wraps a separate Retrofit over that client using
 * the migration base URL.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.migration_screen.RestMobileClientMigration;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

public final class NetworkModule_ProvideRestMobileClientMigrationFactory implements Factory<RestMobileClientMigration> {
  private final NetworkModule module;

  private final Provider<OkHttpClient> okHttpClientProvider;

  private NetworkModule_ProvideRestMobileClientMigrationFactory(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    this.module = module;
    this.okHttpClientProvider = okHttpClientProvider;
  }

  @Override
  public RestMobileClientMigration get() {
    // The module builds a fresh Retrofit on every call. A null return throws NullPointerException
    // rather than being injected.
    return Preconditions.checkNotNull(
        module.restMobileClientMigration(okHttpClientProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRestMobileClientMigrationFactory create(
      NetworkModule module, Provider<OkHttpClient> okHttpClientProvider) {
    return new NetworkModule_ProvideRestMobileClientMigrationFactory(module, okHttpClientProvider);
  }
}
