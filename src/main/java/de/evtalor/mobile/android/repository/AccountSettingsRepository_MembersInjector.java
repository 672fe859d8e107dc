package de.evtalor.mobile.android.repository;

import dagger.MembersInjector;

import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

/**
 * Writes AccountSettingsRepository's two injected fields directly; they must stay package-visible
 * there.
 */
public final class AccountSettingsRepository_MembersInjector implements MembersInjector<AccountSettingsRepository> {
  private Provider<RestMobileUserService> userService;

  private Provider<RestErrorMapper> errorMapper;

  @Override
  public final void injectMembers(AccountSettingsRepository instance) {
    // Both values come from their providers each time injectMembers runs.
    setUserService(instance, userService.get());
    setErrorMapper(instance, errorMapper.get());
  }

  public static void setUserService(AccountSettingsRepository repository,
      RestMobileUserService userService) {
    repository.userService = userService;
  }

  public static void setErrorMapper(AccountSettingsRepository repository,
      RestErrorMapper errorMapper) {
    repository.errorMapper = errorMapper;
  }
}
