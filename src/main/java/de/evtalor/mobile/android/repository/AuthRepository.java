/*
 * Sends login, token login, password reset, new password and email validation requests through the
 * REST auth service. Each public method returns an RxJava Single that runs on the IO scheduler and
 * delivers on the main thread. Each private parser throws the error mapper's exception for a
 * non-2xx response. Otherwise it converts the body: user responses become a User through
 * ConverterUtilsKt.toUser, email validation yields the status code, and reset yields Ignore.
 */
package de.evtalor.mobile.android.repository;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileLoginDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileUserV2DTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileAuthService;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class AuthRepository {

    @Inject
    RestMobileAuthService authService;

    @Inject
    RestErrorMapper errorMapper;

    @Inject
    EventTracker eventTracker;

    public AuthRepository() {
        EGymApp.getApplicationComponent().inject(this);
    }

    public Single<RestMobilePasswordUpsertDTO> loadPasswordAdditionalInfo(String userAccountId) {
        return authService.getPasswordAdditionalInfo(userAccountId)
                .map(this::parsePasswordAdditionalInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private RestMobilePasswordUpsertDTO parsePasswordAdditionalInfo(Response<RestMobilePasswordUpsertDTO> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return response.body();
    }

    public Single<User> login(RestMobileLoginDTO dto) {
        return authService.postLogin(dto)
                .map(this::parseLoginUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Turns the returned user DTO into the app's User; the token login and new-password paths
     * convert the same way.
     */
    private User parseLoginUser(Response<RestMobileUserV2DTO> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return ConverterUtilsKt.toUser(response.body());
    }

    public Single<Integer> validateEmail(String email) {
        return authService.validateEmail(email)
                .map(this::parseEmailValidation)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Retrofit counts only 200 to 299 as successful, so subscribers receive a code such as 200 or
     * 204; any other code arrives as the mapped exception.
     */
    private Integer parseEmailValidation(Response<Ignore> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }
        return response.code();
    }

    public Single<User> setNewPassword(RestMobilePasswordUpsertDTO dto) {
        return authService.postNewPassword(dto)
                .map(this::parseNewPasswordUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * Same conversion as login: a successful password upsert answers with the user, who is
     * returned.
     */
    private User parseNewPasswordUser(Response<RestMobileUserV2DTO> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return ConverterUtilsKt.toUser(response.body());
    }

    public Single<Ignore> requestPasswordReset(String email) {
        return authService.resetPassword(email)
                .map(this::parsePasswordResetResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The reset response carries no data of use, so success is reported as the shared Ignore
     * instance.
     */
    private Ignore parsePasswordResetResponse(Response<Ignore> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return Ignore.INSTANCE;
    }

    public Single<User> loginWithToken(RestMobileTokenLoginDTO dto) {
        return authService.loginWithAuthToken(dto)
                .map(this::parseTokenLoginUser)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * A token login yields the same User conversion as a password login.
     */
    private User parseTokenLoginUser(Response<RestMobileUserV2DTO> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        return ConverterUtilsKt.toUser(response.body());
    }
}
