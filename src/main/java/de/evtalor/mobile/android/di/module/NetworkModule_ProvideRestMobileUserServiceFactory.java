/*
 * Supplies RestMobileUserService. get() resolves RestMobileClient and passes it to
 * NetworkModule.restMobileUserService, which returns the client's userService field rather than
 * building a new service. Construction goes only through create(), as the constructor is private.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.rest.RestMobileClient;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class NetworkModule_ProvideRestMobileUserServiceFactory
    implements Factory<RestMobileUserService> {
  private final NetworkModule module;

  private final Provider<RestMobileClient> restMobileClientProvider;

  private NetworkModule_ProvideRestMobileUserServiceFactory(
      NetworkModule module, Provider<RestMobileClient> restMobileClientProvider) {
    this.module = module;
    this.restMobileClientProvider = restMobileClientProvider;
  }

  @Override
  public RestMobileUserService get() {
    // No instance is kept here; a null result throws NullPointerException carrying the message
    // below.
    return Preconditions.checkNotNull(
        module.restMobileUserService(restMobileClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRestMobileUserServiceFactory create(
      NetworkModule module, Provider<RestMobileClient> restMobileClientProvider) {
    return new NetworkModule_ProvideRestMobileUserServiceFactory(module, restMobileClientProvider);
  }
}
