/*
 * Lets Dagger create ForgotPasswordPresenter. get takes one value from each of the four providers,
 * in constructor order, and builds a presenter from them. newForgotPasswordPresenter builds one
 * directly from values the caller supplies.
 */
package de.evtalor.mobile.android.password.forgot;

import dagger.internal.Factory;

import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class ForgotPasswordPresenter_Factory implements Factory<ForgotPasswordPresenter> {
  /**
   * Providers are stored as given and read only when get is called.
   */
  private Provider<AuthRepository> authRepositoryProvider;

  private Provider<ApplicationTracker> applicationTrackerProvider;

  private Provider<EventTracker> eventTrackerProvider;

  private Provider<LocaleManager> localeManagerProvider;

  public ForgotPasswordPresenter_Factory(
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
  public ForgotPasswordPresenter get() {
    return new ForgotPasswordPresenter(
        authRepositoryProvider.get(),
        applicationTrackerProvider.get(),
        eventTrackerProvider.get(),
        localeManagerProvider.get());
  }

  /**
   * Proxies {@link ForgotPasswordPresenter#ForgotPasswordPresenter(AuthRepository, ApplicationTracker, EventTracker, LocaleManager)}.
   */
  public static ForgotPasswordPresenter newForgotPasswordPresenter(
      AuthRepository authRepository,
      ApplicationTracker applicationTracker,
      EventTracker eventTracker,
      LocaleManager localeManager) {
    // Same construction as get, with arguments in the constructor's order: repository, application
    // tracker, event tracker, locale manager.
    return new ForgotPasswordPresenter(authRepository, applicationTracker, eventTracker, localeManager);
  }
}
