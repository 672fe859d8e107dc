/*
 * Fills the package-visible injected fields of DemoModeInterceptor from two providers.
 * injectMembers sets both fields in one call, while each static method sets a single field.
 */
package de.evtalor.mobile.android.rest.interceptor;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;

import javax.inject.Provider;

public final class DemoModeInterceptor_MembersInjector implements MembersInjector<DemoModeInterceptor> {
  /**
   * Asked on each injectMembers call, so every injected interceptor gets whatever instance the
   * provider returns at that moment.
   */
  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<DemoModeManager> demoModeManagerProvider;

  public DemoModeInterceptor_MembersInjector(
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<DemoModeManager> demoModeManagerProvider) {
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.demoModeManagerProvider = demoModeManagerProvider;
  }

  @Override
  public void injectMembers(DemoModeInterceptor instance) {
    instance.sessionPreferences = sessionPreferencesProvider.get();
    // DoubleCheck.lazy defers the provider call until the first get() and then returns the same
    // manager for this instance.
    instance.demoModeManager = DoubleCheck.lazy(demoModeManagerProvider);
  }

  public static void injectSessionSharedPreferences(
      DemoModeInterceptor instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectDemoModeManager(
      DemoModeInterceptor instance, Lazy<DemoModeManager> demoModeManager) {
    instance.demoModeManager = demoModeManager;
  }
}
