/*
 * Keeps the signed-in user's profile in step between the REST user service, the copy stored in
 * SessionSharedPreferences and screens that listen for changes, and also wraps the friend-request
 * and friend-suggestion endpoints. Every public call builds a Retrofit Single that runs on the io
 * scheduler, passes the Response through a private handler and delivers on the Android main
 * thread. A handler returns the body, or Ignore.INSTANCE, on a successful status and otherwise
 * throws the exception built by RestErrorMapper. Fetch, upload, avatar and body-weight handlers
 * write the result back to the stored profile, and the first three also push the converted Profile
 * to the PublishSubjects.
 */
package de.evtalor.mobile.android.repository;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyWeightDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileImageDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileThirdPartyStatusDTO;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.exception.EgymLocalCacheMissException;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.PublishSubject;

import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.ResponseBody;

import retrofit2.Response;

import timber.log.Timber;

public class ProfileRepository {

    /**
     * Both subjects are created here, so observeProfile and the public profileUploaded field can
     * be subscribed right after construction, before any request has run.
     */
    @Inject
    public ProfileRepository(@NonNull RestMobileUserService service,
        @NonNull RestErrorMapper errorMapper,
        @NonNull SessionSharedPreferences sessionPreferences,
        @NonNull NetworkCacheConfig cacheConfig) {
        this.userService = service;
        this.errorMapper = errorMapper;
        this.sessionPreferences = sessionPreferences;
        this.cacheConfig = cacheConfig;

        profileUploaded = PublishSubject.create();
        profileSubject = PublishSubject.create();
    }

    @NonNull
    public final Observable<Profile> observeProfile() {
        // A PublishSubject replays nothing, so subscribers only get profiles emitted after they
        // subscribe; loadCachedProfile gives the current stored value. Emissions come from
        // handlers running on the io thread and reach observers on the main thread through
        // observeOn.
        return profileSubject
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Emits only after a profile or avatar upload succeeds, while profileSubject also emits after
     * a plain fetch.
     */
    public PublishSubject<Profile> profileUploaded;

    /**
     * Package-private, so other classes in this package can reach the subject directly; outside
     * callers go through observeProfile.
     */
    PublishSubject<Profile> profileSubject;

    final SessionSharedPreferences sessionPreferences;

    private final NetworkCacheConfig cacheConfig;

    private final RestMobileUserService userService;

    private final RestErrorMapper errorMapper;

    // When set, the next fetch bypasses the cache once.
    public boolean forceProfileRefresh = false;

    /**
     * One-shot flag like forceProfileRefresh, consumed and cleared by fetchThirdPartyStatus.
     */
    public boolean forceThirdPartyRefresh = false;

    /**
     * Reads only the stored profile on the io scheduler, with no network call; the Single fails
     * with EgymLocalCacheMissException when nothing has been stored yet.
     */
    public final Single<Profile> loadCachedProfile() {
        return Single.fromCallable(this::readLocalProfile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Profile readLocalProfile() throws Exception {
        RestMobileProfileV2DTO dto = sessionPreferences.getProfileData();
        if (dto == null) {
            throw new EgymLocalCacheMissException();
        }
        return ConverterUtilsKt.toUiProfile(dto);
    }

    /**
     * The forceProfileRefresh flag can only turn forceRefresh on, never off. The flag is cleared
     * as soon as this method builds the Single, even if the Single is never subscribed, so a
     * pending forced refresh is used up by the first call.
     */
    public final Single<Profile> fetchProfile(boolean forceRefresh, boolean publicCache) {
        if (forceProfileRefresh) {
            forceRefresh = true;
            forceProfileRefresh = false;
        }

        final String cacheControl;
        // With publicCache the header comes from NetworkCacheConfig.publicCacheControl(0) and
        // forceRefresh is not used; otherwise cacheConfig builds it from a one-day limit (60 * 60
        // * 24 = 86400 seconds) together with forceRefresh.
        if (publicCache) {
            cacheControl = NetworkCacheConfig.publicCacheControl(0);
        } else {
            final int ONEDAY_IN_SECONDS = 60 * 60 * 24;
            cacheControl = cacheConfig.buildCacheControl(ONEDAY_IN_SECONDS, forceRefresh);
        }
        return userService.getProfile(cacheControl)
            .map(this::handleFetchedProfile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The body is stored before it is converted, so loadCachedProfile returns the fresh data
     * afterwards; the converted Profile is then emitted on profileSubject. A failed status throws
     * the mapped exception and leaves the stored profile untouched.
     */
    private Profile handleFetchedProfile(Response<RestMobileProfileV2DTO> response)
        throws Exception {
        if (response.isSuccessful()) {
            Timber.i("Successfully retrieved new profile data from server.");

            RestMobileProfileV2DTO dto = response.body();
            sessionPreferences.setProfileData(dto);
            Profile profile = ConverterUtilsKt.toUiProfile(dto);
            profileSubject.onNext(profile);
            return profile;
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * Always takes the private one-day cache header path, never the public one.
     */
    public final Single<Profile> fetchProfile(boolean forceRefresh) {
        return fetchProfile(forceRefresh, false);
    }

    /**
     * The Profile is converted to the REST DTO when this method is called, not when the Single is
     * subscribed.
     */
    public final Single<Profile> uploadProfile(Profile profile) {
        RestMobileProfileV2DTO dto = ConverterUtilsKt.toRestMobileProfileV2DTO(profile);
        return userService.putProfile(dto)
            .map(this::handleUploadedProfile)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The profile the server sends back, not the one that was sent, becomes the stored state; it
     * is emitted on profileUploaded first, then on profileSubject.
     */
    private Profile handleUploadedProfile(Response<RestMobileProfileV2DTO> response)
        throws Exception {
        if (response.isSuccessful()) {
            Timber.i("Successfully uploaded new profile data from server.");

            RestMobileProfileV2DTO profileData = response.body();
            sessionPreferences.setProfileData(profileData);
            Profile profile = ConverterUtilsKt.toUiProfile(profileData);
            profileUploaded.onNext(profile);
            profileSubject.onNext(profile);
            return profile;
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * On success the Single emits the image id the server returns for the new avatar.
     */
    public final Single<String> uploadAvatar(RestMobileImageDataDTO avatarDataDTO) {
        return userService.postProfileAvatar(avatarDataDTO)
            .map(this::handleAvatarUpload)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private String handleAvatarUpload(Response<ResponseBody> response) throws Exception {
        if (response.isSuccessful()) {
            String imageId;
            // The whole response body is read as a string and taken as the new image id; an
            // IOException while reading is logged and rethrown, so the Single ends in an error.
            try {
                imageId = response.body()
                    .string();
            } catch (IOException e) {
                Timber.i(e, "Could not read the new imageId from server request!");
                throw e;
            }

            Timber.i("Successfully uploaded new profile avatar to server.");

            // When a profile is stored, only its imageId is replaced, and the copy is saved and
            // emitted on profileSubject, then profileUploaded. With nothing stored, the id is
            // still returned but no profile is saved or emitted.
            RestMobileProfileV2DTO profileDto = sessionPreferences.getProfileData();
            if (profileDto != null) {
                profileDto.setImageId(imageId);

                Profile profile = ConverterUtilsKt.toUiProfile(profileDto);
                sessionPreferences.setProfileData(profileDto);
                profileSubject.onNext(profile);
                profileUploaded.onNext(profile);
            }

            return imageId;
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * The request DTO is captured by the lambda so the handler can copy its weight into the stored
     * profile once the server accepts it.
     */
    public final Single<Ignore> postBodyWeight(RestMobileBodyWeightDTO bodyWeightDto) {
        return userService.postProfileBodyweight(bodyWeightDto)
            .map(response -> handleBodyWeightResponse(bodyWeightDto, response))
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Ignore handleBodyWeightResponse(RestMobileBodyWeightDTO bodyWeightDto,
        Response<Ignore> response) throws Exception {
        if (response.isSuccessful()) {
            // A weight is copied only when the request carries a non-null one and a profile is
            // already stored; neither subject emits here, so observeProfile subscribers are not
            // told of the new weight.
            if (bodyWeightDto != null && bodyWeightDto.getBodyWeight() != null) {
                RestMobileProfileV2DTO profile = sessionPreferences.getProfileData();
                if (profile != null) {
                    profile.setBodyWeight(bodyWeightDto.getBodyWeight());
                    sessionPreferences.setProfileData(profile);
                }
            }
            return Ignore.INSTANCE;
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * Same one-shot override as fetchProfile, here with forceThirdPartyRefresh, and always the
     * one-day private header; the list is returned as-is and not stored.
     */
    public final Single<List<RestMobileThirdPartyStatusDTO>> fetchThirdPartyStatus(
        boolean forceRefresh) {
        if (forceThirdPartyRefresh) {
            forceRefresh = true;
            forceThirdPartyRefresh = false;
        }

        final int ONEDAY_IN_SECONDS = 60 * 60 * 24;
        final String cacheControl = cacheConfig.buildCacheControl(ONEDAY_IN_SECONDS, forceRefresh);
        return userService.getThirdPartyConnectionStatus(cacheControl)
            .map(this::handleThirdPartyStatus)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private List<RestMobileThirdPartyStatusDTO> handleThirdPartyStatus(Response<List<RestMobileThirdPartyStatusDTO>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * Incoming requests are neither stored nor emitted; the body list goes straight to the caller.
     */
    public final Single<List<RestMobileFriendDTO>> fetchIncomingFriendRequests() {
        return userService.getIncomingFriendRequests()
            .map(this::handleIncomingFriendRequests)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private List<RestMobileFriendDTO> handleIncomingFriendRequests(Response<List<RestMobileFriendDTO>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * This and the other friend actions below emit Ignore.INSTANCE on success, so callers only
     * learn that the call succeeded; a failed status surfaces as the mapped REST exception.
     */
    public final Single<Ignore> acceptFriendRequest(String requestUserId) {
        return userService.acceptFriendRequest(requestUserId)
            .map(this::handleAcceptResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Ignore handleAcceptResponse(Response<Ignore> response) throws Exception {
        if (response.isSuccessful()) {
            return Ignore.INSTANCE;
        } else
            throw errorMapper.toRestException(response);
    }

    public final Single<Ignore> rejectFriendRequest(String requestUserId) {
        return userService.rejectFriendRequest(requestUserId)
            .map(this::handleRejectResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Ignore handleRejectResponse(Response<Ignore> response) throws Exception {
        if (response.isSuccessful()) {
            return Ignore.INSTANCE;
        } else
            throw errorMapper.toRestException(response);
    }

    public final Single<Ignore> createFriendRequest(String userId) {
        return userService.createFriendRequest(userId)
            .map(this::handleCreateResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Ignore handleCreateResponse(Response<Ignore> response) throws Exception {
        if (response.isSuccessful()) {
            return Ignore.INSTANCE;
        } else
            throw errorMapper.toRestException(response);
    }

    public final Single<Ignore> deleteFriendRequest(String userId) {
        return userService.deleteFriendRequest(userId)
            .map(this::handleDeleteRequestResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Ignore handleDeleteRequestResponse(Response<Ignore> response) throws Exception {
        if (response.isSuccessful()) {
            return Ignore.INSTANCE;
        } else
            throw errorMapper.toRestException(response);
    }

    public final Single<Ignore> deleteFriend(String userId) {
        return userService.deleteFriend(userId)
            .map(this::handleDeleteFriendResponse)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private Ignore handleDeleteFriendResponse(Response<Ignore> response) throws Exception {
        if (response.isSuccessful()) {
            return Ignore.INSTANCE;
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * Page size sent with every friend-suggestion request, with or without an offset.
     */
    private static final int SUBList_SIZE = 20;

    public final Single<List<RestMobileFriendDTO>> fetchFriendSuggestions(String searchTerm) {
        return userService.getFriendSuggestions(searchTerm, SUBList_SIZE)
            .map(this::handleFriendSuggestions)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private List<RestMobileFriendDTO> handleFriendSuggestions(Response<List<RestMobileFriendDTO>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else
            throw errorMapper.toRestException(response);
    }

    /**
     * The offset goes to the service unchanged along with the same page size of 20, so choosing
     * the next offset is left to the caller.
     */
    public final Single<List<RestMobileFriendDTO>> fetchFriendSuggestionsWithOffset(String searchTerm,
        int offset) {
        return userService.getFriendSuggestionsWithOffset(searchTerm, offset, SUBList_SIZE)
            .map(this::handleFriendSuggestionsWithOffset)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    private List<RestMobileFriendDTO> handleFriendSuggestionsWithOffset(Response<List<RestMobileFriendDTO>> response)
        throws Exception {
        if (response.isSuccessful()) {
            return response.body();
        } else
            throw errorMapper.toRestException(response);
    }
}
