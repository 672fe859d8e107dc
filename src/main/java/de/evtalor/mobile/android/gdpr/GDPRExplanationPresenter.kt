package de.evtalor.mobile.android.gdpr

import android.os.Bundle

import de.evtalor.mobile.android.BasePresenter
import de.evtalor.mobile.android.DartInjectable
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.TrackerEnums

import icepick.Icepick

import javax.inject.Inject

/**
 * Holds the view model that the change button passes on. The extra injector sets viewModel after
 * attachView runs.
 */
class GDPRExplanationPresenter @Inject constructor(internal val appTracker: ApplicationTracker)
    : BasePresenter<GDPRExplanationActivity>, DartInjectable {
    lateinit var view: GDPRExplanationActivity
    lateinit var viewModel: GDPRAgreementViewModel

    /**
     * view must not be null. Icepick state is restored before the screen is tracked.
     */
    override fun attachView(view: GDPRExplanationActivity?, bundle: Bundle?) {
        this.view = view!!
        Icepick.restoreInstanceState(this, bundle)
        appTracker.trackScreen(TrackerEnums.ScreenName.GDPR_EXPLANATION)
    }

}
