/*
 * Holds the MigrationAPIService implementation that the given Retrofit instance creates once at
 * construction.
 */
package de.evtalor.mobile.android.migration_screen;

import retrofit2.Retrofit;

public class RestMobileClientMigration {
    public MigrationAPIService migrationService;
    public RestMobileClientMigration(Retrofit retrofit) {
        this.migrationService = retrofit.create(MigrationAPIService.class);
    }
}
