/*
 * Builds a RankingRepository for Dagger from three Providers: the REST user service, the error
 * mapper and the cache config. The private constructor leaves create as the only entry point. Each
 * get() resolves all three Providers and calls module.rankingRepository, and nothing is kept
 * between calls.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class ControllerModule_ProvideRankingRepositoryFactory implements Factory<RankingRepository> {
  private final ControllerModule module;

  private final Provider<RestMobileUserService> restMobileUserService;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<NetworkCacheConfig> networkCacheConfig;

  private ControllerModule_ProvideRankingRepositoryFactory(
      ControllerModule module,
      Provider<RestMobileUserService> restMobileUserService,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<NetworkCacheConfig> networkCacheConfig) {
    this.module = module;
    this.restMobileUserService = restMobileUserService;
    this.restErrorMapper = restErrorMapper;
    this.networkCacheConfig = networkCacheConfig;
  }

  @Override
  public RankingRepository get() {
    // The providers are evaluated left to right, so a failure in restErrorMapper stops
    // networkCacheConfig and the module call. A null result throws a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.rankingRepository(restMobileUserService.get(), restErrorMapper.get(), networkCacheConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The three Provider types are distinct, so the compiler rejects arguments in the wrong order.
   */
  public static ControllerModule_ProvideRankingRepositoryFactory create(ControllerModule module, Provider<RestMobileUserService> restMobileUserService, Provider<RestErrorMapper> restErrorMapper, Provider<NetworkCacheConfig> networkCacheConfig) {
    return new ControllerModule_ProvideRankingRepositoryFactory(module, restMobileUserService, restErrorMapper, networkCacheConfig);
  }
}
