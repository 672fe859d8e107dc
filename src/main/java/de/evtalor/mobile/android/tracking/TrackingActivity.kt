/*
 * Shows one day's training exercises in a swipeable list under a scrollable calendar, and acts as
 * the view for TrackingPresenter, which holds the selected day, the exercise models, the flags and
 * the subscriptions. Calendar callbacks, swipe and adapter events, dialogs and pull-to-refresh all
 * go to the presenter, which calls back through the view methods here to fill the list, the bottom
 * bar and the calendar indicators. onCreate attaches the presenter first and leaves most fields
 * null when the user is not logged in, and onDestroy checks each before release. One Handler
 * carries both the delayed refetch and the deferred load, so each can be cancelled.
 */
package de.evtalor.mobile.android.tracking

import android.animation.LayoutTransition
import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.FrameLayout
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.AdapterListUpdateCallback
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator

import butterknife.BindView
import butterknife.OnClick

import com.f2prateek.dart.Dart
import com.google.android.material.snackbar.Snackbar
import com.h6ah4i.android.widget.advrecyclerview.animator.DraggableItemAnimator
import com.h6ah4i.android.widget.advrecyclerview.swipeable.RecyclerViewSwipeManager
import com.h6ah4i.android.widget.advrecyclerview.touchguard.RecyclerViewTouchActionGuardManager
import com.h6ah4i.android.widget.advrecyclerview.utils.WrapperAdapterUtils

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO
import de.evtalor.mobile.android.Config
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity
import de.evtalor.mobile.android.activity.fragment.NoticeDialogFragment
import de.evtalor.mobile.android.db.PersistencyException
import de.evtalor.mobile.android.exception.EgymClientException
import de.evtalor.mobile.android.exerciseselection.SelectExercisesViewModel
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel
import de.evtalor.mobile.android.intro.IntroActivity
import de.evtalor.mobile.android.job.DeletePendingExercisesJobService
import de.evtalor.mobile.android.job.DeleteRecentExerciseOverflowJobService
import de.evtalor.mobile.android.job.GetGeneralExercisesJobService
import de.evtalor.mobile.android.job.GetSportScienceFormulasJobService
import de.evtalor.mobile.android.job.JobManager
import de.evtalor.mobile.android.job.NotificationsJobService
import de.evtalor.mobile.android.metrics.UnitConfig
import de.evtalor.mobile.android.os.LocaleManager
import de.evtalor.mobile.android.os.SystemManager
import de.evtalor.mobile.android.rating.RatingDialogManager
import de.evtalor.mobile.android.repository.CheckStatusResponseMapper
import de.evtalor.mobile.android.repository.SessionDetailsController
import de.evtalor.mobile.android.repository.UpdateRepository
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.OnboardingManager
import de.evtalor.mobile.android.ui.PrivacyType
import de.evtalor.mobile.android.ui.Profile
import de.evtalor.mobile.android.ui.RequestCode
import de.evtalor.mobile.android.ui.SnackbarManagerInterface
import de.evtalor.mobile.android.ui.UiStateController
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import de.evtalor.mobile.android.util.AlertDialogUtils
import de.evtalor.mobile.android.util.DateTimeUtils
import de.evtalor.mobile.android.util.ExerciseValidationUtils
import de.evtalor.mobile.android.util.UserDataUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.view.TrackingBottomBar
import de.evtalor.mobile.android.view.TrackingCalendar
import de.evtalor.mobile.android.wizard.WizardViewModel
import de.evtalor.mobile.updatecheck.enums.UpdateCheckEnumTypes

import icepick.Icepick

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList
import java.util.Locale

import javax.inject.Inject

import org.joda.time.DateTime
import org.joda.time.DateTimeZone
import org.joda.time.LocalDate

import timber.log.Timber

/**
 * Besides the view contract, it handles notice-dialog results, unit-setting changes, bottom-bar
 * clicks and calendar events, and each of those handlers ends in a presenter call or a direct view
 * update.
 */
class TrackingActivity : ActionBarWithDrawerActivity(), NoticeDialogFragment.NoticeDialogListener,
    UnitConfig.UnitSettingChangeListener, TrackingContract.View, TrackingBottomBar.OnBottomBarClickedListener,
    TrackingCalendar.CalendarEventCallback {
    /**
     * Field-injected through initViews and dereferenced with !! everywhere here, so it has to be
     * set before onCreate calls attachView.
     */
    @Inject
    @JvmField
    var presenter: TrackingPresenter? = null
    /**
     * Registered as a listener in onCreate and removed in onDestroy; also passed along when
     * validation messages are built.
     */
    @Inject
    @JvmField
    var unitConfig: UnitConfig? = null

    @JvmField
    @BindView(R.id.activity_tracking_bottombar)
    var bottomBar: TrackingBottomBar? = null

    @Inject
    @JvmField
    var ratingDialogManager: RatingDialogManager? = null

    /**
     * Receives the TrackingCalendar views in onCreate.
     */
    @JvmField
    @BindView(R.id.activity_tracking_calendar_container)
    var calendarContainer: FrameLayout? = null

    @Inject
    @JvmField
    var onboardingManager: OnboardingManager? = null

    @Inject
    @JvmField
    var localeManager: LocaleManager? = null

    @JvmField
    @BindView(R.id.activity_tracking_training_list_view)
    var exercisesRecyclerView: RecyclerView? = null

    @Inject
    @JvmField
    var jobManager: JobManager? = null

    @Inject
    @JvmField
    var eventTracker: EventTracker? = null

    /**
     * Row whose alpha and visibility are set only by preparePrivacyChangeRow and
     * fadeInPrivacyChangeRow.
     */
    @JvmField
    @BindView(R.id.activity_tracking_privacy_change_root)
    var privacyChangeRoot: ViewGroup? = null

    /**
     * Inner list adapter made by createListAdapter. The RecyclerView holds wrappedAdapter instead,
     * and the day's list lives in adapter.exercises.
     */
    private var adapter: TrackingListAdapter? = null
    /**
     * Kept so setExerciseEventsEnabled can detach and later reattach this same listener on the
     * adapter.
     */
    private var exerciseListener: TrackingListAdapter.EventListener? = null
    @JvmField
    var layoutManager: LinearLayoutManager? = null
    private var touchGuardManager: RecyclerViewTouchActionGuardManager? = null
    private var swipeManager: RecyclerViewSwipeManager? = null
    /**
     * Swipe wrapper around adapter; released through WrapperAdapterUtils in onDestroy.
     */
    private var wrappedAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Undo snackbar from the last swipe removal. Whether it is shown decides if
     * commitPendingRemoval deletes and if a refresh load is deferred.
     */
    private var snackbar: Snackbar? = null
    /**
     * Created in onCreate on the main thread and used for both the delayed refetch and the
     * deferred load, which onDestroy removes.
     */
    private var handler: Handler? = null
    /**
     * One reused instance, so removing it from the handler cancels whatever refetch is pending and
     * a new schedule replaces the old one.
     */
    private var refetchSessionRunnable: RefetchSessionRunnable? = null
    private var deferredLoadRunnable: Runnable? = null
    /**
     * Created only on the logged-in path of onCreate, so onDestroy unregisters it only when it is
     * non-null.
     */
    private var dateChangeReceiver: BroadcastReceiver? = null
    private var calendar: TrackingCalendar? = null
    /**
     * Kept so dismissUndoSnackbarSilently can remove it before dismissing, which keeps its
     * onDismissed logic from running.
     */
    private var snackbarCallback: Snackbar.Callback? = null
    /**
     * Vertical start offset in pixels for the slide-in in animateContentIn, read from a dimension
     * resource in onCreate.
     */
    private var translationOffset = 0f

    @JvmField
    @BindView(R.id.activity_tracking_root)
    var rootView: CoordinatorLayout? = null

    @JvmField
    @BindView(R.id.activity_tracking_training_container)
    var trainingContentView: ViewGroup? = null

    @JvmField
    @BindView(R.id.activity_tracking_loading_view)
    var trainingLoadingView: ProgressBar? = null
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is attached before the login check because openIntro is reached
        // through presenter.view. On the early return no layout is set, and the handler, swipe
        // managers, calendar and date receiver stay null, so onDestroy checks each of them.
        presenter!!.attachView(this, savedInstanceState)
        if (!UserDataUtils.isLoggedIn(presenter!!.sessionPreferences!!.userAuthentication)) {
            presenter!!.view.openIntro()
            return
        }
        // Versions are saved only for logged-in users, before any layout is set.
        presenter!!.userPreferences!!.saveVersion()
        presenter!!.sessionPreferences!!.saveVersion()
        setContentView(R.layout.activity_tracking)
        flatToolbar = true
        transparentToolbar = true

        Timber.i("start all background-related jobs")
        // Five periodic jobs are scheduled on every creation of a logged-in screen, each under its
        // own tag. In every pair the second number is larger than the first. The notification
        // job has the smallest pair and the pending-exercise cleanup the largest.
        jobManager!!.scheduleJob(GetGeneralExercisesJobService.logTag,
                                 GetGeneralExercisesJobService::class.java, 172800, 187200, true)
        jobManager!!.scheduleJob(GetSportScienceFormulasJobService.logTag,
                                 GetSportScienceFormulasJobService::class.java, 172800, 187200, true)
        jobManager!!.scheduleJob(DeleteRecentExerciseOverflowJobService.logTag,
                                 DeleteRecentExerciseOverflowJobService::class.java, 604800, 1209600, false)
        jobManager!!.scheduleJob(DeletePendingExercisesJobService.logTag,
                                 DeletePendingExercisesJobService::class.java, 1209600, 1814400, false)
        jobManager!!.scheduleJob(NotificationsJobService.CLASS_NAME,
                                 NotificationsJobService::class.java, 18000, 21600, true)
        // The state controller gets the progress bar as its loading view and the training
        // container as its content view.
        val builder = UiStateController.Builder()
        builder.loadingView = trainingLoadingView
        builder.contentView = trainingContentView
        uiStateController = builder.build()
        // Copies the launching intent's extras into the presenter, which later reads
        // sessionStateChanged in onResume.
        Dart.inject(presenter, intent.extras)
        translationOffset = resources.getDimension(R.dimen.tracking_calendar_translation_offset)
        handler = Handler()
        refetchSessionRunnable = RefetchSessionRunnable()
        touchGuardManager = RecyclerViewTouchActionGuardManager()
        // Vertical scrolling is intercepted while item animations run, so a scroll cannot disturb
        // a running swipe animation.
        touchGuardManager!!.setInterceptVerticalScrollingWhileAnimationRunning(true)
        touchGuardManager!!.isEnabled = true
        val swipeListener = ExerciseSwipeEventListener()
        swipeManager = RecyclerViewSwipeManager()
        swipeManager!!.onItemSwipeEventListener = swipeListener
        exerciseListener = ExerciseEventListener()
        // Goes through presenter.view to set adapter from the presenter's models and selected day.
        // The wrapping on the next line needs adapter set, and createListAdapter needs
        // exerciseListener from the line before.
        presenter!!.view.createListAdapter(presenter!!.exerciseViewModels,
                                       presenter!!.selectedDay)
        // The RecyclerView receives this wrapper, not the inner adapter, so swipe handling sits
        // between the list and the adapter.
        wrappedAdapter = swipeManager!!.createWrappedAdapter(adapter!!)
        val animator: SimpleItemAnimator = DraggableItemAnimator()
        // With change animations off, an item update redraws in place without a cross-fade.
        animator.supportsChangeAnimations = false
        layoutManager = LinearLayoutManager(this)
        exercisesRecyclerView!!.layoutManager = layoutManager
        exercisesRecyclerView!!.adapter = wrappedAdapter
        exercisesRecyclerView!!.itemAnimator = animator
        touchGuardManager!!.attachRecyclerView(exercisesRecyclerView!!)
        swipeManager!!.attachRecyclerView(exercisesRecyclerView!!)
        val currentLocale = localeManager!!.userLocale
        val today = LocalDate.now()
        // The selectable range runs from a fixed start date to four weeks after today. For
        // example, a screen created on 10 March ends its calendar on 7 April, and only recreation
        // moves that end.
        val startDate = DateTimeUtils.parseLocalDate("2015-01-01")
        val endDate = today.plusWeeks(4)
        calendar = TrackingCalendar(this, currentLocale, startDate, endDate, this)
        calendar!!.inflateInto(calendarContainer)
        setupSwipeRefresh(R.id.swipe_container) { startRefresh() }
        // While the list scrolls, loading is set to true only at the very top: first visible
        // position 0 and its top edge at or below the list's top. A first child with top -12 gives
        // false.
        exercisesRecyclerView!!.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(
                recyclerView: RecyclerView, dx: Int,
                dy: Int
            ) {
                val firstVisibleItem = layoutManager!!.findFirstVisibleItemPosition()
                // An empty list has no visible position, and the loading state is left as it was.
                if (firstVisibleItem == RecyclerView.NO_POSITION) {
                    return
                }
                val recyclerViewPadding =
                    if (exercisesRecyclerView == null || exercisesRecyclerView!!.childCount == 0) 0 else exercisesRecyclerView!!.getChildAt(
                        0
                    ).top

                val set =
                    firstVisibleItem == 0 && recyclerViewPadding >= 0
                setLoading(set)
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {}
        })
        bottomBar!!.setListener(this)
        // In demo mode only the bottom bar is made unclickable. Otherwise disableSelectExerciseButton
        // runs, which here only makes the select-exercise button unclickable.
        if (presenter!!.demoModeManager!!.isDemoModeEnabled) {
            presenter!!.view.setBottomBarClickable(false)
        } else {
            presenter!!.view.disableSelectExerciseButton()
        }
        // Pull-to-refresh stays off until enablePullToRefresh turns it on from onDateSelected, so no
        // refresh starts before a day is selected.
        refreshLayout.isEnabled = false
        // Runs the update check once per creation. The REST result is mapped by
        // CheckStatusResponseMapper on an IO thread, delivered on the main thread to
        // TrackingPresenterObserver, and the subscription joins the presenter's disposables, so
        // onDestroy cancels it.
        val trackingPresenterObserver =
            TrackingPresenterObserver(presenter!!)
        val osVersion = SystemManager.androidVersion
        val productVersion = SystemManager.appVersion
        val disposables = presenter!!.disposables
        val updateRepository: UpdateRepository = presenter!!.updateRepository
        val updateStatus = updateRepository.restUpdateCheckService
            .getUpdateStatus(Config.getServerUrl("https://mobile-update-check.example/android/fitapp"), osVersion, productVersion)
            .map(CheckStatusResponseMapper(updateRepository)).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
        disposables.add(updateStatus.subscribeWith(trackingPresenterObserver))
        // After this, a unit change triggers onUnitSettingChanged, which redraws the list.
        unitConfig!!.addListener(this)
        dateChangeReceiver = object : BroadcastReceiver() {
            // finish followed by startActivity(getIntent()) recreates the screen with its original
            // extras, so today, the calendar end date and the jobs are set up again.
            override fun onReceive(context: Context, intent: Intent) {
                Timber.d("Timezone or date got changed by the user, recreating activity")
                finish()
                startActivity(getIntent())
            }
        }

        //Set defined IntentFilter.
        val filter = IntentFilter()
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED)
        filter.addAction(Intent.ACTION_DATE_CHANGED)
        // Registered at the end of the logged-in path; onDestroy unregisters it only if this was
        // reached.
        registerReceiver(dateChangeReceiver, filter)
    }

    /**
     * Icepick writes the presenter's state into the bundle that onCreate later passes to
     * attachView.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        Icepick.saveInstanceState(presenter, outState)
    }

    override fun initViews() {
        // Performs the dependency injection that fills the @Inject fields.
        EGymApp.applicationComponent.inject(this)
    }

    override fun onStart() {
        super.onStart()
        // Remote configuration is fetched on every start, not only on creation.
        presenter!!.remoteConfig!!.fetch()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // A new intent to the running screen replaces the presenter's extras before the flag below
        // is read.
        Dart.inject(presenter, intent.extras)
        // sessionStateChanged is a nullable Boolean, and comparing it against TRUE treats null as
        // false. scheduleRefetch delays the refetch of the selected day, without the progress flag.
        if (java.lang.Boolean.TRUE == presenter!!.sessionStateChanged) {
            presenter!!.view.scheduleRefetch(presenter!!.selectedDay, false)
        }
    }

    /**
     * sessionStateChanged takes priority. Only when it is not true is the privacy row considered,
     * and that needs at least one opt-in and a selected day.
     */
    override fun onResume() {
        super.onResume()
        when {
            java.lang.Boolean.TRUE == presenter!!.sessionStateChanged -> {
                presenter!!.fetchLocalSession(presenter!!.view.isRefreshing())
            }
            presenter!!.optIns!!.isNotEmpty() && presenter!!.selectedDay != null -> {
                val isToday = presenter!!.isTodayWithoutDataTransfer()
                // preparePrivacyChangeRow(true) shows privacyChangeRoot at alpha 0, and
                // fadeInPrivacyChangeRow(true) then fades it to 1 over 400 ms. With false the row is
                // hidden and no fade starts.
                presenter!!.view.preparePrivacyChangeRow(isToday)
                presenter!!.view.fadeInPrivacyChangeRow(isToday)
            }
        }
        // App usage is recorded on every resume with a UTC timestamp.
        presenter!!.userPreferences!!.recordAppUsage(DateTime.now(
            DateTimeZone.UTC))
    }

    /**
     * Leaving the screen turns a pending undo removal into a real delete. An ongoing refresh
     * subscription is then taken out of the composite, and CompositeDisposable.remove also
     * disposes it, so it cannot finish while paused.
     */
    override fun onPause() {
        presenter!!.view.commitPendingRemoval()
        if (presenter!!.refreshDisposable != null) {
            presenter!!.disposables.remove(presenter!!.refreshDisposable!!)
            presenter!!.refreshDisposable = null
        }
        super.onPause()
    }

    /**
     * Stops the spinner and clears swipeInProgress, so a swipe cut off by leaving the screen does
     * not leave the flag set.
     */
    override fun onStop() {
        presenter!!.view.stopRefreshing()
        presenter!!.swipeInProgress = false
        super.onStop()
    }

    /**
     * Each release is null-checked because the logged-out path of onCreate never creates these
     * objects. Adapters, the calendar's views, callback and context are cleared so nothing left
     * behind keeps pointing at this activity.
     */
    override fun onDestroy() {
        val manager = swipeManager
        if (manager != null) {
            manager.release()
            swipeManager = null
        }
        val guardManager = touchGuardManager
        if (guardManager != null) {
            guardManager.release()
            touchGuardManager = null
        }
        if (exercisesRecyclerView != null) {
            exercisesRecyclerView!!.itemAnimator = null
            exercisesRecyclerView!!.adapter = null
            exercisesRecyclerView = null
        }
        if (wrappedAdapter != null) {
            // Releases the whole wrapper chain built by the swipe manager.
            WrapperAdapterUtils.releaseAll(wrappedAdapter)
            wrappedAdapter = null
        }
        adapter = null
        layoutManager = null
        val trackingCalendar = calendar
        if (trackingCalendar != null) {
            if (trackingCalendar.daysRecyclerView != null) {
                trackingCalendar.daysRecyclerView!!.adapter = null
                trackingCalendar.daysRecyclerView!!.removeOnScrollListener(trackingCalendar.scrollListener)
                trackingCalendar.daysRecyclerView = null
            }
            if (trackingCalendar.daysOverlayRecyclerView != null) {
                trackingCalendar.daysOverlayRecyclerView!!.adapter = null
                trackingCalendar.daysOverlayRecyclerView = null
            }
            trackingCalendar.callback = null
            trackingCalendar.daysAdapter = null
            trackingCalendar.context = null
            trackingCalendar.scrollListener = null
            calendar = null
        }
        // The presenter drops its view, and all its subscriptions, including the update check and
        // the terms save, are disposed at once.
        presenter!!.view = null
        presenter!!.disposables.dispose()
        unitConfig!!.removeListener(this)
        if (dateChangeReceiver != null) {
            unregisterReceiver(dateChangeReceiver)
        }
        // handler is non-null here because deferredLoadRunnable is only set in deferLoadWhileUndoShown,
        // after onCreate created handler.
        if (deferredLoadRunnable != null) {
            handler!!.removeCallbacks(deferredLoadRunnable!!)
        }
        val runnable = refetchSessionRunnable
        if (runnable != null) {
            // Clearing the flag as well as removing the callback stops a pending 3000 ms refetch
            // from scheduleRefetch from running after destruction.
            runnable.progressUpdatePending = false
            handler!!.removeCallbacks(runnable)
        }
        super.onDestroy()
    }

    /**
     * Empty-day state: only the select-exercise button and its divider stay visible; the check-all
     * controls and the points view are hidden.
     */
    override fun showNoExercises() {
        bottomBar!!.setViewVisible(true)
        bottomBar!!.selectExerciseButtonLayout.visibility = View.VISIBLE
        bottomBar!!.divider.visibility = View.VISIBLE
        bottomBar!!.checkAllButtonsContainer.visibility = View.GONE
        bottomBar!!.checkAllButton.visibility = View.GONE
        bottomBar!!.unCheckAllButton.visibility = View.GONE
        bottomBar!!.bottomBarPointsView.visibility = View.GONE
    }

    override fun hideBottomBar() {
        bottomBar!!.setViewVisible(false)
    }

    /**
     * This overload puts the refetch runnable's progressUpdatePending into the slot that the other
     * overload names enableButtons, so buttons follow whether a delayed refetch with progress is
     * pending.
     */
    override fun updateBottomBar(
        enabled: Boolean,
        points: Int,
        goalPoints: Int,
        exerciseList: List<ExerciseViewModel>,
        viewType: Int
    ) {
        bottomBar!!.updateExerciseState(enabled, points, goalPoints,
                                        exerciseList, viewType,
                                        refetchSessionRunnable!!.progressUpdatePending)
    }

    override fun updateBottomBar(
        enabled: Boolean,
        points: Int,
        goalPoints: Int,
        exerciseList: List<ExerciseViewModel>,
        viewType: Int,
        enableButtons: Boolean
    ) {
        bottomBar!!.updateExerciseState(enabled, points, goalPoints,
                                        exerciseList, viewType, enableButtons)
    }

    override fun setBottomBarClickable(isEnabled: Boolean) {
        bottomBar!!.setViewClickable(isEnabled)
    }

    /**
     * Turns on CHANGING transitions for the select-exercise layout once; a layout with no
     * transition is left alone.
     */
    override fun enableSelectExerciseResizeAnimation() {
        val transition = bottomBar!!.selectExerciseButtonLayout.layoutTransition
        if (transition != null && !transition.isTransitionTypeEnabled(LayoutTransition.CHANGING)) {
            transition.enableTransitionType(LayoutTransition.CHANGING)
        }
    }

    override fun disableSelectExerciseButton() {
        bottomBar!!.setSelectExerciseButtonClickable(false)
    }

    override fun showProgress(checked: Int, total: Int) {
        bottomBar!!.updateExerciseCount(checked, total)
    }

    override fun onSelectExercisesRequested() {
        presenter!!.openExerciseSelection()
    }

    /**
     * The two branches differ only in the flag given to SelectExercisesViewModel, which always
     * equals isActualTrainingSession.
     */
    override fun openExerciseSelection(date: LocalDate, isActualTrainingSession: Boolean) {
        if (isActualTrainingSession) {
            startActivity(Henson.with(this).selectTrainingExercisesIntent()
                              .viewModel(SelectExercisesViewModel(date,
                                                                  true)).build())
        } else {
            startActivity(Henson.with(this).selectTrainingExercisesIntent()
                              .viewModel(SelectExercisesViewModel(date,
                                                                  false)).build())
        }
    }

    /**
     * Marks every exercise of the shown day as done in the adapter; onUnCheckAllRequested does the
     * reverse.
     */
    override fun onCheckAllRequested() {
        adapter!!.setAllExercisesDone(true)
    }

    override fun onUnCheckAllRequested() {
        adapter!!.setAllExercisesDone(false)
    }

    override fun cancelPendingRefetch() {
        // Cancels any pending delayed refetch and clears its progress flag. scheduleRefetch and the
        // swipe listener rely on this.
        refetchSessionRunnable!!.progressUpdatePending = false
        handler!!.removeCallbacks(refetchSessionRunnable!!)
    }

    /**
     * Calls within 3000 ms of each other collapse into one refetch for the last date, since the
     * earlier post is removed first. Example: calls at 0 ms and 1000 ms give one run at 4000 ms.
     * With showProgressUpdate false the flag stays cleared by cancelPendingRefetch.
     */
    override fun scheduleRefetch(date: LocalDate?, showProgressUpdate: Boolean) {
        cancelPendingRefetch()
        // Delay refetch of sesion
        refetchSessionRunnable!!.requestedDate = date
        if (showProgressUpdate) {
            refetchSessionRunnable!!.progressUpdatePending = true
        }
        handler!!.postDelayed(refetchSessionRunnable!!, 3000)
    }

    /**
     * Needs exerciseListener already set; onCreate creates it right before this is reached.
     */
    override fun createListAdapter(exercises: List<ExerciseViewModel>?, date: LocalDate?) {
        adapter = TrackingListAdapter(exercises, date,
                                      exerciseListener!!,
                                      this)
    }

    /**
     * Opens the detail screen editable at indexToShow; its result comes back to onActivityResult
     * under REQUEST_EXERCISE_DETAIL.
     */
    override fun openExerciseDetail(
        exercises: ArrayList<ExerciseViewModel>,
        indexToShow: Int,
        date: LocalDate?
    ) {
        val intent = Henson.with(this).exerciseDetailIntent().currentExercisePosition(indexToShow)
            .setEditable(true)
            .setExerciseViewModels(exercises).date(date)
            .build()
        startActivityForResult(intent, RequestCode.REQUEST_EXERCISE_DETAIL.requestCode)
    }

    /**
     * Only an OK result from the detail screen is handled. Each changed model is saved for the
     * selected day; a failed save shows an error but the loop goes on with the rest. Afterwards a
     * sync starts, the day's cached sessions are invalidated, sessionStateChanged is set and a
     * refetch is delayed.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        if (resultCode == Activity.RESULT_OK && requestCode == RequestCode.REQUEST_EXERCISE_DETAIL.requestCode) {
            val resultExercises =
                intent!!.getParcelableArrayListExtra<ExerciseViewModel>("exercises")
            // A result without an exercises list does nothing: no sync, no invalidation, no
            // refetch.
            if (resultExercises != null) {
                for (model in resultExercises) {
                    if (model.hasChanged) {
                        try {
                            presenter!!.sessionDetailsController.saveExercise(model.exercise,
                                                                              DateTimeUtils.formatDate(presenter!!.selectedDay!!),
                                                                              true)
                        } catch (e: PersistencyException) {
                            Timber.i(e, "Failed to save exercises")
                            presenter!!.view.showErrorResId(R.string.error_saving_exercises)
                        }
                    }
                }
                presenter!!.syncService.startSync(true)
                presenter!!.networkCacheManager.invalidateSessionsForDate(presenter!!.selectedDay)
                presenter!!.sessionStateChanged = true
                presenter!!.view.scheduleRefetch(presenter!!.selectedDay, false)
            }
        }
    }

    /**
     * Acts only while the undo snackbar is on screen. The removal becomes final, and the snackbar
     * is dismissed with its callback removed, so onDismissed does not call deleteRemovedExercise a
     * second time.
     */
    override fun commitPendingRemoval() {
        if (snackbar != null && snackbar!!.isShown) {
            bottomBar!!.setViewClickable(true)
            adapter!!.deleteSelectedExercise(true)
            dismissUndoSnackbarSilently()
        }
    }

    override fun restoreRemovedExercise() {
        val listAdapter = adapter!!
        // Reinserts only when the removed item belongs to the day still shown. Example: an item
        // removed at position 2 from a list that now has 1 entry goes back at position 1.
        if (listAdapter.selectedExercise != null && listAdapter.date.isEqual(listAdapter.selectedDate)) {
            // Put the removed exercise back at its old position, or at the end if that is out of range
            val position =
                if (listAdapter.selectedPosition >= 0 && listAdapter.selectedPosition < listAdapter.exercises.size) {
                    listAdapter.selectedPosition
                } else {
                    listAdapter.exercises.size
                }
            listAdapter.exercises.add(position, listAdapter.selectedExercise)
            listAdapter.notifyItemInserted(position)
        }
        // The selection is cleared in every case, including when nothing was reinserted.
        listAdapter.clearSelection()
    }

    /**
     * finish removes this screen, so back from the intro does not return to it.
     */
    override fun openIntro() {
        val intent = Intent(this, IntroActivity::class.java)
        startActivity(intent)
        finish()
    }

    override fun showProfile(profile: Profile?) {
        super.showProfile(profile)
    }

    /**
     * showGdprAgreement and showGdprConsentRequest open the same mirror screen with the given
     * model.
     */
    override fun showGdprAgreement(it: GDPRAgreementViewModel) {
        val intent = Henson.with(this).gdprAgreementMirrorIntent()
            .viewModel(it)
            .build()
        startActivity(intent)
    }

    override fun showGdprConsentRequest(it: GDPRAgreementViewModel) {
        val intent = Henson.with(this).gdprAgreementMirrorIntent()
            .viewModel(it)
            .build()
        startActivity(intent)
    }

    override fun showWizard(wizardViewModel: WizardViewModel) {
        val intent = Henson.with(this).wizardTrainingGoalIntent()
            .wizardViewModel(wizardViewModel)
            .build()
        startActivity(intent)
    }

    override fun resetCalendarDayCount() {
        // Recomputes the calendar's day count from its unchanged start and end dates.
        this.calendar!!.updateDayCount(this.calendar!!.startDate, this.calendar!!.endDate)
    }

    /**
     * Replaces all indicators with those whose dates fall inside the calendar; a date outside gets
     * a negative index and is dropped. Example: of three indicators with one before the start
     * date, two are kept.
     */
    override fun showCalendarIndicators(indicators: List<TrackingCalendar.Indicator>) {
        val wasHidden = calendar!!.indicators.containsKey(calendar!!.selectedPosition)
        calendar!!.indicators.clear()
        var indicatorInRange = false
        for (indicator in indicators) {
            val indicatorPosition = calendar!!.dayIndexOf(indicator.date)
            if (indicatorPosition >= 0) {
                calendar!!.indicators.put(indicatorPosition, indicator)
                if (indicatorPosition == calendar!!.selectedPosition) {
                    indicatorInRange = true
                }
            }
        }
        calendar!!.refreshIndicators()
        // wasHidden is true when the selected position had an indicator before the clear, so the
        // selected day is announced again both when it loses and when it gains an indicator.
        if (wasHidden || indicatorInRange) {
            val position = calendar!!.selectedPosition
            if (position == calendar!!.selectedPosition) {
                calendar!!.updateOverlayVisibility(position)
                calendar!!.notifyDateSelected(position)
            }
        }
    }

    /**
     * A plain dismiss, so snackbarCallback.onDismissed still runs and finalises the deletion.
     */
    override fun dismissUndoSnackbar() {
        if (snackbar != null && snackbar!!.isShown) {
            snackbar!!.dismiss()
        }
    }

    /**
     * Expects snackbar to be non-null; its callers are commitPendingRemoval, which checks, and the
     * snackbar's own undo click.
     */
    override fun dismissUndoSnackbarSilently() {
        if (snackbarCallback != null) {
            snackbar!!.removeCallback(snackbarCallback)
        }
        snackbar!!.dismiss()
    }

    override fun showValidationResult(result: ExerciseValidationUtils.ExerciseValidationResult) {
        val errorMessage = ExerciseValidationUtils.getErrorMessage(result, this, unitConfig)
        showMessage(errorMessage)
    }

    override fun deleteRemovedExercise() {
        adapter!!.deleteSelectedExercise(true)
    }

    override fun maybeShowTrainingRating(
        exerciseViewModels: ArrayList<ExerciseViewModel>?,
        detailsController: SessionDetailsController
    ) {
        ratingDialogManager!!.maybeShowTrainingRating(
            this,
            exerciseViewModels,
            detailsController
        )
    }

    override fun deferLoadWhileUndoShown(): Boolean {
        if (snackbar != null && snackbar!!.isShownOrQueued) {
            // Returning true defers loadSurroundingWeeks by 4000 ms, and startRefresh then skips
            // its own immediate call. Each call replaces deferredLoadRunnable.
            deferredLoadRunnable = Runnable { runDeferredAction() }
            handler!!.postDelayed(deferredLoadRunnable!!, 4000L)
            return true
        }
        return false
    }

    /**
     * Run 4000 ms after deferLoadWhileUndoShown posted it, unless onDestroy removed it first.
     */
    private fun runDeferredAction() {
        presenter!!.loadSurroundingWeeks()
    }

    override fun stopRefreshing() {
        if (refreshLayout != null && refreshLayout!!.isRefreshing) {
            refreshLayout.isRefreshing = false
        }
        // refreshing is what isRefreshing returns, so later fetchLocalSession calls get
        // false.
        refreshing = false
    }

    override fun enableExerciseInteraction() {
        setExerciseEventsEnabled(true)
        bottomBar!!.setViewClickable(true)
    }

    /**
     * The diff is computed while adapter.exercises still holds the old list; only then is the list
     * replaced and the minimal inserts, removals and moves sent to the adapter. Clearing first
     * would make the old and new lists the same.
     */
    override fun showDayExercises(date: LocalDate?, exercises: List<ExerciseViewModel>) {
        val listAdapter = adapter!!
        listAdapter.date = date
        val diffResult = DiffUtil.calculateDiff(TrackingListDiffCallback(listAdapter.exercises, exercises))
        listAdapter.exercises.clear()
        listAdapter.exercises.addAll(exercises)
        diffResult.dispatchUpdatesTo(AdapterListUpdateCallback(listAdapter))
    }

    /**
     * A date outside the calendar gives a negative index that never has an entry, so the result is
     * false.
     */
    override fun hasIndicator(date: LocalDate?): Boolean {
        val position = calendar!!.dayIndexOf(date)
        return calendar!!.indicators[position] != null
    }

    override fun getSelectedNavItemIndex(): Int {
        return ActionBarWithDrawerActivity.NavdrawerItem.TRACKING.ordinal
    }

    /**
     * With a null listener the adapter stops forwarding item events; the same listener instance is
     * restored on enable.
     */
    override fun setExerciseEventsEnabled(enabled: Boolean) {
        if (enabled) {
            adapter!!.listener = exerciseListener
            return
        }
        adapter!!.listener = null
    }

    /**
     * Looks up the drawer list and redraws it only if its adapter is a BaseAdapter; otherwise
     * nothing happens.
     */
    override fun refreshDrawer() {
        (findViewById<android.widget.ListView>(R.id.drawer_list)?.adapter as? android.widget.BaseAdapter)?.notifyDataSetChanged()
    }

    override fun showTrainingOnboarding(exercises: List<ExerciseViewModel>, date: LocalDate?) {
        onboardingManager!!.showTrainingOnboarding(this, exercisesRecyclerView, exercises, date)
    }

    override fun animateDayChange() {
        val animation: Animation = AlphaAnimation(1f, 0f)
        animation.duration = 250
        animation.fillAfter = true
        // The list fades out over 250 ms. At the start item events are detached and the models
        // cleared. At the end events return, the day is fetched, and animateContentIn fades the
        // content back in. fillAfter keeps the faded state until then.
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                setExerciseEventsEnabled(false)
                presenter!!.exerciseViewModels!!.clear()
                adapter!!.notifyDataSetChanged()
            }

            override fun onAnimationEnd(animation: Animation) {
                setExerciseEventsEnabled(true)
                presenter!!.fetchLocalSession(presenter!!.view.isRefreshing())
                presenter!!.view.animateContentIn()
            }

            override fun onAnimationRepeat(animation: Animation) {}
        })
        trainingContentView!!.startAnimation(animation)
    }

    /**
     * Pull-to-refresh starts disabled in onCreate and is turned on here from onDateSelected.
     */
    override fun enablePullToRefresh() {
        if (!refreshLayout.isEnabled) {
            refreshLayout.isEnabled = true
        }
    }

    override fun isRefreshing(): Boolean {
        // True from startRefresh until stopRefreshing clears it.
        return refreshing
    }

    /**
     * Slides the content from translationOffset pixels vertically back to its place while fading
     * from 0 to 1, both over 250 ms. AnimationSet(false) lets each keep its own interpolator, and
     * fillAfter keeps the end state.
     */
    override fun animateContentIn() {
        val offsetAnimation: Animation = TranslateAnimation(
            Animation.ABSOLUTE,
            0f, Animation.ABSOLUTE, 0f,
            Animation.ABSOLUTE, translationOffset,
            Animation.ABSOLUTE, 0f
        )
        offsetAnimation.duration = 250
        offsetAnimation.fillAfter = true
        val fadeAnimation: Animation = AlphaAnimation(0f, 1f)
        fadeAnimation.duration = 250
        fadeAnimation.fillAfter = true
        val animationSet = AnimationSet(false)
        animationSet.addAnimation(fadeAnimation)
        animationSet.addAnimation(offsetAnimation)
        animationSet.fillAfter = true
        trainingContentView!!.startAnimation(animationSet)
    }

    override fun onRangeChanged(startDate: LocalDate, endDate: LocalDate) {
        presenter!!.loadSessionRange(startDate, endDate)
    }

    /**
     * Scrolling the calendar sets initialized, which lets onDateSelected ignore one repeat of the
     * current day, and switches off item events and loading and dismisses the undo snackbar.
     */
    override fun onScrollStarted() {
        presenter!!.initialized = true
        presenter!!.view.setExerciseEventsEnabled(false)
        presenter!!.view.setLoading(false)
        presenter!!.view.dismissUndoSnackbar()
    }

    override fun onLayoutReady() {
        val now = LocalDate.now()
        // Uses the presenter's selected day, or today when none is set yet, as on a fresh
        // creation.
        val selection = if (presenter!!.selectedDay != null) presenter!!.selectedDay else now
        calendar!!.scrollToDate(selection!!)
    }

    override fun onWorkoutsEmptyClick() {
        presenter!!.view.openExerciseSelection(presenter!!.selectedDay, true)
    }

    override fun onExercisesEmptyClick() {
        presenter!!.openExerciseSelection()
    }

    override fun onDateSelected(selected: LocalDate, hasIndicator: Boolean) {
        // Item events, pull-to-refresh and the resize animation are turned on for every selection,
        // including a swallowed repeat.
        presenter!!.view.setExerciseEventsEnabled(true)
        presenter!!.view.enablePullToRefresh()
        presenter!!.view.enableSelectExerciseResizeAnimation()
        val dayChanged: Boolean
        if (presenter!!.selectedDay != null) {
            if (!selected.isEqual(presenter!!.selectedDay)) {
                dayChanged = true
            } else {
                // A repeat of the current day right after onScrollStarted is swallowed once, and
                // the flag is cleared.
                if (presenter!!.initialized) {
                    presenter!!.initialized = false
                    return
                }
                dayChanged = false
            }
        } else {
            dayChanged = false
        }
        // initialized is cleared for every selection that goes on past the check above.
        presenter!!.initialized = false
        presenter!!.selectedDay = selected
        presenter!!.setBottomBarEnabled(true)
        // A click on another day animates the list out before fetching; a click on the same day
        // fetches directly. A selection made by scrolling clears sessionDetails and calls
        // updateSession(-1).
        if (hasIndicator) {
            presenter!!.view.preparePrivacyChangeRow(presenter!!.isTodayWithoutDataTransfer())
            if (dayChanged) {
                presenter!!.view.animateDayChange()
            } else {
                presenter!!.fetchLocalSession(presenter!!.view.isRefreshing())
            }
        } else {
            presenter!!.sessionDetails = null
            presenter!!.updateSession(-1)
        }
        // Exactly one of past, future or today is recorded as the screen, based on the newly
        // selected day.
        val today = LocalDate.now()
        val isPast = presenter!!.selectedDay!!.isBefore(today)
        val isFuture = presenter!!.selectedDay!!.isAfter(today)
        if (isPast) {
            presenter!!.tracker.trackScreen(TrackerEnums.ScreenName.TRAINING_PAST)
            return
        }
        if (isFuture) {
            presenter!!.tracker.trackScreen(TrackerEnums.ScreenName.TRAINING_FUTURE)
            return
        }
        presenter!!.tracker.trackScreen(TrackerEnums.ScreenName.TRAINING_TODAY)
    }

    /**
     * Builds a consent request from the current NEWS opt-in, passing this class's simple name for
     * both of the other arguments.
     */
    @OnClick(R.id.activity_tracking_data_privacy_change_button)
    fun onPrivacyChangeButtonClicked(view: View?) {
        val currentSettings = presenter!!.optIns!![PrivacyType.NEWS.name]
        val viewModel =
            GDPRAgreementViewModel(
                currentSettings,
                TrackingActivity::class.java.simpleName,
                TrackingActivity::class.java.simpleName
            )
        presenter!!.view.showGdprConsentRequest(viewModel)
    }

    /**
     * The tag is the fragment manager's class name, so while one notice dialog is attached no
     * second one is added.
     */
    override fun showTermsNotice(message: String?, locale: Locale?) {
        val dialog: NoticeDialogFragment = NoticeDialogFragment.newInstance(message, locale)
        val manager = supportFragmentManager
        if (manager.findFragmentByTag(manager.javaClass.simpleName) == null) {
            val ft = manager.beginTransaction()
            ft.add(dialog, manager.javaClass.simpleName)
            ft.commit()
        } // Else dialog is already being shown
    }

    private fun onNoticeConfirmed(dialogInterface: DialogInterface, which: Int) {
        showTokenLoginError()
    }

    /**
     * Asks for confirmation: yes goes to onNoticeConfirmed, while no or cancelling the dialog
     * reloads the cached profile.
     */
    override fun onNoticeDeclined() {
        val dialog: AlertDialog? = AlertDialogUtils.showAlertDialog(
            this,
            R.string.tand_notice_alert_title,
            R.string.tand_notice_alert_text,
            R.string.general_yes,
            { dialogInterface: DialogInterface, which: Int ->
                onNoticeConfirmed(
                    dialogInterface,
                    which
                )
            },
            R.string.general_no,
            { dialogInterface: DialogInterface, which: Int ->
                dismissDialog(
                    dialogInterface,
                    which
                )
            }
        )
        if (dialog != null) {
            dialog.setOnCancelListener { dialogInterface: DialogInterface -> onNoticeAlertCancelled(dialogInterface) }
            dialog.show()
        }
    }

    private fun dismissDialog(dialogInterface: DialogInterface, i: Int) {
        presenter!!.loadCachedProfile()
    }

    private fun onNoticeAlertCancelled(dialogInterface: DialogInterface) {
        presenter!!.loadCachedProfile()
    }

    /**
     * The acceptance is set on the presenter's accountSettings before saving. The save result goes
     * to TermsUpdateObserver, and the subscription is disposed along with the presenter's others.
     */
    override fun onNoticeAccepted() {
        presenter!!.accountSettings.setTermsAndConditions(true)
        val termsUpdateObserver = TermsUpdateObserver(presenter!!)
        presenter!!.disposables.add(presenter!!.accountSettingsRepository.saveAccountSettings(presenter!!.accountSettings).subscribeWith(termsUpdateObserver))
    }

    override fun onUnitSettingChanged() {
        // A unit change redraws every row so values show in the new unit.
        adapter!!.notifyDataSetChanged()
    }

    override fun showLoadFailedOfflineMessage() {
        showMessage(
            getString(R.string.error_loading_failed) + " " + getString(
                R.string.error_no_network_connection
            )
        )
    }

    /**
     * FORCE shows a single-button dialog, ADVICE an OK dialog, and any other action shows nothing.
     * Both buttons lead to handleUpdateAction.
     */
    override fun showUpdateCheckAction(action: UpdateCheckEnumTypes.Actions) {
        val onClickListener = DialogInterface.OnClickListener { dialog, which ->
            handleUpdateAction(
                action,
                dialog,
                which
            )
        }
        if (action == UpdateCheckEnumTypes.Actions.FORCE) {
            val forceUpdateDialog = AlertDialogUtils.showSingleButtonDialog(
                this,
                R.string.appupdate_force_title,
                R.string.appupdate_force_text,
                onClickListener
            )
            forceUpdateDialog?.show()
        } else if (action == UpdateCheckEnumTypes.Actions.ADVICE) {
            val updateAdviceDialog = AlertDialogUtils.showOkDialog(
                this,
                R.string.appupdate_advice_title,
                R.string.appupdate_advice_text,
                onClickListener
            )
            updateAdviceDialog?.show()
        }
    }

    private fun handleUpdateAction(
        action: UpdateCheckEnumTypes.Actions,
        dialog: DialogInterface,
        which: Int
    ) {
        // The tracked action follows the dialog type: FORCE or, for any other action, ADVICE.
        val updateCheckTrackerAction =
            if (action == UpdateCheckEnumTypes.Actions.FORCE) TrackerEnums.TrackerAction.APP_UPDATE_FORCE else TrackerEnums.TrackerAction.APP_UPDATE_ADVICE
        eventTracker!!.tracker
            .trackEvent(TrackerEnums.TrackerCategory.APP_UPDATE, updateCheckTrackerAction)
        val goToMarket = Intent(Intent.ACTION_VIEW)
        goToMarket.data = Uri.parse(getString(R.string.url_app_store))
        // The store link is opened only when Utils.isIntentResolvable reports a handler; otherwise
        // the click is tracked and nothing opens.
        if (Utils.isIntentResolvable(
                packageManager, goToMarket
            )
        ) {
            startActivity(goToMarket)
        }
    }

    private fun startRefresh() {
        // Set before the check so isRefreshing reads true during the refresh. The
        // early-return path clears it again through stopRefreshing.
        refreshing = true
        // A false isNetworkConnected() is handled as having no network. The error is shown, the spinner
        // stopped and the bottom bar made clickable, and no sync is requested.
        if (!presenter!!.view.isNetworkConnected()) {
            Timber.i("No network connection")
            presenter!!.view.showErrorResId(R.string.error_no_network_connection)
            presenter!!.view.stopRefreshing()
            presenter!!.view.enableExerciseInteraction()
            return
        }
        // Marks the coming load to come from the server, and turns item events and the bottom bar
        // off for the duration of the refresh.
        presenter!!.updateSessionFromServer = true
        presenter!!.view.setExerciseEventsEnabled(false)
        presenter!!.setBottomBarEnabled(false)
        // When deferLoadWhileUndoShown schedules a deferred load, the immediate one is skipped. The sync
        // request below runs in both cases.
        if (!presenter!!.view.deferLoadWhileUndoShown()) {
            presenter!!.loadSurroundingWeeks()
        }
        presenter!!.syncService.startSync(true)
    }

    override fun preparePrivacyChangeRow(visible: Boolean) {
        // Alpha 0 with VISIBLE lets fadeInPrivacyChangeRow fade the row in; GONE hides it without
        // animation.
        privacyChangeRoot!!.alpha = if (visible) 0f else 1f
        privacyChangeRoot!!.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * Only starts the fade; with false the row was already hidden by preparePrivacyChangeRow.
     */
    override fun fadeInPrivacyChangeRow(visible: Boolean) {
        if (visible) {
            privacyChangeRoot!!.animate().alpha(1f).setDuration(400L)
        }
    }

    /**
     * Delayed refetch scheduled by scheduleRefetch. progressUpdatePending tells the bottom bar to show a
     * progress update until the run.
     */
    private inner class RefetchSessionRunnable : Runnable {
        /**
         * Set by scheduleRefetch and cleared by cancelPendingRefetch, by onDestroy and at the end
         * of each run.
         */
        var progressUpdatePending = false
        /**
         * A null date makes run skip the fetch but still clear the progress flag.
         */
        var requestedDate: LocalDate? = null

        /**
         * Runs on the main thread after the delay. The cached sessions for the date are
         * invalidated before fetchSessionDetails, which gets the current refreshing flag.
         */
        override fun run() {
            if (requestedDate != null) {
                presenter!!.networkCacheManager.invalidateSessionsForDate(requestedDate!!)
                presenter!!.fetchSessionDetails(requestedDate!!, refreshing, true)
            }
            progressUpdatePending = false
        }
    }

    /**
     * Pull-to-refresh is disabled while an item is being swiped and enabled again when the swipe
     * ends.
     */
    private inner class ExerciseSwipeEventListener : RecyclerViewSwipeManager.OnItemSwipeEventListener {
        override fun onItemSwipeStarted(position: Int) {
            refreshLayout.isEnabled = false
        }

        override fun onItemSwipeFinished(position: Int, result: Int, afterSwipeReaction: Int) {
            refreshLayout.isEnabled = true
            // One result and reaction pair marks a removal swipe in progress and cancels any
            // pending refetch. A second pair checks the swiped exercise: planned exercises on a
            // future day are refused, and otherwise a failed validation is reported.
            if (afterSwipeReaction == 1 && result == 2) {
                presenter!!.swipeInProgress = true
                presenter!!.view.cancelPendingRefetch()
                return
            }
            if (afterSwipeReaction == 0 && result == 1) {
                val restMobileExercise: RestMobileExerciseDTO? = presenter!!.exerciseViewModels!![position].exercise
                if (presenter!!.selectedDay!!.isAfter(LocalDate.now())) {
                    presenter!!.view.showErrorResId(R.string.error_can_not_check_planned_exercises)
                    return
                }
                val validation =
                    ExerciseValidationUtils.validateExercise(restMobileExercise)
                if (validation != ExerciseValidationUtils.ExerciseValidationResult.VALID) {
                    presenter!!.view.showValidationResult(validation)
                }
            }
        }
    }

    private inner class ExerciseEventListener : TrackingListAdapter.EventListener {
        /**
         * After a swipe slides out, the day's cache is invalidated and an undo snackbar is shown.
         * Its callback re-enables the bottom bar on every dismissal; for events other than 4 it
         * finalises the deletion and, unless no exercises remain, schedules a refetch. It then
         * sets points to 0 when nothing is done and reloads the session. With an empty list it
         * returns before those last two steps.
         */
        override fun onSwipeSlideEnd() {
            presenter!!.invalidateDayCache(presenter!!.selectedDay)
            val listener = View.OnClickListener { view: View? -> onUndoClicked(view) }
            snackbarCallback = object : Snackbar.Callback() {
                override fun onDismissed(transientBottomBar: Snackbar?, event: Int) {
                    presenter!!.setBottomBarEnabled(true)
                    if (event != 4) {
                        presenter!!.swipeInProgress = false
                        presenter!!.view.deleteRemovedExercise()
                        if (presenter!!.exerciseViewModels.isNullOrEmpty()) {
                            return
                        }
                        presenter!!.view.scheduleRefetch(presenter!!.selectedDay,
                                                       false)
                    }
                    if (presenter!!.countDoneExercises() == 0 &&
                        presenter!!.sessionDetails != null
                    ) {
                        presenter!!.sessionDetails!!.setPoints(0)
                    }
                    presenter!!.reloadSession()
                }
            }
            val snackbarManager: SnackbarManagerInterface = EGymApp.getSnackbarManager()
            snackbar = snackbarManager.showUndoSnackbar(this@TrackingActivity,
                                                        rootView!!, listener,
                                                        snackbarCallback)
        }

        /**
         * Undo: when exercises for the selected day are still pending sync, a refetch and a sync
         * are started. The item is then reinserted, the snackbar is dismissed with its callback
         * removed so no deletion runs, and the session reloads. A missing user id throws instead.
         */
        private fun onUndoClicked(v: View?) {
            presenter!!.swipeInProgress = false
            val selectedDayString = presenter!!.selectedDay!!.toString(DateTimeUtils.getDateFormatter())
            val detailsController = presenter!!.sessionDetailsController
            val userId = UserDataUtils.getUserId(detailsController.sessionPreferences.userAuthentication)
                ?: throw EgymClientException("hasPendingExerciesInTimeFrame was called with null userId.")
            if (detailsController.pendingExerciseDao.hasPendingExercisesInTimePeriod(
                    userId, selectedDayString, selectedDayString
                )
            ) {
                presenter!!.view.scheduleRefetch(presenter!!.selectedDay, false)
                presenter!!.syncService.startSync(true)
            }
            presenter!!.view.restoreRemovedExercise()
            presenter!!.view.dismissUndoSnackbarSilently()
            presenter!!.setBottomBarEnabled(true)
            presenter!!.reloadSession()
        }

        /**
         * A done state changed: the day's cache is invalidated, the bottom bar is updated with
         * check-all disabled, and a rating dialog may be offered for the current models.
         */
        override fun onExercisesChanged() {
            presenter!!.invalidateDayCache(presenter!!.selectedDay)
            presenter!!.updateBottomBar(false, -1,
                                      TrackingPresenter.CheckAllButtonCommand.DISABLE)
            presenter!!.view.maybeShowTrainingRating(presenter!!.exerciseViewModels,
                                                  presenter!!.sessionDetailsController)
        }

        /**
         * While a removal is pending, the bottom bar is disabled and shows done exercises out of
         * the current total, for example 2 of 5.
         */
        override fun onExerciseRemoved() {
            presenter!!.setBottomBarEnabled(false)
            val exercisesDone = presenter!!.countDoneExercises()
            val exercisesTotal = presenter!!.exerciseViewModels!!.size
            presenter!!.view.showProgress(exercisesDone, exercisesTotal)
        }

        /**
         * Opens the detail screen only for a model that carries an exercise; otherwise the click
         * is just logged.
         */
        override fun onExerciseClick(position: Int) {
            if (presenter!!.exerciseViewModels!![position].exercise != null) {
                presenter!!.view.openExerciseDetail(presenter!!.exerciseViewModels!!, position,
                                                      presenter!!.selectedDay)
            } else {
                Timber.e("Clicked on exercise item but did not find a valid exercise!")
            }
        }
    }
}
