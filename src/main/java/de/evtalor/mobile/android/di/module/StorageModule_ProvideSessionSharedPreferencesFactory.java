/*
 * Supplies SessionSharedPreferences to Dagger by handing a Context from the injected provider to
 * the module's provideSessionSharedPreferences method. The same object is also an input to the
 * user preferences factory.
 */
package de.evtalor.mobile.android.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;

import javax.inject.Provider;

public final class StorageModule_ProvideSessionSharedPreferencesFactory implements Factory<SessionSharedPreferences> {
  private final StorageModule module;

  private final Provider<Context> contextProvider;

  private StorageModule_ProvideSessionSharedPreferencesFactory(StorageModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SessionSharedPreferences get() {
    // Each call fetches a Context and builds a new instance through the module, so single-instance
    // reuse depends on the component's scoping. A null result throws a NullPointerException.
    return Preconditions.checkNotNull(module.provideSessionSharedPreferences(contextProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static StorageModule_ProvideSessionSharedPreferencesFactory create(StorageModule module,
      Provider<Context> contextProvider) {
    return new StorageModule_ProvideSessionSharedPreferencesFactory(module, contextProvider);
  }
}
