/*
 * Supplies UserSharedPreferences to Dagger by collecting three dependencies from their providers
 * and passing them to the module's provideUserSharedPreferences method. The session preferences
 * and DemoModeManager therefore have to be available in the graph before user preferences can be
 * built.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;

import javax.inject.Provider;

public final class StorageModule_ProvideUserSharedPreferencesFactory implements Factory<UserSharedPreferences> {
  private final StorageModule module;

  /**
   * The three providers are held rather than their values, so nothing is resolved until get()
   * runs.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<DemoModeManager> demoModeManagerProvider;

  private StorageModule_ProvideUserSharedPreferencesFactory(StorageModule module,
      Provider<Context> contextProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<DemoModeManager> demoModeManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
  }

  @Override
  public UserSharedPreferences get() {
    // The arguments are evaluated left to right: the Context, then the session preferences, then
    // the DemoModeManager. Any of these providers can trigger construction of its own
    // dependencies. A null result from the module throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideUserSharedPreferences(contextProvider.get(), sessionPreferencesProvider.get(), demoModeManagerProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideUserSharedPreferencesFactory create(StorageModule module,
      Provider<Context> contextProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<DemoModeManager> demoModeManagerProvider) {
    return new StorageModule_ProvideUserSharedPreferencesFactory(module, contextProvider, sessionPreferencesProvider, demoModeManagerProvider);
  }
}
