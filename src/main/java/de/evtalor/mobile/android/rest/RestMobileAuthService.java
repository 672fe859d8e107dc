/*
 * Retrofit declaration of the authentication endpoints, turned into an implementation by
 * RestMobileClient. Most calls return Single<Response<...>>, so an HTTP error status arrives as a
 * normal Response to inspect, and only transport failures reach onError.
 */
package de.evtalor.mobile.android.rest;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileLoginDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileUserV2DTO;
import de.evtalor.mobile.android.Ignore;

import io.reactivex.Single;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface RestMobileAuthService {

    @POST("v2/auth/login")
    Single<Response<RestMobileUserV2DTO>> postLogin(@Body RestMobileLoginDTO credentials);

    /**
     * Logout is a plain Call, so nothing is sent until the caller executes or enqueues it.
     */
    @POST("v2/auth/logout")
    Call<Void> postLogout();

    @POST("v2/auth/accessTokenLogin")
    Single<Response<RestMobileUserV2DTO>> loginWithAuthToken(@Body RestMobileTokenLoginDTO credentials);

    /**
     * The email is placed in the path, and Retrofit URL-encodes it by default.
     */
    @POST("v2/auth/validate/{email}")
    Single<Response<Ignore>> validateEmail(@Path("email") String email);

    @POST("v2/auth/password-upsert")
    Single<Response<RestMobileUserV2DTO>> postNewPassword(@Body RestMobilePasswordUpsertDTO dto);

    @GET("v2/auth/password-upsert/info/{authToken}")
    Single<Response<RestMobilePasswordUpsertDTO>> getPasswordAdditionalInfo(@Path("authToken") String authToken);

    @POST("v2/auth/passwordreset/{email}")
    Single<Response<Ignore>> resetPassword(@Path("email") String email);
}
