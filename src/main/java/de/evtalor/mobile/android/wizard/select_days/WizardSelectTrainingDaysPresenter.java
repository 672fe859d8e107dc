/*
 * Holds the state and helpers of the training-days screen, which reads and calls its fields
 * directly. These are the attached view, the wizard model, the profile repository, the cache
 * manager, the tracker, and a disposable container for the upload. The activity calls attachView
 * and then lets Dart fill viewModel. It saves the presenter's Icepick state in onSaveInstanceState
 * so that attachView can restore it.
 */
package de.evtalor.mobile.android.wizard.select_days;

import android.os.Bundle;

import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.wizard.WizardViewModel;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

public class WizardSelectTrainingDaysPresenter
        implements DartInjectable, WizardSelectTrainingDaysContract.Presenter {

    WizardSelectTrainingDaysContract.View view;
    WizardViewModel viewModel;
    final CompositeDisposable disposables = new CompositeDisposable();
    final ProfileRepository profileRepository;
    final NetworkCacheManager cacheManager;
    final ApplicationTracker applicationTracker;

    @Inject
    WizardSelectTrainingDaysPresenter(
            ProfileRepository profileRepository,
            NetworkCacheManager cacheManager,
            ApplicationTracker applicationTracker
    ) {
        this.profileRepository = profileRepository;
        this.cacheManager = cacheManager;
        this.applicationTracker = applicationTracker;
    }

    @Override
    public final void attachView(WizardSelectTrainingDaysContract.View view, Bundle savedInstanceState) {
        this.view = view;
        // Restores the presenter's saved Icepick fields from the bundle passed to the activity's
        // onCreate.
        Icepick.restoreInstanceState(this, savedInstanceState);
    }

}
