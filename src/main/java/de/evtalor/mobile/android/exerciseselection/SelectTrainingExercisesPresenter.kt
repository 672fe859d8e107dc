/*
 * Drives a screen for choosing single exercises or whole templates to add to a training on the
 * date held by the injected viewModel. The attached view is used both as the base view and, cast,
 * as a training view, and detaching clears it and disposes any pending session request. Picking a
 * template turns its exercises into template view models and marks the matching template cache
 * stale. Confirming a selection sends tracking events, fetches the user's session for the date,
 * links and saves each exercise to it, starts a sync, and sends the view back to tracking without
 * waiting for that request. Because viewModel is lateinit, the extra must be injected before any
 * tracking or adding method reads its date.
 */
package de.evtalor.mobile.android.exerciseselection

import android.os.Bundle
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO
import de.evtalor.mobile.android.DartInjectable
import de.evtalor.mobile.android.db.PersistencyException
import de.evtalor.mobile.android.repository.GeneralExerciseController
import de.evtalor.mobile.android.repository.SessionDetailsController
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager
import de.evtalor.mobile.android.rest.EgymRestObserver
import de.evtalor.mobile.android.service.SyncExercisesService
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.enums.SelectExerciseType
import de.evtalor.mobile.android.ui.enums.TemplateType
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import de.evtalor.mobile.android.ui.viewmodel.TemplateExerciseViewModel
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel
import de.evtalor.mobile.android.util.ExerciseUtils
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject
import timber.log.Timber

class SelectTrainingExercisesPresenter @Inject constructor(
    applicationTracker: ApplicationTracker,
    private val remoteConfig: FirebaseRemoteConfigWrapper,
    eventTracker: EventTracker,
    private val exerciseController: GeneralExerciseController,
    private val sessionDetailsController: SessionDetailsController,
    private val syncService: SyncExercisesService,
    @JvmField internal val cacheManager: NetworkCacheManager
) : BaseSelectExercisePresenter(applicationTracker, eventTracker), DartInjectable,
    SelectTrainingExercisesContract.Presenter {

    @JvmField
    internal var trainingView: SelectTrainingExercisesContract.View? = null
    /**
     * Set by the Dart extra injector; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var viewModel: SelectExercisesViewModel
    /**
     * Tracks the session lookup started in onExercisesAdded so that detachView can cancel it.
     */
    private val disposables = CompositeDisposable()

    override fun attachView(view: BaseSelectExerciseContract.View, bundle: Bundle?) {
        super.attachView(view, bundle)
        // Throws ClassCastException if the view does not also implement the training view
        // contract.
        this.trainingView = view as SelectTrainingExercisesContract.View
    }

    override fun detachView() {
        trainingView = null
        disposables.dispose()
        super.detachView()
    }

    /**
     * Returning false keeps the screen open and leaves the choice to the discard dialog; true
     * means the screen is leaving, with nothing added.
     */
    override fun shouldHandleBack(isDirty: Boolean) =
        if (isDirty) {
            view!!.showDiscardDialog()
            false
        } else {
            trainingView!!.returnToTracking(false)
            true
        }

    fun selectTemplate(viewModel: TemplateViewModel) {
        // mapNotNull drops every template exercise whose general exercise is not found by
        // exerciseController, so the added list can be shorter than the template.
        val exercises =
            (viewModel.session.exercises as List<RestMobileExerciseDTO>).mapNotNull { exercise ->
                val copy = RestMobileExerciseDTO(exercise, true).apply {
                    // Falls back to the exercise's own id, e.g. a null templateId with exerciseId
                    // 42 gives templateId 42.
                    templateId = exercise.templateId ?: exercise.exerciseId
                }
                exerciseController.getById(exercise.generalExerciseId)?.let {
                    TemplateExerciseViewModel(
                            copy,
                            it,
                            viewModel.session.sessionId
                        ).apply { ExerciseUtils.applyDefaults(this.exercise) }
                }
            }
        // Only trainer and user templates have a cache flag to invalidate; other template types
        // leave the caches as they are.
        when (viewModel.templateType) {
            TemplateType.TRAINER -> cacheManager.templateRepository.trainerCacheInvalid = true
            TemplateType.USER -> cacheManager.templateRepository.userCacheInvalid = true
            else -> {
                // ignore all other cases
            }
        }
        // The parameter shadows the field, so this.viewModel is needed to read the screen's date
        // rather than the template's.
        eventTracker.tracker.sendEvent(
            TrackerEnums.TrackerCategory.TEMPLATE_SELECTED,
            EventTracker.formatUniqueId(viewModel.session.sessionId),
            EventTracker.labelForDate(this.viewModel.date).label
        )
        view!!.addSelectedExercises(ArrayList<ExerciseViewModel>(exercises))
    }

    /**
     * After the base handling, the search view is collapsed so the user sees the selection.
     */
    override fun onExerciseSelected(viewModel: ExerciseViewModel) {
        super.onExerciseSelected(viewModel)
        view!!.collapseSearchView()
    }

    override fun trackSelected(dto: RestMobileExerciseDTO) {
        eventTracker.tracker.sendEvent(
            TrackerEnums.TrackerCategory.EXERCISE_SELECTED,
            dto.generalExerciseId.toString(),
            EventTracker.labelForDate(viewModel.date).label
        )
    }

    override fun trackDeselected(dto: RestMobileExerciseDTO) {
        eventTracker.tracker.sendEvent(
            TrackerEnums.TrackerCategory.EXERCISE_UNSELECTED,
            dto.generalExerciseId.toString(),
            EventTracker.labelForDate(viewModel.date).label
        )
    }

    fun trackScreen(selectExerciseType: SelectExerciseType) {
        // Only the library and template tabs map to a tracked screen; other types send nothing.
        when (selectExerciseType) {
            SelectExerciseType.EXERCISES ->
                applicationTracker.trackScreen(TrackerEnums.ScreenName.TRAINING_EXERCISE_LIBRARY)
            SelectExerciseType.TEMPLATES ->
                applicationTracker.trackScreen(TrackerEnums.ScreenName.TRAINING_EXERCISE_TEMPLATE)
            else -> {
                // ignore all other cases
            }
        }
    }

    override fun onExercisesAdded(userId: String, viewModels: ArrayList<ExerciseViewModel>) {
        val selected = ArrayList<RestMobileExerciseDTO>()
        // 0 marks that no template run is open, so the first template exercise always starts a new
        // run.
        var templateId = 0L
        // A template is tracked once for each run of consecutive exercises that belong to it
        viewModels.forEach { exerciseViewModel ->
            exerciseViewModel.exercise?.also { exercise ->
                selected.add(exercise)
                // View models whose exercise is null are skipped and neither extend nor end a run.
                if (exerciseViewModel is TemplateExerciseViewModel) {
                    if (templateId != exerciseViewModel.templateId) {
                        // If templateId is null, the comparison above is true and this !! throws
                        // NullPointerException.
                        templateId = exerciseViewModel.templateId!!
                        eventTracker.tracker.sendEvent(
                            TrackerEnums.TrackerCategory.TEMPLATE_ADDED,
                            EventTracker.formatUniqueId(templateId),
                            EventTracker.labelForDate(viewModel.date).label
                        )
                    }
                } else {
                    // A plain exercise ends the run, so templates A, A, plain, A send
                    // TEMPLATE_ADDED for A twice.
                    templateId = 0
                }
            }
        }

        val hasSelected = selected.isNotEmpty()
        // With nothing selected, no event is sent, nothing is saved and the view is told nothing
        // was added.
        if (hasSelected) {
            eventTracker.tracker.sendEvent(
                TrackerEnums.TrackerCategory.EXERCISE_ADDED,
                EventTracker.joinExerciseIds(selected), EventTracker.labelForDate(viewModel.date).label
            )
            // This catch only covers a PersistencyException thrown while building the request;
            // failures inside the callbacks are handled there.
            try {
                val date = viewModel.date
                disposables.add(
                    sessionDetailsController.getSessionForUser(userId, date)
                        .subscribeWith(object : EgymRestObserver<RestMobileSessionDetailsDTO>() {
                            override fun handleResult(result: RestMobileSessionDetailsDTO) {
                                // Removing from the composite also disposes this observer, so
                                // finished requests do not pile up.
                                disposables.remove(this)
                                for (exercise in selected) {
                                    // Each exercise is linked to the session's client id before
                                    // saving, so they are stored under that session.
                                    exercise.sessionId_fk = result.clientId
                                    try {
                                        sessionDetailsController.saveExercise(
                                            exercise,
                                            result.sessionIsoDate,
                                            true
                                        )
                                    } catch (e: PersistencyException) {
                                        // A failed save is only logged, and the loop goes on with
                                        // the remaining exercises.
                                        Timber.e(
                                            "Failed to save exercise %s to session of date %s",
                                            exercise.exerciseId,
                                            date.toString()
                                        )
                                    }

                                }
                                // The sync starts once after all saves, even if some of them
                                // failed.
                                syncService.startSync(true)
                            }

                            override fun handleError() {
                                // On error nothing is saved and no sync starts; only a log entry
                                // remains.
                                disposables.remove(this)
                                Timber.e(
                                    "Failed to add exercises to session of date %s",
                                    date.toString()
                                )
                            }
                        })
                )
            } catch (pe: PersistencyException) {
                Timber.e(
                    "Failed to add exercises to session of date  %s",
                    viewModel.date.toString()
                )
            }
        }
        // Runs right away, before the asynchronous save completes; hasSelected tells the view
        // whether anything was added.
        trainingView!!.returnToTracking(hasSelected)
    }

    override fun onSearchExpanded() {
        // Search mode is tracked as its own screen, and collapsing it reports the library screen
        // again.
        applicationTracker.trackScreen(TrackerEnums.ScreenName.TRAINING_EXERCISE_LIBRARY_SEARCH)
        view!!.setSearchMode(true)
    }

    override fun onSearchCollapsed() {
        trackScreen(SelectExerciseType.EXERCISES)
        view!!.setSearchMode(false)
    }
}
