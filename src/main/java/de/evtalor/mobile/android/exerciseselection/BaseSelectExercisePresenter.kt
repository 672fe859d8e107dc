/*
 * Shared presenter for exercise selection screens: it holds the attached view, sets up the toolbar
 * and overlay, and passes each selected exercise to the view with defaults applied. Subclasses
 * decide how selections and deselections are tracked. attachView has to run before the other
 * calls, because they reach the view through !!.
 */
package de.evtalor.mobile.android.exerciseselection

import android.os.Bundle
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import de.evtalor.mobile.android.util.ExerciseUtils
import java.util.Locale

abstract class BaseSelectExercisePresenter protected constructor(protected val applicationTracker: ApplicationTracker, protected val eventTracker: EventTracker) : BaseSelectExerciseContract.Presenter {

    @JvmField
    internal var view: BaseSelectExerciseContract.View? = null

    override fun attachView(view: BaseSelectExerciseContract.View, savedInstanceState: Bundle?) {
        this.view = view
    }

    open fun detachView() {
        this.view = null
    }

    override fun setupScreen() {
        view!!.setupToolbar()
        view!!.showOverlay()
    }

    /**
     * Works on a new ExerciseViewModel built from the given one. If that model has no exercise but
     * has a general exercise, an exercise is created from the general exercise's id and type
     * before defaults are applied. The view always receives a one-element list, and tracking runs
     * only when an exercise exists.
     */
    override fun onExerciseSelected(viewModel: ExerciseViewModel) {
        val selectedExercise = ExerciseViewModel(viewModel)

        val generalExercise = selectedExercise.generalExercise
        if (selectedExercise.exercise == null && generalExercise != null) {
            selectedExercise.exercise = RestMobileExerciseDTO(generalExercise.generalExerciseId, generalExercise.exerciseType)
        }
        ExerciseUtils.applyDefaults(selectedExercise.exercise)
        val collection = ArrayList<ExerciseViewModel>()
        collection.add(selectedExercise)
        view!!.addSelectedExercises(collection)
        val exercise = selectedExercise.exercise
        if (exercise != null) {
            trackSelected(exercise)
        }
    }

    /**
     * Deselection changes nothing on the view; it is only tracked, and only when the model has an
     * exercise.
     */
    override fun onExerciseDeselected(viewModel: ExerciseViewModel) {
        val exercise = viewModel.exercise
        if (exercise != null) {
            trackDeselected(exercise)
        }
    }

    /**
     * The result count is sent as the event label. The term is lowercased with Locale.ROOT, so
     * "Squat" and "SQUAT" both arrive as "squat" on any device locale.
     */
    override fun onSearchResultCount(searchTerm: String, count: Int) {
        eventTracker.tracker
                .sendEvent(
                        TrackerEnums.TrackerCategory.EXERCISE_SEARCH, count.toString(), searchTerm.lowercase(Locale.ROOT)
                )
    }

    override fun onSearchOverlayClicked() {
        view!!.collapseSearchView()
    }

    protected abstract fun trackSelected(exercise: RestMobileExerciseDTO)

    protected abstract fun trackDeselected(exercise: RestMobileExerciseDTO)

}
