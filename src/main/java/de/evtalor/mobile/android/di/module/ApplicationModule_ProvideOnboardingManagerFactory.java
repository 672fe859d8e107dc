/*
 * Supplies OnboardingManager by resolving UserSharedPreferences through preferencesProvider and
 * handing it to ApplicationModule.onboardingManager() on each get().
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.ui.OnboardingManager;

import javax.inject.Provider;

public final class ApplicationModule_ProvideOnboardingManagerFactory implements Factory<OnboardingManager> {
  private final ApplicationModule module;

  /**
   * Deferred lookup of the user preferences; the same binding type also feeds the UnitConfig
   * factory.
   */
  private final Provider<UserSharedPreferences> preferencesProvider;

  private ApplicationModule_ProvideOnboardingManagerFactory(ApplicationModule module,
      Provider<UserSharedPreferences> preferencesProvider) {
    this.module = module;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public OnboardingManager get() {
    // Nothing is cached here, so each get() both fetches preferences and asks the module for a
    // manager; a null manager throws.
    return Preconditions.checkNotNull(module.onboardingManager(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * The constructor is private, so this static method is the only way to create the factory.
   */
  public static ApplicationModule_ProvideOnboardingManagerFactory create(ApplicationModule module,
      Provider<UserSharedPreferences> preferencesProvider) {
    return new ApplicationModule_ProvideOnboardingManagerFactory(module, preferencesProvider);
  }
}
