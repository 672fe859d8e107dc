/*
 * Builds an AnalysisRepository for Dagger from the ControllerModule and five dependency Providers.
 * The constructor is private, so the static create method is the only way to make a factory. Each
 * get() resolves every Provider and passes the results to module.analysisRepository. Nothing is
 * stored between calls, so every get() repeats the resolution and the module call.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class ControllerModule_ProvideAnalysisRepositoryFactory implements Factory<AnalysisRepository> {
  private final ControllerModule module;

  /**
   * Providers are kept rather than instances, so each dependency is resolved only when get() runs
   * and not when the factory is built.
   */
  private final Provider<RestMobileUserService> restMobileUserService;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<UserSharedPreferences> userSharedPreferences;

  private final Provider<NetworkCacheConfig> networkCacheConfig;

  private final Provider<ProfileRepository> profileRepository;

  private ControllerModule_ProvideAnalysisRepositoryFactory(
      ControllerModule module,
      Provider<RestMobileUserService> restMobileUserService,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<UserSharedPreferences> userSharedPreferences,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<ProfileRepository> profileRepository) {
    this.module = module;
    this.restMobileUserService = restMobileUserService;
    this.restErrorMapper = restErrorMapper;
    this.userSharedPreferences = userSharedPreferences;
    this.networkCacheConfig = networkCacheConfig;
    this.profileRepository = profileRepository;
  }

  @Override
  public AnalysisRepository get() {
    // Java evaluates arguments left to right, so the providers are queried in this order. If one
    // throws, the later providers and the module method are not called. A null result becomes a
    // NullPointerException.
    return Preconditions.checkNotNull(module.analysisRepository(restMobileUserService.get(), restErrorMapper.get(), userSharedPreferences.get(), networkCacheConfig.get(), profileRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every Provider has a different type, so passing the arguments in the wrong order fails to
   * compile instead of wiring the wrong dependency.
   */
  public static ControllerModule_ProvideAnalysisRepositoryFactory create(ControllerModule module, Provider<RestMobileUserService> restMobileUserService, Provider<RestErrorMapper> restErrorMapper, Provider<UserSharedPreferences> userSharedPreferences, Provider<NetworkCacheConfig> networkCacheConfig, Provider<ProfileRepository> profileRepository) {
    return new ControllerModule_ProvideAnalysisRepositoryFactory(module, restMobileUserService, restErrorMapper, userSharedPreferences, networkCacheConfig, profileRepository);
  }
}
