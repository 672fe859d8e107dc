/*
 * Retrofit declaration of the user endpoints for dashboard, sessions, profile, analysis, ranking,
 * social, settings and templates. GET methods that take a Cache-Control argument let the caller
 * decide per request how stale a cached reply may be; for example, "public, max-stale=2419200"
 * from NetworkCacheConfig accepts data up to 28 days old. Every call wraps the body in Response,
 * so the caller must check for non-2xx statuses, which do not arrive as errors.
 */
package de.evtalor.mobile.android.rest;

import de.evtalor.egymapp.dto.dto.OptInDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileAccountSettingsDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBioAgeDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyWeightDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseIDMapDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileGeneralExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileImageDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileMuscleAnalysisDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileThirdPartyStatusDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileUserDashboardDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceAnalysisV3DTO;
import de.evtalor.mobile.android.Ignore;

import io.reactivex.Observable;
import io.reactivex.Single;

import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface RestMobileUserService {

    /**
     * Retrofit drops a null header or query value, so passing null for cacheControl sends the
     * request without a Cache-Control header, and a null start or end is left out of the URL.
     */
    @GET("v2/user/dashboard")
    Single<Response<RestMobileUserDashboardDTO>> getDashboard(@Header("Cache-Control") String cacheControl, @Query("start") String start, @Query("end") String end);

    @GET("v2/user/sessions")
    Single<Response<List<String>>> getSessions(@Header("Cache-Control") String cacheControl, @Query("start") String start, @Query("end") String end);

    /**
     * Unlike its neighbours this returns an Observable, which emits one Response and then
     * completes.
     */
    @GET("v2/user/sessions/{date}")
    Observable<Response<RestMobileSessionDetailsDTO>> getSessionByDate(@Header("Cache-Control") String cacheControl,
                                                                       @Path("date") String date);

    /**
     * The date string is URL-encoded into the path, in the same way as in getSessionByDate and
     * deleteSessionExercises.
     */
    @POST("v2/user/sessions/{date}/exercises")
    Single<Response<Ignore>> postSessionExercises(@Path("date") String date,
                                                  @Body List<RestMobileExerciseDTO> exercises);

    @POST("v2/user/exercises")
    Single<Response<RestMobileExerciseIDMapDTO>> postCreateExercises(@Body List<RestMobileExerciseDTO> exercises);

    /**
     * For example, buildCacheControl(3600, true) while online yields "public, max-stale=5", which
     * admits cached replies that are at most five seconds stale.
     */
    @GET("v2/user/profile")
    Single<Response<RestMobileProfileV2DTO>> getProfile(@Header("Cache-Control") String cacheControl);

    @PUT("v2/user/profile")
    Single<Response<RestMobileProfileV2DTO>> putProfile(@Body RestMobileProfileV2DTO profile);

    @POST("v2/user/profile/bodyweight")
    Single<Response<Ignore>> postProfileBodyweight(@Body RestMobileBodyWeightDTO bodyWeight);

    /**
     * Returns the raw ResponseBody instead of a parsed DTO, so the caller must read and close it.
     */
    @POST("v2/user/profile/avatar")
    Single<Response<ResponseBody>> postProfileAvatar(@Body RestMobileImageDataDTO image);

    @GET("v2/user/analysis/bioage")
    Single<Response<RestMobileBioAgeDTO>> getBioAge(@Header("Cache-Control") String cacheControl);

    @GET("v2/user/analysis/muscle-analysis")
    Single<Response<List<RestMobileMuscleAnalysisDTO>>> getAnalysisMuscleImbalanceData(@Header("Cache-Control") String cacheControl);

    /**
     * upperLimit and lowerLimit are boxed, so either can be null and is then omitted from the
     * query.
     */
    @GET("v2/user/ranking/gym")
    Single<Response<List<RestMobileRankingItemDTO>>> getUserRankingGym(@Header("Cache-Control") String cacheControl,
                                                                       @Query("upperLimit") Integer upperLimit, @Query("lowerLimit") Integer lowerLimit);

    @GET("v2/user/ranking/fitnessteam")
    Single<Response<List<RestMobileRankingItemDTO>>> getUserRankingFitnessteam(@Header("Cache-Control") String cacheControl,
                                                                               @Query("upperLimit") Integer upperLimit, @Query("lowerLimit") Integer lowerLimit);

    /**
     * A null limit is omitted from the query.
     */
    @GET("v2/user/analysis/bodydata")
    Single<Response<List<RestMobileBodyDataDTO>>> getAnalysisBodyData(@Header("Cache-Control") String cacheControl, @Query("limit") Integer limit);

    /**
     * Takes no Cache-Control argument. Each of offset, limit and modifiedSince is omitted when
     * null, so passing null for modifiedSince leaves that filter out of the URL.
     */
    @GET("v2/user/lib/exercises")
    Single<Response<List<RestMobileGeneralExerciseDTO>>> getLibExercises(@Query("offset") Integer offset,
                                                                         @Query("limit") Integer limit,
                                                                         @Query("modifiedSince") Long modifiedSince);

    /**
     * The static headers ask for plain text, and the raw ResponseBody is returned unparsed, so the
     * caller reads and closes it.
     */
    @GET("v2/user/analysis/science/library")
    @Headers({
            "Content-Type: text/plain",
            "Accept: text/plain",
    })
    Single<Response<ResponseBody>> getSportScienceFormulas();

    /**
     * Creating and deleting a request share this trailing-slash path and differ only in HTTP
     * method; reject and accept add a suffix to it.
     */
    @POST("v2/user/social/friends/{userId}/requests/")
    Single<Response<Ignore>> createFriendRequest(@Path("userId") String userId);

    @POST("v2/user/social/friends/{userId}/requests/reject")
    Single<Response<Ignore>> rejectFriendRequest(@Path("userId") String userId);

    @POST("v2/user/social/friends/{userId}/requests/accept")
    Single<Response<Ignore>> acceptFriendRequest(@Path("userId") String userId);

    @GET("v2/user/social/friends/requests/incoming")
    Single<Response<List<RestMobileFriendDTO>>> getIncomingFriendRequests();

    /**
     * Shares its path with getFriendSuggestionsWithOffset. limit is a primitive int and so is
     * always sent, while this variant sends no offset parameter at all.
     */
    @GET("v2/user/social/friends/search")
    Single<Response<List<RestMobileFriendDTO>>> getFriendSuggestions(@Query("q") String searchQuery,
                                                                     @Query("limit") int limit);

    @GET("v2/user/social/friends/search")
    Single<Response<List<RestMobileFriendDTO>>> getFriendSuggestionsWithOffset(@Query("q") String searchQuery,
                                                                               @Query("offset") int offset,
                                                                               @Query("limit") int limit);

    @DELETE("v2/user/social/friends/{userId}/requests/")
    Single<Response<Ignore>> deleteFriendRequest(@Path("userId") String userId);

    @DELETE("v2/user/social/friends/{userId}")
    Single<Response<Ignore>> deleteFriend(@Path("userId") String userId);

    /**
     * Unlike the analysis and ranking reads, settings and opt-in calls take no Cache-Control
     * argument.
     */
    @GET("v2/user/account/settings")
    Single<Response<RestMobileAccountSettingsDTO>> getAccountSettings();

    @POST("v2/user/account/settings")
    Single<Response<Ignore>> postAccountSettings(@Body RestMobileAccountSettingsDTO accountSettingsDTO);

    @GET("v2/user/optin")
    Single<Response<OptInDataDTO>> getOptins();

    @POST("v2/user/optin")
    Single<Response<Ignore>> postOptins(@Body OptInDataDTO optInDTO);

    /**
     * Trainer and user templates are separate reads, and only user templates have create, update
     * and delete endpoints.
     */
    @GET("v2/user/sessions/templates/trainer")
    Single<Response<List<RestMobileSessionDetailsDTO>>> getSessionsTemplatesTrainer(@Header("Cache-Control") String cacheControl);

    @GET("v2/user/sessions/templates/user")
    Single<Response<List<RestMobileSessionDetailsDTO>>> getSessionsTemplatesUser(@Header("Cache-Control") String cacheControl);

    @POST("v2/user/sessions/templates/user")
    Single<Response<RestMobileSessionDetailsDTO>> createUserTemplate(@Body RestMobileSessionDetailsDTO template);

    @PUT("v2/user/sessions/templates/user/{templateSessionId}")
    Single<Response<RestMobileSessionDetailsDTO>> updateUserTemplate(@Path("templateSessionId") String templateSessionId, @Body RestMobileSessionDetailsDTO template);

    @DELETE("v2/user/sessions/templates/user/{templateSessionId}")
    Single<Response<Ignore>> deleteUserTemplate(@Path("templateSessionId") String templateSessionId);

    /**
     * Retrofit expands the ID list into repeated id parameters; for example, [3, 7] becomes
     * ?id=3&id=7.
     */
    @DELETE("v2/user/sessions/{date}/deleteExercises")
    Single<Response<Ignore>> deleteSessionExercises(@Path("date") String date, @Query("id") List<Long> exerciseIds);

    /**
     * Max-strength results use the v3 path, unlike the other endpoints here, and the post and get
     * calls share the RestMobileMaxForceAnalysisV3DTO type.
     */
    @POST("v3/user/analysis/maxforce")
    Single<Response<Ignore>> postMaxStrengthResult(@Body RestMobileMaxForceAnalysisV3DTO maxForceAnalysisDTO);

    @GET("v3/user/analysis/maxforce")
    Single<Response<List<RestMobileMaxForceAnalysisV3DTO>>> getMaxStrengthAnalyses(@Header("Cache-Control") String cacheControl, @Query("limit") Integer limit);

    @GET("v2/user/third-party/status")
    Single<Response<List<RestMobileThirdPartyStatusDTO>>> getThirdPartyConnectionStatus(@Header("Cache-Control") String cacheControl);
}
