/*
 * Supplies ApplicationSharedPreferences to Dagger by passing a Context from the injected provider
 * to the module's provideApplicationSharedPreferences method. Singleton scoping comes from the
 * module annotation, so it is applied by the component's wrapper and not here.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;

import javax.inject.Provider;

public final class StorageModule_ProvideApplicationSharedPreferencesFactory implements Factory<ApplicationSharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private StorageModule_ProvideApplicationSharedPreferencesFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public ApplicationSharedPreferences get() {
    // Each call fetches a Context and creates a new instance through the module. A null return
    // throws a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideApplicationSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideApplicationSharedPreferencesFactory create(
      StorageModule module, Provider<Context> contextProvider) {
    return new StorageModule_ProvideApplicationSharedPreferencesFactory(module, contextProvider);
  }
}
