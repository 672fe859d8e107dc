package de.evtalor.mobile.android.ui.viewholder;

import android.view.View;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemState;
import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableItemViewHolder;

import de.evtalor.mobile.android.EGymApp;

/**
 * Exercise row for expandable lists; the drag handle is always hidden because drag is disabled.
 */
public class ExerciseViewHolder
        extends SwipeableDraggableExerciseViewHolder
        implements ExpandableItemViewHolder {

    private final ExpandableItemState expandState = new ExpandableItemState();

    public ExerciseViewHolder(View itemView) {
        super(itemView, false);
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Always reports no expand flags.
     */
    @Override
    public final int getExpandStateFlags() {

        return 0;
    }

    @Override
    public final void setExpandStateFlags(int expandState) {
        // needed to be overridden with empty implementation, as ExpandableItemViewHolder specifies
    }

    /**
     * The state object the expandable list manager expects; this row keeps no expand flags in it.
     */
    @Override
    public final ExpandableItemState getExpandState() {
        return expandState;
    }
}
