/*
 * Backs an editable exercise list in a RecyclerView, with drag-to-reorder and optional
 * swipe-left-to-delete. The exercises list is owned and changed in place by this adapter. Rows are
 * reordered inside it while dragging, and a finished drag is reported through the callbacks. A
 * left swipe is turned into a SwipeLeftResultAction, which tracks the removal, deletes the row and
 * reports the new count. Drag and swipe hit-testing share isDragHandleHit, so a touch on the drag
 * handle starts a drag and never a swipe.
 */
package de.evtalor.mobile.android.template_edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.RecyclerView
import com.h6ah4i.android.widget.advrecyclerview.draggable.DraggableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.draggable.ItemDraggableRange
import com.h6ah4i.android.widget.advrecyclerview.swipeable.SwipeableItemAdapter
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultAction
import com.h6ah4i.android.widget.advrecyclerview.swipeable.action.SwipeResultActionRemoveItem
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.viewholder.SwipeableDraggableExerciseViewHolder
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel
import de.evtalor.mobile.android.util.UiUtils
import javax.inject.Inject

/**
 * Reorders and deletes items in place in the exercises list it was given, so the caller sees the
 * changes in its own list.
 */
class TemplateEditAdapter internal constructor(private var exercises: ArrayList<ExerciseViewModel>, private val context: Context, private val swipeEnabled: Boolean, private val callbacks: TemplateItemCallbacks) : RecyclerView.Adapter<RecyclerView.ViewHolder>(), DraggableItemAdapter<RecyclerView.ViewHolder>, SwipeableItemAdapter<RecyclerView.ViewHolder> {
    private val inflater: LayoutInflater

    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * Receivers for user edits: positions are adapter positions at the time of the event, and the
     * selection callback gets the live list, not a copy.
     */
    internal interface TemplateItemCallbacks {
        fun onItemMoved(startPosition: Int, toPosition: Int)
        fun onExerciseSelected(exercises: ArrayList<ExerciseViewModel>, position: Int)
        fun onExerciseCountChanged(count: Int)
    }

    /**
     * Injection runs first so eventTracker is set before any swipe action uses it; stable ids make
     * getItemId part of RecyclerView's contract.
     */
    init {
        EGymApp.applicationComponent.inject(this)
        inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        setHasStableIds(true)
    }

    /**
     * The click listener reads adapterPosition when the click happens instead of capturing
     * position, because drags and removals shift rows after binding.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as SwipeableDraggableExerciseViewHolder).bindExercise(exercises[position], context, inflater)
        holder.setRootClickListener(View.OnClickListener { v ->
            val clickedPosition = holder.adapterPosition
            if (clickedPosition != RecyclerView.NO_POSITION) onExerciseClicked(clickedPosition, v)
        })
        // Rebound holders start unslid, so a recycled holder never shows the previous row's swipe
        // offset.
        holder.swipeItemHorizontalSlideAmount = 0.0f
    }

    /**
     * Type 0 and 1 map to the neutral and left-swipe drawables; any other type passes 0, which
     * clears the container background.
     */
    override fun onSetSwipeBackground(holder: RecyclerView.ViewHolder, position: Int, type: Int) {
        val actionBackgroundResId = when (type) {
            // neutral background
            0 -> R.drawable.background_training_item_swipe_neutral
            // background while swiping left
            1 -> R.drawable.background_training_item_swipe_left
            else -> 0
        }
        (holder as SwipeableDraggableExerciseViewHolder).swipeableContainerView.setBackgroundResource(actionBackgroundResId)
    }

    override fun onCheckCanStartDrag(holder: RecyclerView.ViewHolder, position: Int, x: Int, y: Int): Boolean {
        return isDragHandleHit(holder as SwipeableDraggableExerciseViewHolder, x, y)
    }

    /**
     * Both conditions must hold: swiping is off entirely when swipeEnabled is false, and a touch
     * on the drag handle is left to drag.
     */
    override fun onGetSwipeReactionType(holder: RecyclerView.ViewHolder, position: Int, x: Int, y: Int): Int {
        // 2 allows swiping to the left, 0 allows no swipe
        return if (swipeEnabled && !isDragHandleHit(holder as SwipeableDraggableExerciseViewHolder, x, y)) 2 else 0
    }

    private fun onExerciseClicked(adapterPosition: Int, v: View) {
        callbacks.onExerciseSelected(exercises, adapterPosition)
    }

    override fun getItemCount(): Int {
        return exercises.size
    }

    /**
     * Because stable ids are on, each exercise id must be unique within the list.
     */
    override fun getItemId(position: Int): Long {
        return exercises[position].id
    }

    /**
     * Moves the touch point into the root layout's coordinates, counting its translation with the
     * 0.5 rounding; e.g. left 16 and translationX 10.6 give rootLeft 27, so x 40 is tested as 13
     * against the handle.
     */
    private fun isDragHandleHit(holder: SwipeableDraggableExerciseViewHolder, x: Int, y: Int): Boolean {
        val root = holder.rootLayout
        val dragHandler = holder.dragHandler
        val rootLeft = root.left + (ViewCompat.getTranslationX(root) + 0.5f).toInt()
        val rootTop = root.top + (ViewCompat.getTranslationY(root) + 0.5f).toInt()
        return UiUtils.isPointInsideView(dragHandler, x - rootLeft, y - rootTop)
    }

    /**
     * Remove-then-insert moves one element: [A,B,C,D] from 0 to 2 becomes [B,C,A,D].
     */
    override fun onMoveItem(fromPosition: Int, toPosition: Int) {
        if (fromPosition == toPosition) {
            return
        }
        val exerciseViewModel = exercises.removeAt(fromPosition)
        exercises.add(toPosition, exerciseViewModel)
    }

    /**
     * The list is already reordered by onMoveItem; only a drag with a true result is reported, but
     * the views are always refreshed.
     */
    override fun onItemDragFinished(fromPosition: Int, toPosition: Int, result: Boolean) {
        if (result) {
            callbacks.onItemMoved(fromPosition, toPosition)
        }
        notifyDataSetChanged()
    }

    override fun onItemDragStarted(position: Int) {
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.listitem_tracking_exercise, parent, false)
        return SwipeableDraggableExerciseViewHolder(view, swipeEnabled)
    }

    /**
     * Result 1 and any unlisted result return null, so no action runs and the row stays.
     */
    override fun onSwipeItem(holder: RecyclerView.ViewHolder, position: Int, result: Int): SwipeResultAction? {
        when (result) {
            // swipe canceled
            1 -> return null
            // swiped to the left
            2 -> return SwipeLeftResultAction(this, position)
        }

        return null
    }

    override fun onSwipeItemStarted(holder: RecyclerView.ViewHolder, position: Int) {
        notifyDataSetChanged()
    }

    /**
     * Null sets no range limit, so every row can be dragged; onCheckCanDrop likewise accepts every
     * target.
     */
    override fun onGetItemDraggableRange(holder: RecyclerView.ViewHolder, position: Int): ItemDraggableRange? {
        return null
    }

    override fun onCheckCanDrop(fromPosition: Int, toPosition: Int): Boolean {
        return true
    }
    /**
     * Holds the adapter only until onCleanUp() clears it, so onPerformAction() must run first. Position is the one
     * passed to onSwipeItem.
     */
    internal class SwipeLeftResultAction(private var adapter: TemplateEditAdapter?, private val position: Int) : SwipeResultActionRemoveItem() {

        /**
         * Reads the exercise before removing it, since after removeAt the same position holds the
         * next row; e.g. with 5 rows, swiping position 2 tracks that row, removes it and reports a
         * count of 4.
         */
        public override fun onPerformAction() {
            super.onPerformAction()
            val exercisesNotRemoved = adapter!!.exercises[position].exercise

            adapter!!.eventTracker.tracker.sendEvent(TrackerEnums.TrackerCategory.TEMPLATE_USER_EXERCISE_REMOVED, exercisesNotRemoved!!.generalExerciseId!!.toString(), null)
            adapter!!.exercises.removeAt(position)
            adapter!!.notifyItemRemoved(position)
            adapter!!.callbacks.onExerciseCountChanged(adapter!!.exercises.size)
        }

        /**
         * Dropping the adapter lets it be collected once the swipe animation ends.
         */
        public override fun onCleanUp() {
            super.onCleanUp()
            adapter = null
        }
    }
}
