/*
 * Template-library presenter: it keeps a second, typed reference to the same view, sends
 * template-specific tracking events and hands the final selection back to the view. attachView
 * sets both references. detachView clears templateView before the base class clears view, and the
 * calls here that use !! must fall between those two. Screen tracking switches between the library
 * and library-search screens as search opens and closes.
 */
package de.evtalor.mobile.android.exerciseselection

import android.os.Bundle
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums.ScreenName
import de.evtalor.mobile.android.tracker.TrackerEnums.TrackerCategory
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import javax.inject.Inject

class SelectTemplateExercisesPresenter @Inject internal constructor(applicationTracker: ApplicationTracker, eventTracker: EventTracker) : BaseSelectExercisePresenter(applicationTracker, eventTracker), SelectTemplateExercisesContract.Presenter {

    private var templateView: SelectTemplateExercisesContract.View? = null

    override fun attachView(view: BaseSelectExerciseContract.View, savedInstanceState: Bundle?) {
        super.attachView(view, savedInstanceState)
        // The view passed in must also implement SelectTemplateExercisesContract.View, otherwise
        // this cast throws ClassCastException.
        templateView = view as SelectTemplateExercisesContract.View
    }

    fun trackLibraryScreen() {
        applicationTracker.trackScreen(ScreenName.TEMPLATE_EXERCISE_LIBRARY)
    }

    override fun detachView() {
        templateView = null
        super.detachView()
    }

    /**
     * The general exercise id, as a string, is the event label for both selecting and deselecting.
     */
    override fun trackSelected(exercise: RestMobileExerciseDTO) {
        eventTracker.tracker.sendEvent(TrackerCategory.TEMPLATE_USER_EXERCISE_SELECTED,
                exercise.generalExerciseId.toString(), null)
    }

    override fun trackDeselected(exercise: RestMobileExerciseDTO) {
        eventTracker.tracker.sendEvent(TrackerCategory.TEMPLATE_USER_EXERCISE_UNSELECTED,
                exercise.generalExerciseId.toString(), null)
    }

    /**
     * Models without an exercise are left out of the event only. For example, three selected
     * entries, one of them without an exercise, send two ids, yet all three models are returned.
     * No event is sent when no entry has an exercise.
     */
    override fun onExercisesAdded(searchTerm: String, selection: ArrayList<ExerciseViewModel>) {
        val exercises = selection.mapNotNull { it.exercise }

        if (exercises.size > 0) {
            eventTracker.tracker.sendEvent(TrackerCategory.TEMPLATE_USER_EXERCISE_ADDED,
                    EventTracker.joinExerciseIds(exercises), null)
        }

        templateView!!.returnExercises(selection)
    }

    /**
     * The screen is tracked first, then the view switches into search mode; collapsing the search
     * does the reverse.
     */
    override fun onSearchExpanded() {
        applicationTracker.trackScreen(ScreenName.TEMPLATE_EXERCISE_LIBRARY_SEARCH)
        view!!.setSearchMode(true)
    }

    override fun onSearchCollapsed() {
        applicationTracker.trackScreen(ScreenName.TEMPLATE_EXERCISE_LIBRARY)
        view!!.setSearchMode(false)
    }

    /**
     * In search mode, back shows the discard dialog and returns false. Otherwise the view is given
     * null in place of a selection, and the method returns true.
     */
    override fun shouldHandleBack(searchMode: Boolean): Boolean {
        if (searchMode) {
            view!!.showDiscardDialog()
            return false
        } else {
            templateView!!.returnExercises(null)
            return true
        }
    }

}
