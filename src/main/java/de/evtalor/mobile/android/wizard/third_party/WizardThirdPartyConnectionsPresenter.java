/*
 * Holds the collaborators and state for the wizard's third-party connections step, shared by the
 * view and the two observers in this package. The observers read the package-private fields
 * directly. They use the view for errors and rows, and use eventTracker, networkCacheManager and
 * userPreferences on completion. They call navigateAfterWizard to leave the step.
 */
package de.evtalor.mobile.android.wizard.third_party;

import android.os.Bundle;

import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.profile.ProfileActivity;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.wizard.WizardViewModel;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

/**
 * Presenter for the third-party connections wizard step. viewModel comes from the extra injector,
 * not the constructor. view comes from attachView.
 */
public class WizardThirdPartyConnectionsPresenter implements DartInjectable, WizardThirdPartyConnectionsContract.Presenter {
    /**
     * These fields are package-private, so the observers in this package read them without
     * accessors.
     */
    final ProfileRepository profileRepository;
    final EventTracker eventTracker;
    final LocaleManager localeManager;
    final UserSharedPreferences userPreferences;
    final NetworkCacheManager networkCacheManager;
    final ApplicationTracker applicationTracker;

    /**
     * Null until the extra injector runs, and navigateAfterWizard dereferences it.
     */
    WizardViewModel viewModel;
    boolean finished;
    final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Null until attachView runs. An observer that reaches a view method before then throws
     * NullPointerException.
     */
    WizardThirdPartyConnectionsContract.View view;

    @Inject
    WizardThirdPartyConnectionsPresenter(ProfileRepository profileRepository, EventTracker eventTracker, LocaleManager localeManager, UserSharedPreferences userPreferences, NetworkCacheManager networkCacheManager, ApplicationTracker applicationTracker) {
        this.profileRepository = profileRepository;
        this.eventTracker = eventTracker;
        this.localeManager = localeManager;
        this.userPreferences = userPreferences;
        this.networkCacheManager = networkCacheManager;
        this.applicationTracker = applicationTracker;
    }

    @Override
    public final void attachView(WizardThirdPartyConnectionsContract.View view, Bundle saveState) {
        this.view = view;
        // Saved state is restored only after view is set. The observers read presenter.view, so
        // attachView must run before they fire.
        Icepick.restoreInstanceState(this, saveState);
    }

    /**
     * Picks the destination by comparing viewModel.referrer with class simple names. For example,
     * a referrer of "ProfileActivity" calls navigateToProfile. Any other value navigates nowhere,
     * and a null referrer throws because equals is called on it.
     */
    final void navigateAfterWizard() {
        if (viewModel.referrer.equals(ProfileActivity.class.getSimpleName())) {
            view.navigateToProfile();
        } else if (viewModel.referrer.equals(TrackingActivity.class.getSimpleName())) {
            view.navigateToTracking();
        }
    }
}
