/*
 * Supplies RestMobileAuthService. get() resolves RestMobileClient, which itself depends on the
 * main Retrofit, and passes it to NetworkModule.restMobileAuthService, which returns the client's
 * authService field.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.rest.RestMobileClient;

import javax.inject.Provider;

public final class NetworkModule_ProvideRestMobileAuthServiceFactory implements Factory<RestMobileAuthService> {
  private final NetworkModule module;

  private final Provider<RestMobileClient> restMobileClientProvider;

  private NetworkModule_ProvideRestMobileAuthServiceFactory(
      NetworkModule module, Provider<RestMobileClient> restMobileClientProvider) {
    this.module = module;
    this.restMobileClientProvider = restMobileClientProvider;
  }

  @Override
  public RestMobileAuthService get() {
    // Nothing here caches the service: each call resolves the client again and throws
    // NullPointerException if the module yields null.
    return Preconditions.checkNotNull(
        module.restMobileAuthService(restMobileClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRestMobileAuthServiceFactory create(
      NetworkModule module, Provider<RestMobileClient> restMobileClientProvider) {
    return new NetworkModule_ProvideRestMobileAuthServiceFactory(module, restMobileClientProvider);
  }
}
