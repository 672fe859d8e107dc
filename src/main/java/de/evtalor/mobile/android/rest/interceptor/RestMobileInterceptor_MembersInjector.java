/*
 * Fills the two package-visible injected fields of RestMobileInterceptor, sessionPreferences and
 * localeManager, from their providers. injectMembers sets both, while each static method sets one.
 */
package de.evtalor.mobile.android.rest.interceptor;

import dagger.MembersInjector;

import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;

import javax.inject.Provider;

public final class RestMobileInterceptor_MembersInjector implements MembersInjector<RestMobileInterceptor> {
  private final Provider<SessionSharedPreferences> sessionPreferencesProvider;

  private final Provider<LocaleManager> localeManagerProvider;

  public RestMobileInterceptor_MembersInjector(
      Provider<SessionSharedPreferences> sessionPreferencesProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.sessionPreferencesProvider = sessionPreferencesProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public void injectMembers(RestMobileInterceptor instance) {
    instance.sessionPreferences = sessionPreferencesProvider.get();
    instance.localeManager = localeManagerProvider.get();
  }

  public static void injectSessionSharedPreferences(
      RestMobileInterceptor instance, SessionSharedPreferences sessionPreferences) {
    instance.sessionPreferences = sessionPreferences;
  }

  public static void injectLocaleManager(
      RestMobileInterceptor instance, LocaleManager localeManager) {
    instance.localeManager = localeManager;
  }
}
