/*
 * Supplies an UpdateRepository by passing a RestErrorMapper and a RestMobileUpdateCheckService,
 * each fetched from its own Provider, to ControllerModule.updateRepository. Instances come only
 * from create(), since the constructor is private. get() builds the repository again on every call
 * and keeps no instance itself.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.repository.UpdateRepository;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUpdateCheckService;

import javax.inject.Provider;

public final class ControllerModule_ProvideUpdateRepositoryFactory implements Factory<UpdateRepository> {
  private final ControllerModule module;

  private final Provider<RestErrorMapper> restErrorMapperProvider;

  private final Provider<RestMobileUpdateCheckService> restMobileUpdateCheckServiceProvider;

  private ControllerModule_ProvideUpdateRepositoryFactory(ControllerModule module,
      Provider<RestErrorMapper> restErrorMapperProvider,
      Provider<RestMobileUpdateCheckService> restMobileUpdateCheckServiceProvider) {
    this.module = module;
    this.restErrorMapperProvider = restErrorMapperProvider;
    this.restMobileUpdateCheckServiceProvider = restMobileUpdateCheckServiceProvider;
  }

  @Override
  public UpdateRepository get() {
    // Both providers are read before the module method runs, error mapper first, because Java
    // evaluates arguments left to right. A null result throws NullPointerException carrying the
    // message below rather than being handed to the caller.
    return Preconditions.checkNotNull(
        module.updateRepository(
            restErrorMapperProvider.get(), restMobileUpdateCheckServiceProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ControllerModule_ProvideUpdateRepositoryFactory create(ControllerModule module,
      Provider<RestErrorMapper> restErrorMapperProvider,
      Provider<RestMobileUpdateCheckService> restMobileUpdateCheckServiceProvider) {
    return new ControllerModule_ProvideUpdateRepositoryFactory(
        module, restErrorMapperProvider, restMobileUpdateCheckServiceProvider);
  }
}
