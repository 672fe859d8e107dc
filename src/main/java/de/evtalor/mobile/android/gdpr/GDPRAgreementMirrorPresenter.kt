/*
 * Routes the user away from the mirror agreement screen. The not-now handler and the save-consent
 * observer each hand an activity name and an optional view model from viewModel to openTarget: the
 * deny pair for not-now, the accept pair after a successful save. openTarget maps that name to one
 * of the view's open methods and then finishes the view. attachView restores Icepick state and
 * records the screen view.
 */
package de.evtalor.mobile.android.gdpr

import android.os.Bundle

import de.evtalor.mobile.android.BasePresenter
import de.evtalor.mobile.android.DartInjectable
import de.evtalor.mobile.android.analysis.bioage.AnalysisBioAgeActivity
import de.evtalor.mobile.android.analysis.home.AnalysisHomeActivity
import de.evtalor.mobile.android.analysis.maxstrength.MaxStrengthActivity
import de.evtalor.mobile.android.analysis.muscleimbalance.MuscleImbalanceActivity
import de.evtalor.mobile.android.analysis.weight.WeightActivity
import de.evtalor.mobile.android.exception.EgymClientException
import de.evtalor.mobile.android.exerciseselection.SelectExercisesViewModel
import de.evtalor.mobile.android.exerciseselection.selecttemplate.SelectTemplateFragment
import de.evtalor.mobile.android.repository.GDPRRepository
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.tracking.TrackingActivity
import de.evtalor.mobile.android.ui.viewmodel.BaseViewModel
import de.evtalor.mobile.android.wizard.WizardViewModel
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity

import icepick.Icepick

import io.reactivex.disposables.CompositeDisposable

import javax.inject.Inject

/**
 * Presenter for the mirror agreement screen. attachView sets view, and the generated extra injector
 * sets viewModel; both must be set before any navigation.
 */
class GDPRAgreementMirrorPresenter @Inject constructor(gdprRepository: GDPRRepository,
                                                       private val appTracker: ApplicationTracker,
                                                       internal val eventTracker: EventTracker)
    : BasePresenter<GDPRAgreementMirrorActivity>, DartInjectable {
    /**
     * Internal rather than private, so other code in this module can start requests on it; this
     * class makes none itself.
     */
    internal val repository: GDPRRepository = gdprRepository
    internal val disposables = CompositeDisposable()
    lateinit var view: GDPRAgreementMirrorActivity
    lateinit var viewModel: GDPRAgreementViewModel

    override fun attachView(view: GDPRAgreementMirrorActivity?, bundle: Bundle?) {
        // A null view throws NullPointerException here, before any state is restored or the screen
        // is tracked.
        this.view = view!!
        Icepick.restoreInstanceState(this, bundle)
        appTracker.trackScreen(TrackerEnums.ScreenName.GDPR_MIRROR_AGREEMENT)
    }

    fun onNotNowClicked() {
        eventTracker.trackMirrorAgreementNotNow()
        // Reads viewModel, so this throws UninitializedPropertyAccessException if the extra was
        // never injected.
        openTarget(viewModel.denyActivity, viewModel.denyViewModel)
    }

    /**
     * Compares s with each screen class's simple name. For example, "WeightActivity" calls
     * view.openWeight() and then finishes the view. An unknown name throws EgymClientException and
     * leaves the view open. The model is cast only for the wizard and template targets, so those
     * two need a model of the matching type or the cast throws.
     */
    internal fun openTarget(s: String, model: BaseViewModel?) {
        if (s == TrackingActivity::class.java.simpleName) {
            view.openTracking()
        } else if (s == AnalysisBioAgeActivity::class.java.simpleName) {
            view.openBioAge()
        } else if (s == AnalysisHomeActivity::class.java.simpleName) {
            //do nothing
        } else if (s == MaxStrengthActivity::class.java.simpleName) {
            view.openMaxStrength()
        } else if (s == MuscleImbalanceActivity::class.java.simpleName) {
            view.openMuscleImbalance()
        } else if (s == WeightActivity::class.java.simpleName) {
            view.openWeight()
        } else if (s == WizardSelectTrainingGoalActivity::class.java.simpleName) {
            view.openWizard(model as WizardViewModel)
        } else if (s == SelectTemplateFragment::class.java.simpleName) {
            view.openExerciseSelection(model as SelectExercisesViewModel)
        } else
            throw EgymClientException("Did not find the right activity with the name $s to open!")
        // Runs for every matched name, including the AnalysisHomeActivity branch that opens
        // nothing.
        view.finish()
    }

}
