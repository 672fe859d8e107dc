/*
 * A Dagger factory that builds UpdateRepository from an error mapper and an update-check service,
 * each taken from its own Provider.
 */
package de.evtalor.mobile.android.repository;

import dagger.internal.Factory;

import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService;

import javax.inject.Provider;

public final class UpdateRepository_Factory implements Factory {
  private Provider<RestErrorMapper> restErrorMapperProvider;

  private Provider<RestMobileUpdateCheckService> updateCheckServiceProvider;

  public UpdateRepository_Factory(Provider<RestErrorMapper> restErrorMapperProvider,
      Provider<RestMobileUpdateCheckService> updateCheckServiceProvider) {
    this.restErrorMapperProvider = restErrorMapperProvider;
    this.updateCheckServiceProvider = updateCheckServiceProvider;
  }

  public static UpdateRepository_Factory create(Provider<RestErrorMapper> restErrorMapperProvider,
      Provider<RestMobileUpdateCheckService> updateCheckServiceProvider) {
    return new UpdateRepository_Factory(restErrorMapperProvider, updateCheckServiceProvider);
  }

  @Override
  public final Object get() {
    // Each call reads both providers again and returns a new UpdateRepository, so this factory
    // caches no instance.
    return new UpdateRepository(restErrorMapperProvider.get(), updateCheckServiceProvider.get());
  }
}
