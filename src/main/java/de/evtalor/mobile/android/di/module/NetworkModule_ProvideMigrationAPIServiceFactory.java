/*
 * Supplies MigrationAPIService. get() resolves the RestMobileClientMigration provider and passes
 * the client to NetworkModule.migrationApiService, which returns the client's migrationService
 * field. Instances are made only through create(), since the constructor is private.
 */
package de.evtalor.mobile.android.di.module;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.migration_screen.RestMobileClientMigration;

import javax.inject.Provider;

public final class NetworkModule_ProvideMigrationAPIServiceFactory implements Factory<MigrationAPIService> {
  private final NetworkModule module;

  private final Provider<RestMobileClientMigration> restMobileClientMigrationProvider;

  private NetworkModule_ProvideMigrationAPIServiceFactory(NetworkModule module,
      Provider<RestMobileClientMigration> restMobileClientMigrationProvider) {
    this.module = module;
    this.restMobileClientMigrationProvider = restMobileClientMigrationProvider;
  }

  @Override
  public MigrationAPIService get() {
    // The provider is resolved before the module method runs. If the module returns null,
    // checkNotNull throws NullPointerException with this message instead of injecting null.
    return Preconditions.checkNotNull(module.migrationApiService(restMobileClientMigrationProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static NetworkModule_ProvideMigrationAPIServiceFactory create(NetworkModule module,
      Provider<RestMobileClientMigration> restMobileClientMigrationProvider) {
    return new NetworkModule_ProvideMigrationAPIServiceFactory(module, restMobileClientMigrationProvider);
  }
}
