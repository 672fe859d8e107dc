/*
 * Holds the state of one e-mail link flow and checks the link's token with the auth repository.
 * The activity writes path and userToken and then calls verifyToken. A successful result opens the
 * reset-password or set-password screen, with the intro screen as fallback. A failure records
 * NO_CONNECTION, TOKEN_EXPIRED or GENERAL_ERROR, which the activity's redirect button reads.
 * attachView must run first because every callback uses view, and subscriptions collect in
 * disposables for the activity to dispose on destroy.
 */
package de.evtalor.mobile.android.deep_links;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.error.RestErrorDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exception.RestErrorWrapperModel;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.util.UserDataUtils;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import timber.log.Timber;

public class DeepLinkInterceptorPresenter implements DeepLinkInterceptorContract.Presenter {

    /**
     * Each marker is matched with contains anywhere in the decoded path, not as a whole path
     * segment.
     */
    static final String URL_PART_PASSWORD_RESET = "password-reset";
    static final String URL_PART_SETUP_CONFIRMATION = "signup-doi";
    static final String URL_PART_TOKEN_VALIDATION = "signup-1";

    /**
     * Stays UNKNOWN until an error screen is shown; the redirect button does nothing in UNKNOWN.
     */
    State state = State.UNKNOWN;

    DeepLinkInterceptorContract.View view;
    final CompositeDisposable disposables = new CompositeDisposable();
    EventTracker eventTracker;
    ApplicationTracker applicationTracker;
    String path;
    String userToken;
    /**
     * Set only by a successful token check; the token-expired button uses its e-mail to prefill
     * the forgot-password screen.
     */
    RestMobilePasswordUpsertDTO passwordUpsertDto;
    TrackingGlobalState trackingGlobalState;
    private AuthRepository authRepository;
    private SessionSharedPreferences sessionPreferences;

    @Inject
    DeepLinkInterceptorPresenter(AuthRepository authRepository,
                                 EventTracker eventTracker,
                                 ApplicationTracker applicationTracker,
                                 SessionSharedPreferences sessionPreferences,
                                 TrackingGlobalState trackingGlobalState) {
        this.authRepository = authRepository;
        this.eventTracker = eventTracker;
        this.applicationTracker = applicationTracker;
        this.sessionPreferences = sessionPreferences;
        this.trackingGlobalState = trackingGlobalState;
    }

    @Override
    public void attachView(DeepLinkInterceptorContract.View view, Bundle savedInstanceState) {
        this.view = view;
        // Restores the fields saved by the activity's onSaveInstanceState from the same bundle.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    // Extract the token parameter (ends with token=?) from the path.
    // The path is expected to look like "something;subSomething;token=value",
    // so the token is taken from the last part.
    @Nullable
    static String extractToken(String path) {
        // Example: "signup-1;x;token=abc" splits on ";" into three parts; the last part contains
        // "token", splits on "=" into ["token","abc"], and "abc" is returned. A path without ";"
        // gives one part and returns null; path must not be null.
        String lookingFor = ";";
        String tokenSymbol = "token";
        String separatorForKeyValueInPath = "=";

        String[] parts = path.split(lookingFor);
        int lengthOfAllParts = parts.length;
        int indexOfLastPart = lengthOfAllParts - 1;
        // Matches "token" anywhere in the last part, so any key containing that word qualifies.
        if (lengthOfAllParts > 1 && parts[indexOfLastPart].contains(tokenSymbol)) {
            String[] keyWithTokenValue = parts[indexOfLastPart].split(separatorForKeyValueInPath);
            int sizeOfKeyValue = keyWithTokenValue.length;
            if (sizeOfKeyValue > 1) {
                // Takes the piece after the last "=". For "token=" the split drops the trailing
                // empty string, leaving one piece, so null is returned.
                return keyWithTokenValue[sizeOfKeyValue - 1];
            }
        }

        return null;
    }

    /**
     * True when the stored session authentication counts as logged in; used as the logout flag for
     * the login and password screens.
     */
    boolean shouldLogUserOut() {
        return UserDataUtils.isLoggedIn(sessionPreferences.getUserAuthentication());
    }

    void verifyToken(String token) {
        // Offline means no request and no state change; the view has already shown the offline
        // error.
        if (view.checkNoConnection()) {
            return;
        }

        EgymRepositoryObserver observer = new EgymRepositoryObserver<RestMobilePasswordUpsertDTO>() {
            @Override
            public void handleRestError(EgymRestException e) {
                // Network failures set NO_CONNECTION so the redirect button retries with the
                // stored token.
                if (e.getErrorType() == EgymRestException.ErrorType.NETWORK) {
                    state = State.NO_CONNECTION;
                    view.showNoConnectionError();
                } else {
                    RestErrorWrapperModel restErrorWrapperModel = e.getRestErrorWrapperModel();
                    if (restErrorWrapperModel != null) {
                        RestErrorDTO errorDto = restErrorWrapperModel.errorDto;
                        int httpCode = restErrorWrapperModel.httpCode;
                        // A token-expired error is recognised by comparing the error DTO's error
                        // value with TOKEN_EXPIRED's code; the return skips the general-error
                        // handling below.
                        if (errorDto != null && errorDto.getError() == RestEnums.RestError.TOKEN_EXPIRED.getHttpCode()) {
                            state = State.TOKEN_EXPIRED;
                            view.showTokenExpiredError();
                            eventTracker.trackEmailLinkFailure(RestEnums.RestError.TOKEN_EXPIRED.getHttpCode());
                            return;
                        } else if (httpCode != RestEnums.RestError.UNHANDLED_REST_ERROR.getHttpCode()) {
                            eventTracker.trackEmailLinkFailure(httpCode);
                        }
                    }
                    state = State.GENERAL_ERROR;
                    view.showGeneralError(true);
                }
            }

            @Override
            public void onSuccess(RestMobilePasswordUpsertDTO passwordUpsertDto) {
                // A null result changes nothing, leaving the loading view on screen.
                if (passwordUpsertDto == null) {
                    return;
                }

                // The outer field is assigned explicitly because the parameter shadows it.
                DeepLinkInterceptorPresenter.this.passwordUpsertDto = passwordUpsertDto;

                eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.EMAIL_LINK, TrackerEnums.TrackerAction.SUCCESS);

                // The reset marker is checked first, so a path containing both markers opens the
                // reset-password screen.
                if (DeepLinkInterceptorPresenter.this.path.contains(URL_PART_PASSWORD_RESET)) {
                    // The link asks for a password reset
                    view.openResetPassword(userToken, passwordUpsertDto, shouldLogUserOut());
                } else if (path.contains(URL_PART_TOKEN_VALIDATION)) {
                    view.openSetPassword(userToken, passwordUpsertDto, shouldLogUserOut());
                } else {
                    Timber.e("Failed to find a matching path - fallback to IntroActivity");
                    view.openIntro();
                }
            }
        };

        // Adding the subscription to disposables lets the activity cancel it in onDestroy.
        disposables.add(authRepository.loadPasswordAdditionalInfo(token).subscribeWith(observer));
    }

    /**
     * UNKNOWN is the initial value; each other value is set together with its matching error
     * screen.
     */
    enum State {
        NO_CONNECTION,
        TOKEN_EXPIRED,
        GENERAL_ERROR,
        UNKNOWN
    }

}
