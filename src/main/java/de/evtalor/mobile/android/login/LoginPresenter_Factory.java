/*
 * Creates LoginPresenter instances for Dagger. get() pulls one value from each of the four
 * providers and passes them to newLoginPresenter, which calls the constructor. Every get() call
 * builds a new presenter; nothing is cached here.
 */
package de.evtalor.mobile.android.login;

import dagger.internal.Factory;

import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class LoginPresenter_Factory
    implements Factory {
  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  public LoginPresenter_Factory(
      Provider<AuthRepository> authRepositoryProvider,
      Provider<ApplicationTracker> applicationTrackerProvider,
      Provider<EventTracker> eventTrackerProvider,
      Provider<LocaleManager> localeManagerProvider) {
    this.authRepositoryProvider = authRepositoryProvider;
    this.applicationTrackerProvider = applicationTrackerProvider;
    this.eventTrackerProvider = eventTrackerProvider;
    this.localeManagerProvider = localeManagerProvider;
  }

  @Override
  public final Object get() {
    // Providers are read in constructor-argument order; if one throws, no presenter is built.
    return newLoginPresenter(authRepositoryProvider.get(), applicationTrackerProvider.get(), eventTrackerProvider.get(), localeManagerProvider.get());
  }

  /**
   * Static, so code that already holds the four values can build a presenter without going through
   * providers.
   */
  public static LoginPresenter newLoginPresenter(AuthRepository authRepository,
                                           ApplicationTracker applicationTracker,
                                           EventTracker eventTracker,
                                           LocaleManager localeManager) {
    return new LoginPresenter(authRepository, applicationTracker, eventTracker, localeManager);
  }
}
