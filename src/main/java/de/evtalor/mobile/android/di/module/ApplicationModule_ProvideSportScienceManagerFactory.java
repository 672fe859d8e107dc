/*
 * Supplies SportScienceManager by passing the EGymApp from appProvider to
 * ApplicationModule.sportScienceManager() each time get() runs.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.sportscience.SportScienceManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideSportScienceManagerFactory implements Factory<SportScienceManager> {
  private final ApplicationModule module;

  /**
   * Held as a Provider so the app binding is resolved at get() time, not when the factory is
   * created.
   */
  private final Provider<EGymApp> appProvider;

  private ApplicationModule_ProvideSportScienceManagerFactory(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    this.module = module;
    this.appProvider = appProvider;
  }

  @Override
  public SportScienceManager get() {
    // Rejects null with this message rather than letting it reach injection sites.
    return Preconditions.checkNotNull(module.sportScienceManager(appProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideSportScienceManagerFactory create(ApplicationModule module,
      Provider<EGymApp> appProvider) {
    return new ApplicationModule_ProvideSportScienceManagerFactory(module, appProvider);
  }
}
