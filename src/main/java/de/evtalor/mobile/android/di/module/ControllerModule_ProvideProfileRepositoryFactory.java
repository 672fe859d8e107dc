/*
 * Builds a ProfileRepository for Dagger from the REST user service, error mapper, session
 * preferences and cache config. Each arrives as a Provider. create is the only way to construct
 * the factory, and get() resolves the four Providers and passes them to module.profileRepository.
 * The factory holds only the module and the Providers, so repeated get() calls rebuild everything
 * unless the module reuses instances itself.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class ControllerModule_ProvideProfileRepositoryFactory implements Factory<ProfileRepository> {
  private final ControllerModule module;

  /**
   * Providers stay unresolved until get(), which avoids building the REST service while the object
   * graph is being assembled.
   */
  private final Provider<RestMobileUserService> restMobileUserService;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<SessionSharedPreferences> sessionSharedPreferences;

  private final Provider<NetworkCacheConfig> networkCacheConfig;

  private ControllerModule_ProvideProfileRepositoryFactory(
      ControllerModule module,
      Provider<RestMobileUserService> restMobileUserService,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<SessionSharedPreferences> sessionSharedPreferences,
      Provider<NetworkCacheConfig> networkCacheConfig) {
    this.module = module;
    this.restMobileUserService = restMobileUserService;
    this.restErrorMapper = restErrorMapper;
    this.sessionSharedPreferences = sessionSharedPreferences;
    this.networkCacheConfig = networkCacheConfig;
  }

  @Override
  public ProfileRepository get() {
    // The providers are queried left to right; if one throws, the later ones and the module method
    // are skipped. A null repository becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.profileRepository(restMobileUserService.get(), restErrorMapper.get(), sessionSharedPreferences.get(), networkCacheConfig.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The parameter order must match the constructor, and the four distinct Provider types make the
   * compiler enforce this.
   */
  public static ControllerModule_ProvideProfileRepositoryFactory create(ControllerModule module, Provider<RestMobileUserService> restMobileUserService, Provider<RestErrorMapper> restErrorMapper, Provider<SessionSharedPreferences> sessionSharedPreferences, Provider<NetworkCacheConfig> networkCacheConfig) {
    return new ControllerModule_ProvideProfileRepositoryFactory(module, restMobileUserService, restErrorMapper, sessionSharedPreferences, networkCacheConfig);
  }
}
