/*
 * Dagger factory that creates a RankingRepository from providers of the user service, error mapper
 * and cache config.
 */
package de.evtalor.mobile.android.repository;

import dagger.internal.Factory;

import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class RankingRepository_Factory implements Factory<RankingRepository> {
  private Provider<RestMobileUserService> userServiceProvider;

  private Provider<RestErrorMapper> errorMapperProvider;

  private Provider<NetworkCacheConfig> cacheConfigProvider;

  public RankingRepository_Factory(
      Provider<RestMobileUserService> userServiceProvider,
      Provider<RestErrorMapper> errorMapperProvider,
      Provider<NetworkCacheConfig> cacheConfigProvider) {
    this.userServiceProvider = userServiceProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  /**
   * Resolves each provider on every call and returns a new RankingRepository, so each new instance
   * starts with both force-refresh flags cleared.
   */
  @Override
  public final RankingRepository get() {

    return new RankingRepository(userServiceProvider.get(),
        errorMapperProvider.get(),
        cacheConfigProvider.get());
  }
}
