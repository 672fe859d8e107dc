/*
 * Supplies LocaleManager by calling ApplicationModule.localeManager() with the EGymApp obtained
 * from appProvider each time get() runs.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.os.LocaleManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideLocaleManagerFactory implements Factory<LocaleManager> {
  private final ApplicationModule module;

  /**
   * A Provider rather than an instance, so the lookup is deferred to get().
   */
  private final Provider<EGymApp> appProvider;

  private ApplicationModule_ProvideLocaleManagerFactory(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public LocaleManager get() {
    // The app is resolved first, then the module builds the manager; a null result is rejected
    // with this message.
    return Preconditions.checkNotNull(module.localeManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideLocaleManagerFactory create(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    return new ApplicationModule_ProvideLocaleManagerFactory(module, appProvider);
  }
}
