/*
 * Produces the RestErrorMapper. get() resolves the Retrofit provider and hands the result to
 * NetworkModule.restErrorMapper, which builds a new mapper each time it is called. Construction
 * goes through create() only.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.rest.RestErrorMapper;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class NetworkModule_ProvideErrorUtilsFactory implements Factory<RestErrorMapper> {
  private final NetworkModule module;

  private final Provider<Retrofit> retrofitProvider;

  private NetworkModule_ProvideErrorUtilsFactory(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public RestErrorMapper get() {
    // A null mapper throws NullPointerException here instead of reaching the injection site.
    return Preconditions.checkNotNull(
        module.restErrorMapper(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideErrorUtilsFactory create(
      NetworkModule module, Provider<Retrofit> retrofitProvider) {
    return new NetworkModule_ProvideErrorUtilsFactory(module, retrofitProvider);
  }
}
