/*
 * Declares the Retrofit call that asks whether an app update is available.
 */
package de.evtalor.mobile.android.rest

import de.evtalor.mobile.updatecheck.mobilerestdto.CheckStatusDTO
import io.reactivex.Single
import retrofit2.Response
import retrofit2.http.GET
import retrofit2.http.Headers
import retrofit2.http.Query
import retrofit2.http.Url

interface RestMobileUpdateCheckService {

    /**
     * The full address comes from the url argument. The OS and product versions are added as query
     * parameters. Wrapping the result in Response means a non-2xx status still arrives as a value,
     * not as an error; CheckStatusResponseMapper checks it.
     */
    @GET
    @Headers("No-Authentication: true")
    fun getUpdateStatus(@Url url: String, @Query("osVersion") osVersion: String,
                      @Query("productVersion") productVersion: String): Single<Response<CheckStatusDTO>>
}
