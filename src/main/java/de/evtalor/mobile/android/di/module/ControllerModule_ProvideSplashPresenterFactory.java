/*
 * Builds a SplashPresenter for Dagger from four Providers: the profile repository, the migration
 * API service, the error mapper and session preferences. The private constructor makes create the
 * only entry point. Each get() resolves the Providers in argument order and calls
 * module.splashPresenter, then rejects a null result. No presenter is stored, so each get() builds
 * through the module again.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.activity.SplashPresenter;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.rest.RestErrorMapper;

import javax.inject.Provider;

public final class ControllerModule_ProvideSplashPresenterFactory implements Factory<SplashPresenter> {
  private final ControllerModule module;

  /**
   * ProfileRepository is resolved lazily, so its own dependencies are built only when a presenter
   * is requested.
   */
  private final Provider<ProfileRepository> profileRepository;

  private final Provider<MigrationAPIService> migrationAPIService;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<SessionSharedPreferences> sessionSharedPreferences;

  private ControllerModule_ProvideSplashPresenterFactory(
      ControllerModule module,
      Provider<ProfileRepository> profileRepository,
      Provider<MigrationAPIService> migrationAPIService,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<SessionSharedPreferences> sessionSharedPreferences) {
    this.module = module;
    this.profileRepository = profileRepository;
    this.migrationAPIService = migrationAPIService;
    this.restErrorMapper = restErrorMapper;
    this.sessionSharedPreferences = sessionSharedPreferences;
  }

  @Override
  public SplashPresenter get() {
    // The arguments are evaluated left to right. If migrationAPIService.get() throws,
    // restErrorMapper and sessionSharedPreferences are never resolved and the module is not
    // called. A null result becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.splashPresenter(profileRepository.get(), migrationAPIService.get(), restErrorMapper.get(), sessionSharedPreferences.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The four Provider types are distinct, so passing them in the wrong order does not compile.
   */
  public static ControllerModule_ProvideSplashPresenterFactory create(ControllerModule module, Provider<ProfileRepository> profileRepository, Provider<MigrationAPIService> migrationAPIService, Provider<RestErrorMapper> restErrorMapper, Provider<SessionSharedPreferences> sessionSharedPreferences) {
    return new ControllerModule_ProvideSplashPresenterFactory(module, profileRepository, migrationAPIService, restErrorMapper, sessionSharedPreferences);
  }
}
