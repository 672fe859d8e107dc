/*
 * Loads and saves the user's account settings through the REST user service. Each call returns an
 * RxJava Single that runs the request on the IO scheduler and delivers on the Android main thread.
 * Unsuccessful HTTP responses are turned into exceptions by the error mapper, so subscribers
 * receive them as errors. The constructor has the application component fill the injected fields,
 * so the repository can be created with new.
 */
package de.evtalor.mobile.android.repository;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileAccountSettingsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.rest.RestMobileUserService;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import javax.inject.Inject;

import retrofit2.Response;

public class AccountSettingsRepository {

    @Inject
    RestMobileUserService userService;
    @Inject
    RestErrorMapper errorMapper;

    public AccountSettingsRepository() {
        EGymApp.getApplicationComponent().inject(this);
    }

    public Single<RestMobileAccountSettingsDTO> loadAccountSettings() {
        return userService.getAccountSettings()
                .map(this::parseAccountSettings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private RestMobileAccountSettingsDTO parseAccountSettings(Response<RestMobileAccountSettingsDTO> response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        // A successful response with no body yields null here, and RxJava's map rejects a null
        // result with a NullPointerException.
        return response.body();
    }

    public Single<Ignore> saveAccountSettings(RestMobileAccountSettingsDTO dto) {
        return userService.postAccountSettings(dto)
                .map(this::parseSaveResponse)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    private Ignore parseSaveResponse(Response response) throws Exception {
        if (!response.isSuccessful()) {
            throw errorMapper.toRestException(response);
        }

        // The save response body is never read; success is reported by the shared Ignore instance.
        return Ignore.INSTANCE;
    }
}
