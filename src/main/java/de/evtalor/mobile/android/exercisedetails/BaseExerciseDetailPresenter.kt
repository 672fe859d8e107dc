/*
 * Presenter base for an exercise detail screen: it takes its launch arguments from a Bundle
 * through Dart, keeps a few UI flags across recreation through Icepick, and drives a
 * BaseExerciseDetailContract.View from an ExerciseViewModel. The expected order is onCreate to
 * inject extras, attachView to store the view and restore saved flags, then loadExercise and
 * bindView, with toggleDone and markChanged responding to user input. loadExercise decides whether
 * the full content is shown and whether the subclass's loadData runs at all. Most methods unwrap
 * view with !!, so they may only run between attachView and detachView.
 */
package de.evtalor.mobile.android.exercisedetails

import android.os.Bundle

import androidx.annotation.Nullable

import com.f2prateek.dart.Dart
import com.f2prateek.dart.InjectExtra

import de.evtalor.egymapp.dto.enums.EnumTypes
import de.evtalor.mobile.android.DartInjectable
import de.evtalor.mobile.android.intro.DemoModeManager
import de.evtalor.mobile.android.metrics.UnitConfig
import de.evtalor.mobile.android.os.LocaleManager
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.ui.DataSource
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import de.evtalor.mobile.android.util.ExerciseValidationUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.utils.toDataSource

import icepick.Icepick
import icepick.State

import org.joda.time.LocalDate

import timber.log.Timber

abstract class BaseExerciseDetailPresenter(
    private val eventTracker: EventTracker,
    @JvmField protected val unitConfig: UnitConfig,
    private val demoModeManager: DemoModeManager,
    private val localeManager: LocaleManager
) : DartInjectable, BaseExerciseDetailContract.Presenter {

    companion object {
        /**
         * Only exercises from these four sources get bindDataSource in bindView; any other source,
         * or none, leaves sourceVisible unchanged.
         */
        private val supportedDataSources = hashSetOf(
            DataSource.FITBIT, DataSource.RUNKEEPER, DataSource.POLAR, DataSource.NOKIA
        )
    }

    /**
     * Becomes true once the image animation has run, so onImagesLoaded does not start it again; it
     * is kept across recreation through the saved state.
     */
    @State
    @JvmField
    var initiallyAnimated = false

    /**
     * Required extra; the index passed to view.getExerciseViewModel and view.notifyExerciseDone.
     */
    @InjectExtra("fragmentPosition")
    @State
    @JvmField
    var position: Int = 0

    /**
     * Optional extra; when null, isTrainingEditable is false and toggleDone skips event tracking.
     */
    @InjectExtra("date")
    @Nullable
    @State
    @JvmField
    var date: LocalDate? = null

    @InjectExtra("exerciseEditable")
    @State
    @JvmField
    var editable = false

    private var view: BaseExerciseDetailContract.View? = null
    @JvmField
    @State
    var sourceVisible = false

    /**
     * Not part of the saved state: it comes from the extras and is replaced in loadExercise by the
     * view's model at position.
     */
    @InjectExtra("exercise")
    lateinit var exerciseViewModel: ExerciseViewModel

    abstract fun loadData()

    /**
     * Restore runs after the view is stored, and its saved values overwrite those injected in
     * onCreate; a null Bundle leaves every field as it was.
     */
    override fun attachView(view: BaseExerciseDetailContract.View, savedInstanceState: Bundle?) {
        this.view = view
        Icepick.restoreInstanceState(this, savedInstanceState)
    }

    fun injectExtras(bundle: Bundle?) {
        Dart.inject(this, bundle)
    }

    fun onCreate(bundle: Bundle?) {
        injectExtras(bundle)
    }

    fun saveState(outState: Bundle?) {
        Icepick.saveInstanceState(this, outState)
    }

    /**
     * Example: a not-done exercise with a valid exercise type hides the content, calls
     * updateButtons(true) and never reaches loadData; a done exercise shows the content and loads
     * its data.
     */
    fun loadExercise() {
        exerciseViewModel = view!!.getExerciseViewModel(position)
        view!!.setCheckEnabled(ExerciseViewModel.isDateNotInFuture(date))

        // Auto-tracked exercises that are not done yet are shown unchecked and skip loading data
        if (exerciseViewModel.isNotDone() && (exerciseViewModel.isExerciseTypeValid() ||
                (exerciseViewModel.isSmartSetup() && !exerciseViewModel.isDone()))) {
            view!!.setContentVisible(false)
            updateButtons(true)
        } else {
            view!!.setContentVisible(true)
            updateButtons(false)
            loadData()
        }
    }

    open fun detachView() {
        view = null
    }

    /**
     * initiallyAnimated is set only when the view reports that it reset the image.
     */
    fun animateIfVisible(animateIfVisible: Boolean) {
        // Only animate images if exercise checkbox is checked
        if (animateIfVisible) {
            if (view!!.resetExerciseImage()) {
                initiallyAnimated = true
            }
        }
    }

    fun isEditable(): Boolean {
        return editable && exerciseViewModel.isNotDone()
    }

    /**
     * Without a general exercise only the placeholder name "-" is shown and nothing else is bound.
     */
    open fun bindView() {
        val locale = localeManager.supportedLocale
        if (exerciseViewModel.generalExercise == null) {
            Timber.e("Error: GeneralExercise could not be found inside the BaseExerciseDetailFragment.")
            view!!.showExerciseName("-")
            return
        }

        // Local copies let the rest of the method read view and the model without unwrapping view
        // at every step.
        val view = view!!
        val exerciseViewModel = exerciseViewModel
        view.showExerciseName(exerciseViewModel.generalExercise!!.getNameByDefaultLocale(locale))
        view.showExerciseImages(
            exerciseViewModel.generalExercise!!.imageId,
            exerciseViewModel.generalExercise!!.imageIdEndPosition,
            exerciseViewModel.getExerciseType()
        ) { onImagesLoaded() }
        val descriptionByDefaultLocale = exerciseViewModel.generalExercise!!.getDescriptionByDefaultLocale(locale)
        if (!descriptionByDefaultLocale.isEmpty()) {
            view.showDescription(descriptionByDefaultLocale)
        } else {
            view.showDescriptionPlaceholder()
        }
        view.setEgymLogoVisible(Utils.isEgymDeviceType(exerciseViewModel.getExerciseType()))
        // Auto-tracked exercises show the auto button checked from the done state, instead of the
        // manual check buttons.
        if (isAutoTrackedAndEditable) {
            view.setAutoButtonVisible(true)
            view.setChecked(exerciseViewModel.isDone())
        } else {
            view.setAutoButtonVisible(false)
        }
        if (isTrainingEditable) {
            view.setCheckButtonsVisible(true)
            view.setButtonsState(exerciseViewModel.isDone(), false)
        } else {
            view.setCheckButtonsVisible(false)
        }
        // The two modes never overlap. isAutoTrackedAndEditable needs at least one auto-tracked flag, and
        // isTrainingEditable needs all three to be false.
        view.setBottomMarginVisible(isAutoTrackedAndEditable || isTrainingEditable)
        view.setCheckmarkVisible(exerciseViewModel.isDone(), false)
        // Null when the exercise or its dataSource is missing; otherwise the raw value is mapped
        // with toDataSource.
        val source = exerciseViewModel.exercise.takeIf {
            it != null && it.dataSource != null
        }?.run {
            dataSource.toDataSource()
        }
        // sourceVisible is only ever set to true here and is never reset within this class.
        if (source != null && supportedDataSources.contains(source)) {
            sourceVisible = true
            view.bindDataSource(source)
        }
        // Trainer comment, room and device setup are each shown only when Utils.isNullOrEmpty
        // reports a value.
        val commentFromTrainer = exerciseViewModel.exercise?.commentFromTrainer
        if (!Utils.isNullOrEmpty(commentFromTrainer)) {
            view.showTrainerComment(commentFromTrainer)
        }
        val room = exerciseViewModel.exercise?.room
        if (!Utils.isNullOrEmpty(room)) {
            view.showRoom(room)
        }
        val equipmentSettings = exerciseViewModel.exercise?.equipmentSettings
        if (!Utils.isNullOrEmpty(equipmentSettings)) {
            view.showDeviceSetup(equipmentSettings)
        }
    }

    /**
     * Called back when the images finish loading; by then the view may be detached, hence the
     * early return, and the animation starts only once and only while the view is visible to the
     * user.
     */
    private fun onImagesLoaded() {
        val view = view ?: return
        if (!initiallyAnimated && view.userVisibleHint && view.resetExerciseImage()) {
            initiallyAnimated = true
        }
    }

    /**
     * Ignored in trainer mode for a recent date; validation runs only when marking an exercise
     * done, so undoing never fails.
     */
    fun toggleDone() {
        if (demoModeManager.isTrainerMode && DemoModeManager.isRecentDate(date)) {
            return
        }
        if (!exerciseViewModel.isDone()) {
            val validationResult = ExerciseValidationUtils.validateExercise(exerciseViewModel.exercise)
            if (validationResult != ExerciseValidationUtils.ExerciseValidationResult.VALID) {
                view!!.showValidationResult(validationResult, unitConfig)
                return
            }
        }
        // Flips the stored flag, and a null flag becomes false; the view updates below then read
        // the new state.
        exerciseViewModel.exercise?.isDone = exerciseViewModel.exercise?.isDone?.not() ?: false
        view!!.setButtonsState(exerciseViewModel.isDone(), true)
        view!!.setCheckmarkVisible(exerciseViewModel.isDone(), true)
        view!!.refreshInputs(true)
        markChanged()
        // Only the transition to done notifies the view; unchecking does not.
        if (exerciseViewModel.isDone()) {
            view!!.notifyExerciseDone(position)
        }
        date?.let { eventTracker.trackExerciseStatus(exerciseViewModel.exercise!!, it) }
    }

    /**
     * Flags the model as changed and tells the view; toggleDone calls it after every successful
     * flip.
     */
    fun markChanged() {
        exerciseViewModel.hasChanged = true
        view!!.notifyDataChanged()
    }

    private fun updateButtons(autoTracked: Boolean) {
        // Smart setup exercises that are not done yet show the tick instead of the description
        if (exerciseViewModel.exercise!!.setupType == EnumTypes.SetupType.SMART && !exerciseViewModel.isDone()) {
            view!!.setSmartStartVisible(true)
            view!!.setEgymTrackedTextVisible(false)
        } else {
            view!!.setSmartStartVisible(false)
            view!!.setEgymTrackedTextVisible(true)
        }
        view!!.setAutoTracked(autoTracked)
    }

    private val isTrainingEditable: Boolean
        // Editable by hand only with a date and without any auto-tracked type
        get() = editable && date != null && !exerciseViewModel.isExerciseTypeValid() &&
            !exerciseViewModel.isDataSourceValid() && !exerciseViewModel.isSmartSetup()

    /**
     * True with any one of the three auto-tracked flags, e.g. editable and smart setup alone;
     * unlike isTrainingEditable it does not need a date.
     */
    private val isAutoTrackedAndEditable: Boolean
        get() = editable &&
            (exerciseViewModel.isExerciseTypeValid() || exerciseViewModel.isDataSourceValid() || exerciseViewModel.isSmartSetup())

    /**
     * A single abstract method, so a Kotlin lambda can stand in for it.
     */
    fun interface ExerciseImagesListener {
        fun onExerciseImagesLoaded()
    }
}
