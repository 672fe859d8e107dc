/*
 * Presenter for the login screen. Dart fills the optional navigation extras, Dagger supplies the
 * collaborators through the constructor, and attachView stores the view and restores saved state.
 * checkEmail validates the typed input and sets the view's error state and valid flag. The view
 * must be attached before checkEmail runs, because checkEmail calls it without a null check.
 */
package de.evtalor.mobile.android.login;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.extensions.ValidationExtensionsKt;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.util.Utils;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class LoginPresenter implements DartInjectable, LoginContract.Presenter {
    @Nullable
    String redirectionDeepLink;
    @Nullable
    Boolean logUserOut = false;
    @Nullable
    Boolean showBranchIoConnectionError = false;
    @Nullable
    RestMobileTokenLoginDTO tokenLoginDTO;
    @Nullable
    String email;

    LoginContract.View view;

    final CompositeDisposable disposables = new CompositeDisposable();

    AuthRepository authRepository;
    ApplicationTracker applicationTracker;
    EventTracker eventTracker;
    private LocaleManager localeManager;

    @Inject
    LoginPresenter(
        AuthRepository authRepository,
        ApplicationTracker applicationTracker,
        EventTracker eventTracker,
        LocaleManager localeManager
    ) {
        this.authRepository = authRepository;
        this.applicationTracker = applicationTracker;
        this.eventTracker = eventTracker;
        this.localeManager = localeManager;
    }

    @Override
    public final void attachView(LoginContract.View view, Bundle savedInstanceState) {
        this.view = view;

        // Runs after the view is stored; Icepick restores saved presenter fields from the bundle.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    /**
     * Null or empty input clears the error and marks the input invalid.
     */
    final void checkEmail(String email) {
        // Empty input returns before the pattern check, so a cleared field never shows the
        // invalid-email error but still disables continuing.
        if (Utils.isNullOrEmpty(email)) {
            view.clearEmailError();
            view.setInputValid(false);
            return;
        }

        // The address is checked against the shared pattern from ValidationExtensionsKt.
        boolean emailValid = ValidationExtensionsKt.matchesPattern(email, ValidationExtensionsKt.emailPattern());

        if (!emailValid) {
            view.showErrorResource(R.string.general_error_invalid_email);
        } else {
            view.clearEmailError();
        }

        // The valid flag follows the pattern result in both branches: a mismatch shows the error
        // and sets valid to false, and a match clears the error and sets it to true.
        view.setInputValid(emailValid);
    }
}
