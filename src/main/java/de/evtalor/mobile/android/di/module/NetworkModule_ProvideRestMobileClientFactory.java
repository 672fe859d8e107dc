/*
 * Supplies RestMobileClient, whose authService, userService and updateCheckService fields the
 * service providers in NetworkModule hand out. get() resolves the main Retrofit and passes it to
 * NetworkModule.restMobileClient.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.rest.RestMobileClient;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideRestMobileClientFactory
    implements Factory<RestMobileClient> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideRestMobileClientFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestMobileClient get() {
    // The module builds a new client on each call. A null result throws NullPointerException with
    // the message below.
    return Preconditions.checkNotNull(
        module.restMobileClient(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideRestMobileClientFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideRestMobileClientFactory(module, retrofitProvider);
  }
}
