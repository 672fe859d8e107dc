/*
 * Builds a MigrationPresenter for Dagger from the ControllerModule and six Providers. Two of those
 * Providers supply ProfileRepository and LevelRepository, types that other factories in this
 * module also produce. The private constructor leaves create as the only entry point. Each get()
 * resolves every Provider in argument order and passes the results to module.migrationPresenter. A
 * null result is rejected, and nothing is cached between calls.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.migration_screen.ActivityLevelAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.migration_screen.MigrationPresenter;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.rest.RestErrorMapper;

import javax.inject.Provider;

public final class ControllerModule_ProvideMigrationPresenterFactory implements Factory<MigrationPresenter> {
  private final ControllerModule module;

  /**
   * Resolved only inside get(), so whatever builds the ProfileRepository runs when a presenter is
   * requested, not when this factory is created.
   */
  private final Provider<ProfileRepository> profileRepository;

  private final Provider<MigrationAPIService> migrationAPIService;

  private final Provider<ActivityLevelAPIService> activityLevelAPIService;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<UserSharedPreferences> userSharedPreferences;

  /**
   * Like profileRepository, this is resolved lazily on each get() rather than held as an instance.
   */
  private final Provider<LevelRepository> levelRepository;

  private ControllerModule_ProvideMigrationPresenterFactory(
      ControllerModule module,
      Provider<ProfileRepository> profileRepository,
      Provider<MigrationAPIService> migrationAPIService,
      Provider<ActivityLevelAPIService> activityLevelAPIService,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<UserSharedPreferences> userSharedPreferences,
      Provider<LevelRepository> levelRepository) {
    this.module = module;
    this.profileRepository = profileRepository;
    this.migrationAPIService = migrationAPIService;
    this.activityLevelAPIService = activityLevelAPIService;
    this.restErrorMapper = restErrorMapper;
    this.userSharedPreferences = userSharedPreferences;
    this.levelRepository = levelRepository;
  }

  @Override
  public MigrationPresenter get() {
    // The arguments are evaluated left to right. An exception from any provider stops the later
    // providers and skips the module call. A null presenter becomes a NullPointerException with
    // this message.
    return Preconditions.checkNotNull(module.migrationPresenter(profileRepository.get(), migrationAPIService.get(), activityLevelAPIService.get(), restErrorMapper.get(), userSharedPreferences.get(), levelRepository.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Every Provider type differs, so a mismatch between this parameter order and the constructor
   * order is caught at compile time.
   */
  public static ControllerModule_ProvideMigrationPresenterFactory create(ControllerModule module, Provider<ProfileRepository> profileRepository, Provider<MigrationAPIService> migrationAPIService, Provider<ActivityLevelAPIService> activityLevelAPIService, Provider<RestErrorMapper> restErrorMapper, Provider<UserSharedPreferences> userSharedPreferences, Provider<LevelRepository> levelRepository) {
    return new ControllerModule_ProvideMigrationPresenterFactory(module, profileRepository, migrationAPIService, activityLevelAPIService, restErrorMapper, userSharedPreferences, levelRepository);
  }
}
