/*
 * Builds a LevelRepository for Dagger by resolving six Providers and handing the results to
 * ControllerModule.levelRepository. Those dependencies are the REST service, user preferences,
 * error mapper, snapshot calculator, cache config and widget manager. The factory is obtained only
 * through create, because the constructor is private. Each get() resolves every dependency again
 * and calls the module again; the factory stores nothing but the Providers.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.level.backend.LevelSnapshotCalculator;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.widget.WidgetManager;

import javax.inject.Provider;

public final class ControllerModule_ProvideLevelsRepositoryFactory implements Factory<LevelRepository> {
  private final ControllerModule module;

  /**
   * Each Provider field is read only inside get(), so building the factory does not create any
   * dependency.
   */
  private final Provider<RestMobileUserService> restMobileUserService;

  private final Provider<UserSharedPreferences> userSharedPreferences;

  private final Provider<RestErrorMapper> restErrorMapper;

  private final Provider<LevelSnapshotCalculator> levelSnapshotCalculator;

  private final Provider<NetworkCacheConfig> networkCacheConfig;

  private final Provider<WidgetManager> widgetManager;

  private ControllerModule_ProvideLevelsRepositoryFactory(
      ControllerModule module,
      Provider<RestMobileUserService> restMobileUserService,
      Provider<UserSharedPreferences> userSharedPreferences,
      Provider<RestErrorMapper> restErrorMapper,
      Provider<LevelSnapshotCalculator> levelSnapshotCalculator,
      Provider<NetworkCacheConfig> networkCacheConfig,
      Provider<WidgetManager> widgetManager) {
    this.module = module;
    this.restMobileUserService = restMobileUserService;
    this.userSharedPreferences = userSharedPreferences;
    this.restErrorMapper = restErrorMapper;
    this.levelSnapshotCalculator = levelSnapshotCalculator;
    this.networkCacheConfig = networkCacheConfig;
    this.widgetManager = widgetManager;
  }

  @Override
  public LevelRepository get() {
    // The providers are called left to right in the module's parameter order. For example, if
    // levelSnapshotCalculator.get() throws, networkCacheConfig and widgetManager are never
    // resolved and the module is not called. A null from the module becomes a NullPointerException
    // with this message.
    return Preconditions.checkNotNull(module.levelRepository(restMobileUserService.get(), userSharedPreferences.get(), restErrorMapper.get(), levelSnapshotCalculator.get(), networkCacheConfig.get(), widgetManager.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The argument order here must match the constructor. Because all six Provider types differ, a
   * swap fails to compile.
   */
  public static ControllerModule_ProvideLevelsRepositoryFactory create(ControllerModule module, Provider<RestMobileUserService> restMobileUserService, Provider<UserSharedPreferences> userSharedPreferences, Provider<RestErrorMapper> restErrorMapper, Provider<LevelSnapshotCalculator> levelSnapshotCalculator, Provider<NetworkCacheConfig> networkCacheConfig, Provider<WidgetManager> widgetManager) {
    return new ControllerModule_ProvideLevelsRepositoryFactory(module, restMobileUserService, userSharedPreferences, restErrorMapper, levelSnapshotCalculator, networkCacheConfig, widgetManager);
  }
}
