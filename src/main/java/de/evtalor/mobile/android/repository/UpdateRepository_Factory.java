package de.evtalor.mobile.android.repository;

import dagger.internal.Factory;

import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService;

import javax.inject.Provider;

/**
 * Each get() builds a new UpdateRepository from the current values of both providers.
 */
public final class UpdateRepository_Factory implements Factory {
  private Provider<RestErrorMapper> restErrorMapperProvider;

  private Provider<RestMobileUpdateCheckService> updateCheckServiceProvider;

  @Override
  public final Object get() {
    return new UpdateRepository(restErrorMapperProvider.get(), updateCheckServiceProvider.get());
  }
}
