/*
 * Holds the forgot-password screen's dependencies and state. Dagger builds it with the auth
 * repository, both trackers and the locale manager, and Dart fills email from an extra. attachView
 * stores the view and restores saved state through Icepick. ForgotPasswordObserver reads view,
 * applicationTracker and email directly from it, so attachView must run before a result is
 * delivered.
 */
package de.evtalor.mobile.android.password.forgot;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class ForgotPasswordPresenter implements DartInjectable, ForgotPasswordContract.Presenter {
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Stays null when no email extra is supplied; the success message then receives null.
     */
    @Nullable
    String email;

    private LocaleManager localeManager;
    ForgotPasswordContract.View view;
    ApplicationTracker applicationTracker;
    EventTracker eventTracker;
    AuthRepository authRepository;

    @Inject
    ForgotPasswordPresenter(
            AuthRepository authRepository,
            ApplicationTracker applicationTracker,
            EventTracker eventTracker,
            LocaleManager localeManager) {
        this.authRepository = authRepository;
        this.applicationTracker = applicationTracker;
        this.eventTracker = eventTracker;
        this.localeManager = localeManager;
    }

    @Override
    public final void attachView(ForgotPasswordContract.View view, Bundle bundle) {
        this.view = view;
        // The view is stored before restoring state; a null bundle, as on a first launch, leaves
        // fields unchanged.
        Icepick.restoreInstanceState(this, bundle);
    }
}
