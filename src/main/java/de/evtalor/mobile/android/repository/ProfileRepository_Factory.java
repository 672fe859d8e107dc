/*
 * Dagger factory that builds ProfileRepository from four providers: user service, error mapper,
 * session preferences and cache config.
 */
package de.evtalor.mobile.android.repository;

import dagger.internal.Factory;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class ProfileRepository_Factory implements Factory<ProfileRepository> {
  private Provider<RestMobileUserService> userServiceProvider;

  private Provider<RestErrorMapper> errorMapperProvider;

  private Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private Provider<NetworkCacheConfig> cacheConfigProvider;

  public ProfileRepository_Factory(Provider<RestMobileUserService> userServiceProvider,
      Provider<RestErrorMapper> errorMapperProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<NetworkCacheConfig> cacheConfigProvider) {
    this.userServiceProvider = userServiceProvider;
    this.errorMapperProvider = errorMapperProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.cacheConfigProvider = cacheConfigProvider;
  }

  /**
   * Each call resolves every provider again and returns a new ProfileRepository, so separate calls
   * do not share subjects or force-refresh flags; arguments follow the constructor's order.
   */
  @Override
  public final ProfileRepository get() {

    return new ProfileRepository(userServiceProvider.get(),
        errorMapperProvider.get(),
        sessionPreferencesProvider.get(),
        cacheConfigProvider.get());
  }
}
