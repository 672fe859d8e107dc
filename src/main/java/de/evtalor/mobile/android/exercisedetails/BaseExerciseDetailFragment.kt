/*
 * Defines the base fragment for one exercise detail page. It inflates a shared shell layout,
 * places the layout chosen by the concrete subclass inside its container, binds all views with
 * ButterKnife and then lets the presenter drive the screen through the contract methods below.
 * Those methods toggle visibility, fill text sections, chain image loads and animate the done
 * checkmark. Lifecycle order matters: the presenter binds after view binding, reloads the exercise
 * on every resume, saves state with the fragment and detaches after unbinding. The host activity
 * gets change callbacks through StateChangedListener and supplies view models by position through
 * its own presenter.
 */
package de.evtalor.mobile.android.exercisedetails

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.LayoutTransition
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.annotation.LayoutRes
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import butterknife.Unbinder

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

import de.evtalor.egymapp.dto.enums.EnumTypes.RestExerciseType
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.metrics.UnitConfig
import de.evtalor.mobile.android.ui.DataSource
import de.evtalor.mobile.android.ui.ImageType
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import de.evtalor.mobile.android.util.ExerciseValidationUtils
import de.evtalor.mobile.android.util.UiUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.view.EGymTextView
import de.evtalor.mobile.android.view.ExerciseDetailItemView
import de.evtalor.mobile.android.view.ExerciseImageView

import org.joda.time.LocalDate

import timber.log.Timber

/**
 * Subclasses only supply the inner layout through getLayoutResId and must assign basePresenter;
 * everything else the presenter sees is implemented here.
 */
abstract class BaseExerciseDetailFragment : Fragment(), BaseExerciseDetailContract.View {
    /**
     * Serves as the tap listener for both exercise images once showExerciseImages has handed it
     * the two views, and resetExerciseImage asks it to swap back to the start image.
     */
    private val exerciseViewSwitcher = ExerciseViewSwitcher()
    /**
     * Set in onAttach only when the host implements StateChangedListener and cleared in onDetach,
     * so the notify methods do nothing while it is null.
     */
    protected var stateChangedListener: StateChangedListener? = null
    /**
     * Set only when the host is an ExerciseDetailActivity; getExerciseViewModel returns null
     * without it.
     */
    private var detailActivity: ExerciseDetailActivity? = null

    @BindView(R.id.fragment_exercise_detail_image_start)
    lateinit var exerciseStartImageView: ExerciseImageView

    @BindView(R.id.fragment_exercise_detail_image_end)
    lateinit var exerciseEndImageView: ExerciseImageView

    @BindView(R.id.fragment_exercise_detail_button_uncheck)
    lateinit var uncheckButton: EGymTextView

    @BindView(R.id.fragment_exercise_detail_auto_tracked)
    lateinit var autoTrackedView: View

    @BindView(R.id.fragment_exercise_detail_checkmark)
    lateinit var checkmarkView: FrameLayout

    @BindView(R.id.fragment_exercise_detail_tick)
    lateinit var checkmarkViewTick: View

    @BindView(R.id.fragment_exercise_detail_button_check)
    lateinit var checkButton: EGymTextView

    @BindView(R.id.fragment_exercise_detail_button_auto)
    lateinit var autoButton: EGymTextView

    @BindView(R.id.fragment_exercise_detail_name)
    lateinit var exerciseNameTextView: EGymTextView

    @BindView(R.id.fragment_exercise_detail_description)
    lateinit var descriptionItemView: ExerciseDetailItemView
    /**
     * These item views stay null until the matching show method inflates their stub, which is why
     * onDestroyView releases only the non-null ones.
     */
    protected var deviceSetupItemView: ExerciseDetailItemView? = null
    protected var roomItemView: ExerciseDetailItemView? = null

    @BindView(R.id.exercise_details_egym_autotracked)
    lateinit var egymTrackedLaterText: EGymTextView

    @BindView(R.id.exercise_details_smart_track_root)
    lateinit var smartStartRoot: ViewGroup

    @BindView(R.id.fragment_exercise_detail_logo_egym)
    lateinit var logoEGymImageView: ImageView

    /**
     * The stub is inflated by setting it visible, after which its content is looked up through
     * rootView because the stub itself is not bound to that content.
     */
    @BindView(R.id.stub_source)
    lateinit var sourceViewStub: ViewStub

    @BindView(R.id.stub_trainer_comment)
    lateinit var trainerCommentViewStub: ViewStub
    protected var trainerCommentItemView: ExerciseDetailItemView? = null

    @BindView(R.id.stub_device_setup)
    lateinit var deviceSetupViewStub: ViewStub

    @BindView(R.id.stub_room)
    lateinit var roomViewStub: ViewStub

    @BindView(R.id.fragment_exercise_detail_scroll_view)
    lateinit var scrollView: ScrollView

    @BindView(R.id.fragment_exercise_detail_triangle)
    lateinit var checkmarkViewTriangle: View

    @BindView(R.id.fragment_exercise_detail_scroll_content)
    lateinit var scrollContent: LinearLayout

    @BindView(R.id.fragment_exercise_detail_buttons)
    lateinit var buttonsView: FrameLayout
    /**
     * Kept so that views inflated later from stubs, which ButterKnife never bound, can still be
     * found.
     */
    private lateinit var rootView: View

    protected lateinit var basePresenter: BaseExerciseDetailPresenter

    /**
     * Holds the subclass layout and is also the view that setContentVisible shows or hides as a
     * whole.
     */
    protected lateinit var contentContainer: LinearLayout

    protected lateinit var unbinder: Unbinder

    /**
     * @return the resource identifier for the layout which will be shown in main custom part.
     */
    @LayoutRes
    protected abstract fun getLayoutResId(): Int
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(R.layout.fragment_exercise_detail, container, false)
        contentContainer = rootView.findViewById(R.id.fragment_exercise_detail_container)
        // Attaching with true adds the subclass views directly to contentContainer before binding
        // runs.
        inflater.inflate(getLayoutResId(), contentContainer, true)
        unbinder = ButterKnife.bind(this, rootView)
        // A tap on empty scroll content drops focus from an open text field and closes the
        // keyboard.
        scrollContent.setOnClickListener { view: View -> hideKeyboard(view) }
        // basePresenter is lateinit and must be assigned before onCreateView. bindView runs after
        // binding so the presenter can use the views at once.
        basePresenter.bindView()
        return rootView
    }

    /**
     * Acts only when the focused view is an EditText, so taps while no field is being edited
     * change nothing; activity!! throws if the fragment is detached.
     */
    private fun hideKeyboard(view: View) {
        val activity = activity
        val currentFocus = activity!!.currentFocus
        if (currentFocus != null && currentFocus is EditText) {
            currentFocus.clearFocus()
            UiUtils.hideSoftKeyboard(activity, view)
        }
    }

    override fun onViewStateRestored(savedInstanceState: Bundle?) {
        super.onViewStateRestored(savedInstanceState)
    }

    /**
     * The presenter adds its own entries after the framework has written the fragment state.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        basePresenter.saveState(outState)
    }

    /**
     * Runs on every resume, not only the first, so the exercise is reloaded each time the page
     * returns to the foreground.
     */
    override fun onResume() {
        super.onResume()
        basePresenter.loadExercise()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is StateChangedListener) {
            this.stateChangedListener = context
        }
        if (context is ExerciseDetailActivity) {
            detailActivity = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        stateChangedListener = null
    }

    /**
     * Releases the item views before unbinding. ButterKnife's unbind clears the bound fields, and
     * that is what the isInitialized checks in late callbacks detect. The presenter is detached
     * last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        descriptionItemView.release()
        if (deviceSetupItemView != null) {
            deviceSetupItemView!!.release()
        }
        if (roomItemView != null) {
            roomItemView!!.release()
        }
        if (trainerCommentItemView != null) {
            trainerCommentItemView!!.release()
        }
        unbinder.unbind()
        basePresenter.detachView()
    }

    /**
     * The check and uncheck buttons share this handler because the presenter decides the direction
     * of the toggle; the keyboard is closed in both cases.
     */
    @OnClick(R.id.fragment_exercise_detail_button_check, R.id.fragment_exercise_detail_button_uncheck)
    fun onExerciseDoneButtonClick(view: View?) {
        basePresenter.toggleDone()
        UiUtils.hideSoftKeyboard(activity, getView())
    }

    /**
     * This hint can arrive before basePresenter is assigned, so it is only forwarded once
     * basePresenter exists.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (::basePresenter.isInitialized) {
            basePresenter.animateIfVisible(isVisibleToUser)
        }
    }

    /**
     * Returns false while the image views are not bound, which is before onCreateView or after
     * unbind, and true once the switcher was told to show the start image again.
     */
    public override fun resetExerciseImage(): Boolean {
        if (::exerciseStartImageView.isInitialized) {
            exerciseViewSwitcher.swapExerciseImage(exerciseStartImageView, false)
            return true
        }
        return false
    }

    /**
     * Reads the shared list from the host's presenter. For example, position 3 with a list of size
     * 3 fails the range check, logs the mismatch and yields null. A null list or a host that is
     * not ExerciseDetailActivity also gives null.
     */
    public override fun getExerciseViewModel(position: Int): ExerciseViewModel? {
        if (detailActivity != null) {
            val exerciseDetailPresenter = detailActivity!!.presenter
            if (exerciseDetailPresenter.exerciseViewModels != null && position >= 0 && position < exerciseDetailPresenter.exerciseViewModels.size) {
                return exerciseDetailPresenter.exerciseViewModels[position]
            } else {
                Timber.e("exercise models out of sync with fragments")
                return null
            }
        }
        return null
    }

    public override fun setCheckEnabled(visible: Boolean) {
        checkButton.isEnabled = visible
    }

    /**
     * Posting defers the scroll until pending layout work has run; the offset is a relative
     * vertical distance in pixels.
     */
    protected fun postScroll(offset: Int) {
        scrollView.post { setWeightUnitLabel(offset) }
    }

    private fun setWeightUnitLabel(offset: Int) {
        scrollView.smoothScrollBy(0, offset)
    }

    public override fun setContentVisible(checked: Boolean) {
        setViewVisible(contentContainer, checked)
    }

    public override fun setAutoTracked(tracked: Boolean) {
        setViewVisible(autoTrackedView, tracked)
    }

    public override fun setSmartStartVisible(visible: Boolean) {
        setViewVisible(smartStartRoot, visible)
    }

    public override fun setEgymTrackedTextVisible(visible: Boolean) {
        setViewVisible(egymTrackedLaterText, visible)
    }

    public override fun setEgymLogoVisible(visible: Boolean) {
        setViewVisible(logoEGymImageView, visible)
    }

    /**
     * activity!! throws if the fragment is not attached when the presenter reports the error.
     */
    public override fun showSaveError() {
        EGymApp.getSnackbarManager().showSnackbarRes(activity!!, R.string.error_saving_exercises)
    }

    /**
     * Shows a message formatted from the given string resource and its arguments
     **/
    public override fun showFormattedMessage(resId: Int, vararg formatArgs: Any) {
        // The arguments are spread into the resource's format placeholders in order.
        val errorMessage = getString(resId, *formatArgs)
        EGymApp.getSnackbarManager().showSnackbar(activity!!, errorMessage)
    }

    /**
     * Shows error message (without action) in a snackbar based on the validation result
     *
     * @param result the validation result
     */
    public override fun showValidationResult(result: ExerciseValidationUtils.ExerciseValidationResult, config: UnitConfig) { //if error message valid and set --> show in snackbar
        // When no message results from the validation result, no snackbar is shown.
        val errorMessage = ExerciseValidationUtils.getErrorMessage(result, activity, config)
        if (errorMessage != null) {
            EGymApp.getSnackbarManager().showSnackbar(activity!!, errorMessage)
        }
    }

    /**
     * The view forwards the request straight back to the presenter, so callers holding only the
     * view can trigger it.
     */
    public override fun refreshInputs(visible: Boolean) {
        basePresenter.refreshInputs(visible)
    }

    /**
     * Forwarded to the host; silently dropped while no listener is attached.
     */
    public override fun notifyExerciseDone(titleRes: Int) {
        if (stateChangedListener != null) {
            stateChangedListener!!.onExerciseDone(titleRes)
        }
    }

    public override fun notifyDataChanged() {
        if (stateChangedListener != null) {
            stateChangedListener!!.onDataChanged()
        }
    }

    /**
     * The shared buttons container is only ever made visible here, never hidden, so hiding both
     * buttons leaves an empty container in place.
     */
    public override fun setCheckButtonsVisible(enabled: Boolean) {
        setViewVisible(checkButton, enabled)
        setViewVisible(uncheckButton, enabled)
        if (enabled) {
            setViewVisible(buttonsView, true)
        }
    }

    /**
     * Transitions are installed only around these two visibility changes and removed right after,
     * so later changes elsewhere do not animate. A checked value of true shows the uncheck button
     * and hides the check button.
     */
    public override fun setButtonsState(checked: Boolean, animate: Boolean) {
        if (animate) {
            enableLayoutTransitions()
        }
        setViewVisible(checkButton, !checked)
        setViewVisible(uncheckButton, checked)
        disableLayoutTransitions()
    }

    /**
     * Reuses showDescription so the placeholder gets the same binding as a real description;
     * context!! requires the fragment to be attached.
     */
    public override fun showDescriptionPlaceholder() {
        showDescription(context!!.getString(R.string.tracking_detail_no_description_placeholder))
    }

    /**
     * The button is disabled on every call, so it only displays the text chosen in setChecked and
     * never reacts to taps.
     */
    public override fun setAutoButtonVisible(visible: Boolean) {
        autoButton.isEnabled = false
        setViewVisible(autoButton, visible)
        if (visible) {
            setViewVisible(buttonsView, true)
        }
    }

    /**
     * The margin is either the dimension resource or 0. Layout params are reassigned only when the
     * value actually differs, because setting them requests a new layout pass.
     */
    public override fun setBottomMarginVisible(visible: Boolean) {
        val layoutParams = scrollView.layoutParams as FrameLayout.LayoutParams
        val bottomMargin: Int
        if (visible) {
            bottomMargin = activity!!.resources.getDimensionPixelSize(R.dimen.exercise_detail_bottom_margin)
        } else {
            bottomMargin = 0
        }
        if (layoutParams.bottomMargin != bottomMargin) {
            layoutParams.setMargins(layoutParams.leftMargin, layoutParams.topMargin, layoutParams.rightMargin, bottomMargin)
            scrollView.layoutParams = layoutParams
        }
    }

    /**
     * Changes the auto button label and the checkmark at once with no animation;
     * setCheckmarkVisible is the animated path.
     */
    public override fun setChecked(checked: Boolean) {
        if (checked) {
            autoButton.setText(R.string.tracking_detail_exercise_auto_tracked)
        } else {
            autoButton.setText(R.string.tracking_detail_exercise_will_be_tracked)
        }
        setViewVisible(checkmarkView, checked)
        setViewVisible(checkmarkViewTick, checked)
    }

    public override fun showExerciseName(message: String) {
        exerciseNameTextView.text = message
    }

    /**
     * Binding to this fragment and the scroll view happens on every call, before the text is set.
     */
    public override fun showDescription(description: String?) {
        descriptionItemView.bind(this, scrollView)
        descriptionItemView.setBodyText(description)
    }

    /**
     * Loads images in a chain: the end URL is preloaded first, then the start image is loaded,
     * then the end image, and only after that does imagesListener hear that both are loaded. Every
     * Glide listener returns false so Glide still handles the result normally, and failures end
     * the chain without notifying imagesListener.
     */
    public override fun showExerciseImages(startImageUrl: String?,
                                           endImageUrl: String?,
                                           exerciseType: RestExerciseType,
                                           imagesListener: BaseExerciseDetailPresenter.ExerciseImagesListener?) {
        // Last link: runs after the end image is in its view and tells the presenter that both
        // images are ready.
        val endImageDownloadListener: RequestListener<Any> = object : RequestListener<Any> {
            override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                if (imagesListener != null) {
                    imagesListener.onExerciseImagesLoaded()
                }
                return false
            }

            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                return false
            }
        }
        // Second link: once the start image is shown, loads the end image. The bound check is
        // needed because the callback can arrive after the views were unbound.
        val startImageDownloadListener: RequestListener<Any> = object : RequestListener<Any> {
            override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                if (this@BaseExerciseDetailFragment::exerciseEndImageView.isInitialized) {
                    exerciseEndImageView.loadExerciseImage(endImageUrl,
                            exerciseType,
                            false,
                            endImageDownloadListener)
                }
                return false
            }

            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                return false
            }
        }
        // First link: fires when the preload of the end URL finishes and then starts loading the
        // start image.
        val defaultImagesDownloadListener: RequestListener<Any> = object : RequestListener<Any> {
            override fun onResourceReady(resource: Any?, model: Any?, target: Target<Any>?, dataSource: com.bumptech.glide.load.DataSource?, isFirstResource: Boolean): Boolean {
                if (this@BaseExerciseDetailFragment::exerciseStartImageView.isInitialized) {
                    exerciseStartImageView.loadExerciseImage(startImageUrl,
                            exerciseType,
                            true,
                            startImageDownloadListener)
                }
                return false
            }

            override fun onLoadFailed(exception: GlideException?, model: Any?, target: Target<Any>?, isFirstResource: Boolean): Boolean {
                return false
            }
        }
        // Both views share one listener, so a tap on either image goes to the switcher.
        exerciseViewSwitcher.startImageView = exerciseStartImageView
        exerciseViewSwitcher.endImageView = exerciseEndImageView
        val onImageTapListener: View.OnClickListener = exerciseViewSwitcher
        exerciseViewSwitcher.startImageView.setOnClickListener(onImageTapListener)
        exerciseViewSwitcher.endImageView.setOnClickListener(onImageTapListener)
        // The default image shows until the chain replaces it, and it is all that is shown for the
        // early exits below.
        exerciseStartImageView.showDefaultImage()
        val imageUrl = Utils.buildImageUrl(endImageUrl,
                ImageType.EXERCISE,
                exerciseEndImageView.imageSize)
        // EGYM_CIRCLE exits after the default image and tap listeners are set, before any remote
        // request.
        if (exerciseType == RestExerciseType.EGYM_CIRCLE) { //do not load any remote images for EGYM circle
            return
        }
        // A null URL means the preload never starts, so neither image is loaded and imagesListener
        // is never called.
        if (imageUrl != null) {
            // preloading the end image first, then the start and end images are loaded one after another
            Glide.with(exerciseEndImageView)
                    .load(imageUrl)
                    .listener(defaultImagesDownloadListener as RequestListener<Drawable>)
                    .preload()
        }
    }

    /**
     * Making the stub visible inflates the source row; its label and left icon both come from the
     * given data source.
     */
    public override fun bindDataSource(dataSource: DataSource) {
        sourceViewStub.visibility = View.VISIBLE
        val sourceLabel: EGymTextView = rootView.findViewById(R.id.exercise_detail_source_label)
        sourceLabel.setText(dataSource.labelResId)
        sourceLabel.setCompoundDrawablesWithIntrinsicBounds(dataSource.iconResId, 0, 0, 0)
    }

    /**
     * The trainer comment, room and device setup sections follow the same steps: inflate the stub,
     * find the item view, bind it to the scroll view, set the text and start collapsed. Storing
     * the item view lets onDestroyView release it.
     */
    public override fun showTrainerComment(text: String) {
        trainerCommentViewStub.visibility = View.VISIBLE
        trainerCommentItemView = rootView.findViewById(R.id.fragment_exercise_detail_trainer_comment)
        trainerCommentItemView!!.bind(this, scrollView)
        trainerCommentItemView!!.setBodyText(text)
        trainerCommentItemView!!.collapse()
    }

    public override fun showRoom(text: String) {
        roomViewStub.visibility = View.VISIBLE
        roomItemView = rootView.findViewById(R.id.fragment_exercise_detail_room)
        roomItemView!!.bind(this, scrollView)
        roomItemView!!.setBodyText(text)
        roomItemView!!.collapse()
    }

    public override fun showDeviceSetup(description: String) {
        deviceSetupViewStub.visibility = View.VISIBLE
        deviceSetupItemView = rootView.findViewById(R.id.fragment_exercise_detail_device_setup)
        deviceSetupItemView!!.bind(this, scrollView)
        deviceSetupItemView!!.setBodyText(description)
        deviceSetupItemView!!.collapse()
    }

    override fun enableLayoutTransitions() {
        // Installing LayoutTransitions makes later visibility changes in these containers animate.
        // disableLayoutTransitions removes them again.
        buttonsView.layoutTransition = LayoutTransition()
        scrollContent.layoutTransition = LayoutTransition()
    }

    /**
     * Called at the end of setButtonsState, so visibility changes made later are immediate again.
     */
    override fun disableLayoutTransitions() {
        buttonsView.layoutTransition = null
        scrollContent.layoutTransition = null
    }

    /**
     * With animate set, checking shows the container and waits for layout to slide the triangle in
     * and pop the tick, while unchecking fades the container out before hiding it. Without
     * animate, both views switch at once.
     */
    public override fun setCheckmarkVisible(checked: Boolean, animate: Boolean) {
        if (animate) {
            if (checked) {
                setViewVisible(checkmarkView, true)
                checkmarkViewTriangle.viewTreeObserver.addOnGlobalLayoutListener(
                        object : ViewTreeObserver.OnGlobalLayoutListener {
                            override fun onGlobalLayout() {
                                // Removed on the first callback so the animation runs once per
                                // call and not on every later layout.
                                checkmarkViewTriangle.viewTreeObserver.removeOnGlobalLayoutListener(this)
                                val animatorTriangle: ObjectAnimator
                                val animatorCheckmark: ObjectAnimator
                                val animatorSet = AnimatorSet()
                                // The triangle needs a measured height, which is why this waits
                                // for layout. For example, a height of 40 px starts it at -40 and
                                // it slides down to 0 over 300 ms.
                                ViewCompat.setTranslationY(checkmarkViewTriangle,
                                        -checkmarkViewTriangle
                                                .height
                                                .toFloat())
                                animatorTriangle = ObjectAnimator.ofFloat(checkmarkViewTriangle,
                                        View.TRANSLATION_Y,
                                        0F)
                                animatorTriangle.setInterpolator(AccelerateDecelerateInterpolator())
                                animatorTriangle.setDuration(300L)
                                animatorTriangle.start()
                                // The tick fades and scales from 0 to 1, starting 100 ms after the
                                // triangle, and is made visible only once its animator starts.
                                val fadeIn = PropertyValuesHolder.ofFloat(View.ALPHA, 0F, 1F)
                                val scaleX = PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f)
                                val scaleY = PropertyValuesHolder.ofFloat(View.SCALE_Y, 0f, 1f)
                                animatorCheckmark = ObjectAnimator.ofPropertyValuesHolder(checkmarkViewTick,
                                        fadeIn,
                                        scaleX,
                                        scaleY)
                                animatorCheckmark.startDelay = 100L
                                animatorCheckmark.setDuration(300L)
                                animatorCheckmark.addListener(object : AnimatorListenerAdapter() {
                                    override fun onAnimationStart(animation: Animator) {
                                        setViewVisible(checkmarkViewTick, true)
                                    }
                                })
                                animatorCheckmark.start()
                                animatorSet.playTogether(animatorTriangle, animatorCheckmark)
                                animatorSet.start()
                            }
                        })
            } else {
                // Fades the whole checkmark area from opaque to transparent over 300 ms before
                // hiding it.
                val animator = ObjectAnimator.ofFloat(checkmarkView,
                        View.ALPHA,
                        1F,
                        0F)
                animator.setDuration(300L)
                animator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // the view may already be unbound when the animation ends
                        if (this@BaseExerciseDetailFragment::checkmarkView.isInitialized) {
                            checkmarkView.alpha = 1F
                            setViewVisible(checkmarkView, false)
                            setViewVisible(checkmarkViewTick, false)
                        }
                    }
                })
                animator.start()
            }
        } else {
            setViewVisible(checkmarkView, checked)
            setViewVisible(checkmarkViewTick, checked)
        }
    }

    /**
     * Callbacks from the fragment to its host about state changes
     */
    interface StateChangedListener {
        /**
         * Notification for activity that the exercise was marked done.
         */
        fun onExerciseDone(position: Int)

        /**
         * Notification for activity that the exercise data changed.
         */
        fun onDataChanged()
    }

    /**
     * Chooses the concrete fragment from the exercise type: STRENGTH, EGYM_CIRCLE and EGYM_MACHINE
     * get SetExerciseDetailFragment, and every other type gets DurationExerciseDetailFragment. The
     * arguments are passed under fixed keys. exercise!! throws when the view model holds no
     * exercise.
     */
    companion object {
        @JvmStatic
        fun newInstance(exerciseViewModel: ExerciseViewModel,
                        selectedDate: LocalDate?,
                        position: Int,
                        exerciseEditable: Boolean): BaseExerciseDetailFragment {
            val exercise = exerciseViewModel.exercise
            var fragment: BaseExerciseDetailFragment
            when (exercise!!.getExerciseType()) {
                RestExerciseType.STRENGTH -> fragment = SetExerciseDetailFragment()
                RestExerciseType.EGYM_CIRCLE -> fragment = SetExerciseDetailFragment()
                RestExerciseType.EGYM_MACHINE -> fragment = SetExerciseDetailFragment()
                else -> fragment = DurationExerciseDetailFragment()
            }
            val arguments = Bundle()
            arguments.putParcelable("exercise", exerciseViewModel)
            arguments.putInt("fragmentPosition", position)
            arguments.putSerializable("date", selectedDate)
            arguments.putBoolean("exerciseEditable", exerciseEditable)
            fragment.setArguments(arguments)
            return fragment
        }

        /**
         * Ignores null views and writes visibility only when it changes. Hidden views use GONE, so
         * they take up no space in the layout.
         */
        @JvmStatic
        protected fun setViewVisible(view: View?, visible: Boolean) {
            if (view != null) {
                if (visible && view.visibility != View.VISIBLE) {
                    view.visibility = View.VISIBLE
                } else if (!visible && view.visibility != View.GONE) {
                    view.visibility = View.GONE
                }
            }
        }
    }
}
