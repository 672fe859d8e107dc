/*
 * Shows an exercise's sets as rows in a container and keeps those rows in step with the
 * presenter's exercise view model. onCreate injects and attaches the presenter, and onCreateView
 * asks it to bind once the base class has built the root view. User actions (the add button,
 * removing a row, picking a type in the dialog) change the model's set list first. They then call
 * back through presenter.setExerciseView to add or remove rows and relayout, and finally mark the
 * data as changed. Set positions start at 1, so a set at position p lives at index p - 1 in both
 * setContainer and setItemViews.
 */
package de.evtalor.mobile.android.exercisedetails

import android.animation.LayoutTransition
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import butterknife.BindView
import butterknife.OnClick
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.metrics.MeasurementType
import de.evtalor.mobile.android.ui.SetType
import de.evtalor.mobile.android.ui.listener.FocusedViewTextWatcher
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import de.evtalor.mobile.android.util.ExerciseUtils
import de.evtalor.mobile.android.util.NumberUtils
import de.evtalor.mobile.android.util.UiUtils
import de.evtalor.mobile.android.utils.toRestSetType
import de.evtalor.mobile.android.view.EGymTextView
import de.evtalor.mobile.android.view.ExerciseSetItemView
import javax.inject.Inject

class SetExerciseDetailFragment : BaseExerciseDetailFragment(),
        SetExerciseDetailContract.View,
        SetTypeDialogFragment.OnSetTypeChangedListener,
        ExerciseSetItemView.DataChangedListener {

    /**
     * Filled by the application component in onCreate; every later use asserts it with !!, so no
     * other method may run before onCreate.
     */
    @JvmField @Inject var presenter: SetExerciseDetailPresenter? = null
    private var setTypeDialog: SetTypeDialogFragment? = null
    /**
     * When non-null, addSet reuses this row and the ViewHolder stored in its tag instead of
     * inflating a new row.
     */
    private var cachedRowView: View? = null
    /**
     * Holds one item view per set row, in the same order as the children of setContainer, so
     * removals can use one index for both.
     */
    private val setItemViews: MutableList<ExerciseSetItemView> = ArrayList()

    override fun getLayoutResId(): Int = R.layout.fragment_exercise_detail_set

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Injection has to come first, because presenter is null until the component fills it.
        EGymApp.applicationComponent.inject(this)
        basePresenter = presenter!!

        setTypeIconColor = ContextCompat.getColor(requireContext(), R.color.bg100)
        setTypeSecondaryIconColor = ContextCompat.getColor(requireContext(), R.color.bg050)
        // The presenter reads the fragment arguments before the view is attached to it.
        basePresenter!!.onCreate(arguments)
        presenter!!.attachView(this, savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = super.onCreateView(inflater, container, savedInstanceState)

        // Runs after super.onCreateView returns, so the view callbacks that binding triggers find
        // the layout already built.
        presenter!!.bindView()

        return root
    }

    @OnClick(R.id.exercise_set_add_button)
    fun onAddNewSetButtonClick(view: View) {
        UiUtils.hideSoftKeyboard(activity, view)

        val targetSet: RestMobileExerciseSetDTO
        val viewModel = presenter!!.exerciseViewModel
        val isTrainedExercise: Boolean

        // With existing sets, the new set copies the last one and counts as trained, which makes
        // addSet animate the row. For example, a last set of 10 reps and 40.0 weight gives a new
        // set of 10 reps and 40.0, and a null weight becomes 0.0. With no sets, a fresh set of the
        // presenter's type is built and added without animation.
        if (viewModel.getSetCount() > 0) {
            targetSet = RestMobileExerciseSetDTO()
            val lastSet = viewModel.getLastSet()

            // New sets copy the last set's values, falling back to defaults
            targetSet.setType = lastSet?.setType ?: viewModel.getSetType().toRestSetType()
            targetSet.numberOfReps = lastSet?.numberOfReps ?: 15
            targetSet.weight = lastSet?.weight ?: 0.0
            targetSet.duration = lastSet?.duration ?: ExerciseUtils.DEFAULT_SET_DURATION
            isTrainedExercise = true
        } else {
            targetSet = ExerciseViewModel.createSet(presenter!!.setType)
            isTrainedExercise = false
        }
        // The set goes into the model before the row is added, so the model and the rows hold the
        // same count when updateLayout renumbers them.
        viewModel.exercise!!.sets.add(targetSet)

        presenter!!.setExerciseView.addSet(targetSet, isTrainedExercise, presenter!!.weightEditable)
        // Every row is renumbered and its remove button and bottom line refreshed, because the
        // last row has changed.
        presenter!!.setExerciseView.updateLayout(true,
                presenter!!.editable,
                presenter!!.sourceVisible,
                presenter!!.isSetRemovalHidden())
        presenter!!.setExerciseView.scrollBySetHeight()
        presenter!!.markChanged()
    }

    /**
     * setPosition is 1-based: removing set 3 drops index 2 from the model, the container and
     * setItemViews. Any exception along the way ends in the save error instead of a crash.
     */
    override fun onSetRemoved(setPosition: Int) {
        try {
            val viewModel = presenter!!.exerciseViewModel
            viewModel.exercise?.sets?.removeAt(setPosition - 1)
            presenter!!.setExerciseView.removeSet(setPosition)
            presenter!!.setExerciseView.updateLayout(true,
                    presenter!!.editable,
                    presenter!!.sourceVisible,
                    presenter!!.isSetRemovalHidden())
            presenter!!.markChanged()
        } catch (e: Exception) {
            presenter!!.setExerciseView.showSaveError()
        }

    }

    override fun onSetChanged() {
        presenter!!.markChanged()
    }

    @OnClick(R.id.exercise_set_type_label)
    fun onClick(view: View) {
        presenter!!.setExerciseView.showTypeDialog(presenter!!.setType)
    }

    /**
     * The dialog is created once and reused, with this fragment as its listener so the choice
     * arrives in onSetTypeChanged. The cast means the fragment must be hosted in an
     * AppCompatActivity.
     */
    override fun showTypeDialog(currentType: SetType) {
        if (setTypeDialog == null) {
            setTypeDialog = SetTypeDialogFragment.newInstance()
            setTypeDialog!!.listener = this
        }
        setTypeDialog!!.selectedType = currentType
        val ft = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
        ft.add(setTypeDialog!!, SetExerciseDetailFragment::class.java.toString())
        ft.commit()
    }

    /**
     * Enables layout animations on labels and set rows. disableLayoutTransitions removes them again.
     */
    override fun enableLayoutTransitions() {
        labelsLayout.layoutTransition = LayoutTransition()
        setContainer.layoutTransition = LayoutTransition()
    }

    override fun disableLayoutTransitions() {
        labelsLayout.layoutTransition = null
        setContainer.layoutTransition = null
    }

    /**
     * Transitions are switched on only for trained sets and always switched off at the end, so
     * rows loaded in bulk appear without animation.
     */
    override fun addSet(set: RestMobileExerciseSetDTO, trained: Boolean, weightEditable: Boolean) {
        if (trained) {
            enableLayoutTransitions()
        }

        val newItemView = ExerciseSetItemView(activity, this, set, weightEditable)

        // Either reuses the cached row or inflates a new one, storing its ViewHolder as the tag so
        // that the next line can read it back on both paths.
        val rowView = cachedRowView ?: run {
            val rowView = LayoutInflater.from(setContainer.context).inflate(R.layout.listitem_exercise_detail_set, setContainer, false)
            newItemView.viewHolder = newItemView.ViewHolder(rowView)
            rowView.tag = newItemView.viewHolder

            return@run rowView
        }
        newItemView.viewHolder = rowView.tag as ExerciseSetItemView.ViewHolder

        // Each of the two fields gets its own watcher, tied to that field and to this row's item
        // view.
        newItemView.viewHolder.typeEditTextView.addTextChangedListener(FocusedViewTextWatcher<Number>(newItemView.viewHolder.typeEditTextView, newItemView))
        newItemView.viewHolder.weightEditTextView.addTextChangedListener(FocusedViewTextWatcher<Number>(newItemView.viewHolder.weightEditTextView, newItemView))

        ExerciseSetItemView.setViewVisible(newItemView.viewHolder.weightLayout, newItemView.hasWeight)

        // Decimal filters come from the unit configuration for exercise weight and are applied
        // only when the row shows a weight.
        if (newItemView.hasWeight) {
            NumberUtils.applyDecimalFilters(newItemView.viewHolder.weightEditTextView,
                    newItemView.unitConfig.getConfig(MeasurementType.EXERCISE_WEIGHT))
        }

        newItemView.refresh()
        // Position 1 goes to child index 0, and the row fills the container's width.
        setContainer.addView(rowView, newItemView.position - 1, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT))
        setItemViews.add(newItemView)
        disableLayoutTransitions()
    }

    /**
     * Animation is on only for API 19 (KITKAT) and later. The same index is removed from both the
     * container and setItemViews so they stay aligned.
     */
    override fun removeSet(setPosition: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            enableLayoutTransitions()
        }
        setContainer.removeViewAt(setPosition - 1)
        setItemViews.removeAt(setPosition - 1)
        disableLayoutTransitions()
    }

    /**
     * Numbers the rows from 1 in list order and applies editability, remove-button visibility and
     * the bottom line to each one. When animateCheckmark is set, the header delete placeholder
     * changes while the container transitions are on. On API 19 and later, each row's values
     * layout keeps a transition only around its own remove-button change.
     */
    override fun updateLayout(animateCheckmark: Boolean,
                              editable: Boolean,
                              showLineForLast: Boolean,
                              removeHidden: Boolean) {
        if (animateCheckmark) {
            enableLayoutTransitions()
        }

        setViewVisible(deleteLayout, !removeHidden)

        disableLayoutTransitions()

        var i = 1

        for (item in setItemViews) {
            item.clearFocus()
            item.setSetNumber(i)
            if (animateCheckmark) {
                if (item.viewHolder.valuesLayout.layoutTransition == null) {
                    item.viewHolder.valuesLayout.layoutTransition = LayoutTransition()
                }
            }
            ExerciseSetItemView.setViewVisible(item.viewHolder.removeLayout, !removeHidden)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && animateCheckmark) {
                item.viewHolder.valuesLayout.layoutTransition = null
            }
            item.setEditable(editable)
            // Only the last row of a non-editable list may drop its bottom line
            val showBottomLine = !showLineForLast || i < setItemViews.size || editable
            // Example: with three rows, showLineForLast true and not editable, rows 1 and 2 get
            // the line and row 3 gets background 0. With editable true, all three keep the line.
            if (showBottomLine) {
                item.viewHolder.rootView.setBackgroundResource(R.drawable.background_line_bottom)
            } else {
                item.viewHolder.rootView.setBackgroundResource(0)
            }
            i++
        }
    }

    /**
     * The label is clickable only when editable. It uses the primary icon and color when editable
     * and the secondary icon and color otherwise.
     */
    override fun updateTypeLabels(editable: Boolean, type: SetType) {
        typeLayout.isClickable = editable
        if (editable) {
            UiUtils.setDrawableAndTextColor(context, typeTextView, type.iconResId, setTypeIconColor)
        } else {
            UiUtils.setDrawableAndTextColor(context, typeTextView, type.iconSecondaryResId, setTypeSecondaryIconColor)
        }
    }

    /**
     * Callback from the type dialog: stores the type on the presenter, relabels the header and
     * every row, refreshes the label colors and marks the data as changed.
     */
    override fun onSetTypeChanged(setType: SetType) {
        presenter!!.setType = setType
        presenter!!.setExerciseView.setSetType(setType)
        presenter!!.setExerciseView.updateTypeLabels(presenter!!.editable, setType)
        presenter!!.markChanged()
    }

    /**
     * The header shows the type's label and icon, and every existing row is switched to the new
     * type as well.
     */
    override fun setSetType(setType: SetType) {
        typeTextView.setText(setType.labelResId)
        typeTextView.setCompoundDrawablesWithIntrinsicBounds(setType.iconResId, 0, 0, 0)

        for (item in setItemViews) {
            item.setType(setType)
        }
    }

    /**
     * Scrolls by the height of one set row, so a row just added at the bottom comes into view.
     */
    override fun scrollBySetHeight() {
        postScroll(ExerciseSetItemView.getItemHeight(getContext()))
    }

    /**
     * Empties the container and setItemViews together so the two stay aligned.
     */
    override fun clearSetViews() {
        setContainer.removeAllViews()
        setItemViews.clear()
    }

    override fun setWeightLabelVisible(enabled: Boolean) {
        setViewVisible(weightLayout, enabled)
    }

    /**
     * x is passed to setText(Int), so it must be a string resource id.
     */
    override fun setWeightUnitLabel(x: Int) {
        weightTextView.setText(x)
    }

    override fun setAddSetVisible(enabled: Boolean) {
        setViewVisible(addNewSetButton, enabled)
    }

    /**
     * Sets the model's changed flag, for example back to false once loading the rows is done.
     */
    override fun setDataChanged(changed: Boolean) {
        presenter!!.exerciseViewModel.hasChanged = changed
    }

    @BindView(R.id.exercise_set_container)
    lateinit var setContainer: LinearLayout

    @BindView(R.id.exercise_set_labels)
    lateinit var labelsLayout: LinearLayout

    @BindView(R.id.exercise_set_add_button)
    lateinit var addNewSetButton: FrameLayout

    @BindView(R.id.exercise_set_delete_label_placeholder)
    lateinit var deleteLayout: FrameLayout

    @BindView(R.id.exercise_set_type_label)
    lateinit var typeLayout: FrameLayout

    @BindView(R.id.exercise_set_weight_label)
    lateinit var weightLayout: FrameLayout

    @BindView(R.id.exercise_set_type_label_text)
    lateinit var typeTextView: EGymTextView

    @BindView(R.id.exercise_set_weight_label_text)
    lateinit var weightTextView: EGymTextView

    /**
     * These live in the companion object, so every instance of the fragment shares them and each
     * onCreate overwrites them.
     */
    companion object {

        // Icon colors of the set type label, resolved in onCreate
        private var setTypeIconColor: Int = 0
        private var setTypeSecondaryIconColor: Int = 0
    }
}
