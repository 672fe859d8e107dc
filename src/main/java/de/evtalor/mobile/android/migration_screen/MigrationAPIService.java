/*
 * Retrofit endpoint that POSTs a caller-built request body and emits the full Response wrapping a
 * MigrationResponse.
 */
package de.evtalor.mobile.android.migration_screen;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MigrationAPIService {
    @POST("/np/egym-ffa-migration")
    Single<Response<MigrationResponse>> egymToFfaMigration(@Body RequestBody requestBody);
}
