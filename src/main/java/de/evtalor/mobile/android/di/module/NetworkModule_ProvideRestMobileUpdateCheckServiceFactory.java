/*
 * Supplies RestMobileUpdateCheckService. get() resolves RestMobileClient and passes it to
 * NetworkModule.restMobileUpdateCheckService, which returns the client's updateCheckService field.
 * This service is one of the two arguments ControllerModule.updateRepository takes.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.rest.RestMobileClient;
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService;

import javax.inject.Provider;

public final class NetworkModule_ProvideRestMobileUpdateCheckServiceFactory
    implements Factory<RestMobileUpdateCheckService> {
  private final NetworkModule module;

  private final Provider<RestMobileClient> restMobileClientProvider;

  private NetworkModule_ProvideRestMobileUpdateCheckServiceFactory(
      NetworkModule module, Provider<RestMobileClient> restMobileClientProvider) {
    this.module = module;
    this.restMobileClientProvider = restMobileClientProvider;
  }

  @Override
  public RestMobileUpdateCheckService get() {
    // The client is resolved on every call, and a null service throws NullPointerException with
    // this message.
    return Preconditions.checkNotNull(
        module.restMobileUpdateCheckService(restMobileClientProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRestMobileUpdateCheckServiceFactory create(
      NetworkModule module, Provider<RestMobileClient> restMobileClientProvider) {
    return new NetworkModule_ProvideRestMobileUpdateCheckServiceFactory(
        module, restMobileClientProvider);
  }
}
