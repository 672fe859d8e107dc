/*
 * Supplies UnitConfig by combining two dependencies. Each get() resolves UserSharedPreferences and
 * LocaleManager from their providers and passes both to ApplicationModule.unitConfig(). The
 * constructor is private, so create() is the way to obtain the factory.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;

import javax.inject.Provider;

public final class ApplicationModule_ProvideUnitConfigFactory implements Factory<UnitConfig> {
  private final ApplicationModule module;

  private final Provider<UserSharedPreferences> userSharedPreferencesProvider;

  /**
   * Deferred like the preferences provider, so LocaleManager is only looked up when a UnitConfig
   * is requested.
   */
  private final Provider<LocaleManager> localeManagerProvider;

  private ApplicationModule_ProvideUnitConfigFactory(ApplicationModule module,
      Provider<UserSharedPreferences> userSharedPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.module = module;
    this.userSharedPreferencesProvider = userSharedPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public UnitConfig get() {
    // Java evaluates arguments left to right, so the preferences are fetched before the locale
    // manager; a null UnitConfig throws.
    return Preconditions.checkNotNull(module.unitConfig(userSharedPreferencesProvider.get(), localeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideUnitConfigFactory create(ApplicationModule module,
      Provider<UserSharedPreferences> userSharedPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    return new ApplicationModule_ProvideUnitConfigFactory(module, userSharedPreferencesProvider, localeManagerProvider);
  }
}
