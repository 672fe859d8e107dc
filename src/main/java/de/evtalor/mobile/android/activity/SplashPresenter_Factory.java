/*
 * Creates a new SplashPresenter on every get call, taking its repository, migration service, error
 * mapper and session preferences from the four providers. The providers are stored in a different
 * order from the presenter's constructor parameters, so get reorders them. The profile repository
 * is passed first, then the migration service.
 */
package de.evtalor.mobile.android.activity;

import dagger.internal.Factory;

import de.evtalor.mobile.android.migration_screen.MigrationAPIService;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.rest.RestErrorMapper;

import javax.inject.Provider;

public final class SplashPresenter_Factory
        implements Factory {
    private Provider<MigrationAPIService> migrationApiServiceProvider;
    private Provider<ProfileRepository> profileRepositoryProvider;
    private Provider<RestErrorMapper> restErrorMapperProvider;
    private Provider<SessionSharedPreferences> sessionPreferencesProvider;

    public SplashPresenter_Factory(
            Provider<MigrationAPIService> migrationApiServiceProvider,
            Provider<ProfileRepository> profileRepositoryProvider,
            Provider<RestErrorMapper> restErrorMapperProvider,
            Provider<SessionSharedPreferences> sessionPreferencesProvider) {
        this.migrationApiServiceProvider = migrationApiServiceProvider;
        this.profileRepositoryProvider = profileRepositoryProvider;
        this.restErrorMapperProvider = restErrorMapperProvider;
        this.sessionPreferencesProvider = sessionPreferencesProvider;
    }

    @Override
    public final Object get() {
        // The argument order must follow the presenter constructor, not the fields here. Swapping
        // the first two would not compile, because their types differ.
        return new SplashPresenter(profileRepositoryProvider.get(), migrationApiServiceProvider.get(), restErrorMapperProvider.get(), sessionPreferencesProvider.get());
    }
}
