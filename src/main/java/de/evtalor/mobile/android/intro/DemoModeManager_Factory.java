/*
 * Dagger factory for DemoModeManager; instances are obtained only through create(), because the
 * constructor is private. Each get() builds a new manager from the current context and session
 * preferences providers.
 */
package de.evtalor.mobile.android.intro;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import de.evtalor.mobile.android.preferences.SessionSharedPreferences;

import java.util.Map;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class DemoModeManager_Factory implements Factory<DemoModeManager> {
  private final Provider<Context> contextProvider;

  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<Map<Class<?>, Interceptor>> interceptorsProvider;

  private DemoModeManager_Factory(Provider<Context> contextProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<Map<Class<?>, Interceptor>> interceptorsProvider) {
    this.contextProvider = contextProvider;
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.interceptorsProvider = interceptorsProvider;
  }

  @Override
  public DemoModeManager get() {
    // DoubleCheck.lazy wraps the map provider, so the interceptor map is fetched on the first
    // Lazy.get() and the same map is returned afterwards. The manager therefore does not resolve
    // the map when it is constructed.
    return new DemoModeManager(contextProvider.get(), sessionPreferencesProvider.get(), DoubleCheck.lazy(interceptorsProvider));
  }

  public static DemoModeManager_Factory create(Provider<Context> contextProvider,
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<Map<Class<?>, Interceptor>> interceptorsProvider) {
    return new DemoModeManager_Factory(contextProvider, sessionPreferencesProvider, interceptorsProvider);
  }
}
