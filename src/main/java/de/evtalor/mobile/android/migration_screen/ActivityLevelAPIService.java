/*
 * Retrofit endpoint that POSTs a caller-built body for one exerciser, with the id filled into the
 * path; the Single emits the whole Response, so status and headers reach the subscriber.
 */
package de.evtalor.mobile.android.migration_screen;

import de.evtalor.mobile.android.Ignore;

import io.reactivex.Single;

import okhttp3.RequestBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface ActivityLevelAPIService {
    @POST("/analysis/api/internal/migration/v1.0/exercisers/{exerciserId}/activitylevels")
    Single<Response<Ignore>> activityLevelMigration(@Path("exerciserId") String exerciserId, @Body RequestBody body);
}
