/*
 * Dagger members injector that sets the userService and errorMapper fields of
 * AccountSettingsRepository, getting a fresh value from each provider on every injectMembers call.
 */
package de.evtalor.mobile.android.repository;

import dagger.MembersInjector;

import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import javax.inject.Provider;

public final class AccountSettingsRepository_MembersInjector implements MembersInjector<AccountSettingsRepository> {
  private Provider<RestMobileUserService> userService;

  private Provider<RestErrorMapper> errorMapper;

  public AccountSettingsRepository_MembersInjector(Provider<RestMobileUserService> userService,
      Provider<RestErrorMapper> errorMapper) {
    this.userService = userService;
    this.errorMapper = errorMapper;
  }

  @Override
  public final void injectMembers(AccountSettingsRepository instance) {
    // injectApi sets the userService field, which the repository uses for both its load request
    // and its save request.
    injectApi(instance, userService.get());
    injectErrorMapper(instance, errorMapper.get());
  }

  public static void injectApi(AccountSettingsRepository repository,
      RestMobileUserService userService) {
    repository.userService = userService;
  }

  public static void injectErrorMapper(AccountSettingsRepository repository,
      RestErrorMapper errorMapper) {
    repository.errorMapper = errorMapper;
  }
}
