/*
 * Dagger members injector for GDPRRepository that keeps one provider for each of the five injected
 * fields. Each injectMembers call gets a value from every provider and assigns it to the matching
 * field, which therefore cannot be private. The static setters let generated code fill a single
 * field without an injector instance. The injected ProfileRepository matters beyond construction,
 * because the repository writes through its sessionPreferences and emits on its profileSubject
 * after each opt-in post.
 */
package de.evtalor.mobile.android.repository;

import dagger.MembersInjector;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class GDPRRepository_MembersInjector implements MembersInjector<GDPRRepository> {
  private Provider<RestMobileUserService> userService;

  private Provider<RestErrorMapper> errorMapper;

  private Provider<ProfileRepository> profileRepository;

  private Provider<NetworkCacheManager> cacheManager;

  private Provider<SessionSharedPreferences> sessionPreferences;

  public GDPRRepository_MembersInjector(
      Provider<RestMobileUserService> userService,
      Provider<RestErrorMapper> errorMapper,
      Provider<ProfileRepository> profileRepository,
      Provider<NetworkCacheManager> cacheManager,
      Provider<SessionSharedPreferences> sessionPreferences) {
    this.userService = userService;
    this.errorMapper = errorMapper;
    this.profileRepository = profileRepository;
    this.cacheManager = cacheManager;
    this.sessionPreferences = sessionPreferences;
  }

  @Override
  public final void injectMembers(GDPRRepository instance) {
    // Fields are set in declaration order, and no setter reads another field, so the order carries
    // no dependency.
    injectApi(instance, userService.get());
    injectErrorMapper(instance, errorMapper.get());
    // Profile updates from opt-in posts reach only whoever observes this same ProfileRepository
    // instance; whether it is shared depends on the provider's scope.
    injectProfileRepository(instance, profileRepository.get());
    injectNetworkCacheManager(instance, cacheManager.get());
    injectSessionPreferences(instance, sessionPreferences.get());
  }

  public static void injectApi(GDPRRepository repository, RestMobileUserService userService) {
    repository.userService = userService;
  }

  public static void injectErrorMapper(GDPRRepository repository, RestErrorMapper errorMapper) {
    repository.errorMapper = errorMapper;
  }

  public static void injectProfileRepository(GDPRRepository repository,
      ProfileRepository profileRepository) {
    repository.profileRepository = profileRepository;
  }

  public static void injectNetworkCacheManager(GDPRRepository repository, NetworkCacheManager cacheManager) {
    repository.cacheManager = cacheManager;
  }

  public static void injectSessionPreferences(GDPRRepository repository,
      SessionSharedPreferences sessionPreferences) {
    repository.sessionPreferences = sessionPreferences;
  }
}
