/*
 * Drives the analysis home screen. attachView must run first, because every other call reads view.
 * onResume tracks the screen and loads the cached profile; AnalysisHomeResumeConsumer hands the
 * result to applyProfile, which fills or hides the goal header. Item clicks load GDPR opt-ins into
 * AnalysisHomeItemClickObserver, which reads view back from this presenter. All subscriptions
 * share one CompositeDisposable that onDestroy disposes.
 */
package de.evtalor.mobile.android.analysis.home

import android.os.Bundle
import de.evtalor.egymapp.dto.enums.EnumTypes
import de.evtalor.mobile.android.BasePresenter
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.repository.GDPRRepository
import de.evtalor.mobile.android.repository.ProfileRepository
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.Profile
import icepick.Icepick
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

/**
 * Presenter for the analysis home screen; view is available only after attachView() has run.
 */
class AnalysisHomePresenter @Inject constructor(
        internal val appTracker: ApplicationTracker,
        internal val profileRepo: ProfileRepository,
        internal val gdprRepo: GDPRRepository) : BasePresenter<AnalysisHomeActivity> {

    /**
     * Assigned only in attachView(), so reading view before that throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var view: AnalysisHomeActivity
    /**
     * Holds the profile and opt-in subscriptions. After onDestroy disposes it, any later add
     * disposes the new subscription at once instead of keeping it.
     */
    internal val disposables = CompositeDisposable()

    override fun attachView(view: AnalysisHomeActivity, savedInstanceState: Bundle?) {
        this.view = view
        Icepick.restoreInstanceState(this, savedInstanceState)
    }

    fun onResume() {
        appTracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_HOME)
        // Each resume adds one more subscription, and it is kept until onDestroy.
        disposables.add(profileRepo.loadCachedProfile().subscribe(AnalysisHomeResumeConsumer(this)))
    }

    fun onHeaderClick() {
        appTracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_HOME_INFO_TRAINING_GOAL)
        view.showGoalPopup()
    }

    fun onAnalysisItemClick(position: Int) {
        // Each click starts its own opt-in load. The observer keeps the tapped position so it can
        // pick view.items[position] when the result arrives.
        disposables.add(gdprRepo.loadOptIns().subscribeWith(AnalysisHomeItemClickObserver(this, position)))
    }

    fun onDestroy() {
        // Cancels pending profile and opt-in loads, so their callbacks no longer reach the
        // destroyed activity.
        disposables.dispose()
    }

    companion object {
        @JvmStatic
        fun applyProfile(presenter: AnalysisHomePresenter, profile: Profile) {
            val goal = profile.goalType
            // The header is shown first and then styled per goal. For example, MUSCLE_GAIN sets
            // img_goal_muscle_mass and the muscle-gain string. Every branch returns, so the code
            // below runs only for a null goal.
            if (goal != null) {
                presenter.view.setHeaderVisible(true)
                when (goal) {
                    EnumTypes.GoalType.WEIGHT_LOSS -> {
                        presenter.view.setHeaderBackground(R.drawable.img_goal_lose_weight)
                        presenter.view.setTrainingGoal(R.string.general_training_goal_weight_loss)
                        return
                    }
                    EnumTypes.GoalType.FITNESS -> {
                        presenter.view.setHeaderBackground(R.drawable.img_goal_general_fitness)
                        presenter.view.setTrainingGoal(R.string.general_training_goal_fitness)
                        return
                    }
                    EnumTypes.GoalType.MUSCLE_GAIN -> {
                        presenter.view.setHeaderBackground(R.drawable.img_goal_muscle_mass)
                        presenter.view.setTrainingGoal(R.string.general_training_goal_muscle_gain)
                        return
                    }
                    EnumTypes.GoalType.BBP -> {
                        presenter.view.setHeaderBackground(R.drawable.img_goal_athleticism)
                        presenter.view.setTrainingGoal(R.string.general_training_goal_athleticism)
                        return
                    }
                    EnumTypes.GoalType.BBP_AND_WEIGHT_LOSS -> {
                        presenter.view.setHeaderBackground(R.drawable.img_goal_body_toning)
                        presenter.view.setTrainingGoal(R.string.general_training_goal_body_toning)
                        return
                    }
                    EnumTypes.GoalType.SPINAL -> {
                        presenter.view.setHeaderBackground(R.drawable.img_goal_back_training)
                        presenter.view.setTrainingGoal(R.string.general_training_goal_back_training)
                        return
                    }
                    EnumTypes.GoalType.REHASPORT -> {
                        presenter.view.setHeaderBackground(R.drawable.img_goal_reha_fit)
                        presenter.view.setTrainingGoal(R.string.general_training_goal_reha_fit)
                        return
                    }
                    else -> {
                        // A goal outside the seven mapped types hides the header again.
                        presenter.view.setHeaderVisible(false)
                        return
                    }
                }
            }
            Timber.d("No current goal from cached Profile!")
            presenter.view.setHeaderVisible(false)
            return
        }
    }

}
