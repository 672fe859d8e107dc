/*
 * Dagger members injector for AuthRepository that holds one provider per injected field: auth
 * service, error mapper and event tracker. Each injectMembers call gets a value from each provider
 * and assigns it to the matching field. The static setters let generated code set one field on its
 * own.
 */
package de.evtalor.mobile.android.repository;

import dagger.MembersInjector;

import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Provider;

public final class AuthRepository_MembersInjector implements MembersInjector<AuthRepository> {
  private Provider<RestMobileAuthService> authService;

  private Provider<RestErrorMapper> errorMapper;

  private Provider<EventTracker> eventTracker;

  public AuthRepository_MembersInjector(
      Provider<RestMobileAuthService> authService,
      Provider<RestErrorMapper> errorMapper,
      Provider<EventTracker> eventTracker) {
    this.authService = authService;
    this.errorMapper = errorMapper;
    this.eventTracker = eventTracker;
  }

  @Override
  public final void injectMembers(AuthRepository instance) {
    // All three fields are filled before the repository's constructor returns, because that
    // constructor triggers this injection.
    injectApi(instance, authService.get());
    injectErrorMapper(instance, errorMapper.get());
    injectEventTracker(instance, eventTracker.get());
  }

  public static void injectApi(AuthRepository repository, RestMobileAuthService authService) {
    repository.authService = authService;
  }

  public static void injectErrorMapper(AuthRepository repository, RestErrorMapper errorMapper) {
    repository.errorMapper = errorMapper;
  }

  public static void injectEventTracker(AuthRepository repository, EventTracker eventTracker) {
    repository.eventTracker = eventTracker;
  }
}
