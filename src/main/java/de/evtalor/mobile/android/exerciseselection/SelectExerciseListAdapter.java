/*
 * Feeds an expandable RecyclerView from a list of header view models: each header is a group, and
 * the entries of its items list are its children, read as exercise view models. Counts, ids and
 * bindings all index into the same headers list given to the constructor, so that list must not
 * change without the adapter being told. Group rows show the header title and an arrow whose
 * rotation follows the holder's expand state flags. Child rows are bound to their exercise and
 * wired to the shared selection listener.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;

import androidx.recyclerview.widget.RecyclerView;

import com.h6ah4i.android.widget.advrecyclerview.utils.AbstractExpandableItemAdapter;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.listener.ExerciseSelectedListener;
import de.evtalor.mobile.android.ui.viewholder.ExerciseViewHolder;
import de.evtalor.mobile.android.ui.viewholder.ExpandableListHeaderViewHolder;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.ui.viewmodel.ExpandableListHeaderViewModel;

import java.util.List;

public class SelectExerciseListAdapter extends AbstractExpandableItemAdapter {

    private ExerciseSelectedListener selectedListener;
    /**
     * Only the caller's reference is stored, so every count, id and bind call reads the caller's
     * list as it is at that moment.
     */
    private List<ExpandableListHeaderViewModel> headers;
    private LayoutInflater inflater;
    private Context context;

    public SelectExerciseListAdapter(Context context, ExerciseSelectedListener selectedListener, List<ExpandableListHeaderViewModel> headers) {
        // Stable ids are declared, with group ids taken from positions and child ids from the
        // exercises (see getGroupId and getChildId).
        setHasStableIds(true);

        this.selectedListener = selectedListener;
        this.headers = headers;
        this.context = context;

        // Fetched once and reused to inflate every row; it is also handed to each child holder on
        // bind.
        inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getGroupCount() {
        return headers.size();
    }

    @Override
    public int getChildCount(int groupPosition) {
        return headers.get(groupPosition).items.size();
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // The cast requires every item under a header to be an ExerciseViewModel; any other type
        // throws ClassCastException here and in onBindChildViewHolder.
        return ((ExerciseViewModel) headers.get(groupPosition).items.get(childPosition)).getId();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group ids are positions, so a header keeps its id only while it stays at the same index.
        return groupPosition;
    }

    @Override
    public RecyclerView.ViewHolder onCreateChildViewHolder(ViewGroup parent, int viewType) {
        // With attachToRoot false, the RecyclerView attaches the row itself and parent only
        // supplies layout params.
        final View v = inflater.inflate(R.layout.listitem_tracking_exercise, parent, false);
        return new ExerciseViewHolder(v);
    }

    @Override
    public RecyclerView.ViewHolder onCreateGroupViewHolder(ViewGroup parent, int viewType) {
        final View v = inflater.inflate(R.layout.header_expandable_list, parent, false);
        return new ExpandableListHeaderViewHolder(v);
    }

    @Override
    public void onBindChildViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int childPosition, int viewType) {
        ExerciseViewHolder viewHolder = (ExerciseViewHolder) holder;
        ExpandableListHeaderViewModel groupItem = headers.get(groupPosition);
        ExerciseViewModel childItem = (ExerciseViewModel) groupItem.items.get(childPosition);

        viewHolder.bindExercise(childItem, context, inflater);
        // The listener is set on every bind because holders are recycled between children.
        viewHolder.setExerciseSelectedListener(selectedListener);
    }

    @Override
    public void onBindGroupViewHolder(RecyclerView.ViewHolder holder, int groupPosition, int viewType) {
        ExpandableListHeaderViewHolder groupHolder = (ExpandableListHeaderViewHolder)holder;
        ExpandableListHeaderViewModel header = headers.get(groupPosition);

        groupHolder.textHeader.setText(header.title);

        // the holder's expand state flags decide the arrow's rotation and its animation
        if ((groupHolder.getExpandStateFlags() & 0x80000000) != 0) {
            // The arrow is touched only when the top flag bit is set; otherwise a recycled holder
            // keeps whatever rotation its arrow already had.
            boolean isExpanded;
            boolean animateIndicator;

            isExpanded = (groupHolder.getExpandStateFlags() & 4) != 0;
            animateIndicator = ((groupHolder.getExpandStateFlags() & 8) != 0);

            // The resting rotation is 180 when expanded and 0 when collapsed.
            if (isExpanded) {
                groupHolder.arrowExpandImageView.setRotation(180);
            } else {
                groupHolder.arrowExpandImageView.setRotation(0);
            }

            // The animation is applied on top of the resting rotation, so it replays the change.
            // For expanded, 180 plus 180..0 runs from 360, which looks like collapsed, to 180. For
            // collapsed, 0 plus -180..0 runs from the expanded look to 0. Both pivot on the
            // arrow's centre.
            if (animateIndicator) {
                Animation animation;
                if (isExpanded) {
                    animation = new RotateAnimation(180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                } else {
                    animation = new RotateAnimation(-180, 0, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
                }

                // The animation lasts 200 ms, and fillAfter holds its end frame; that frame adds
                // 0, so the arrow rests at the rotation set above.
                animation.setDuration(200);
                animation.setFillAfter(true);

                groupHolder.arrowExpandImageView.startAnimation(animation);
            }
        }
    }

    @Override
    public boolean onCheckCanExpandOrCollapseGroup(RecyclerView.ViewHolder holder, int groupPosition, int x, int y, boolean expand) {
        // Every tap on a group row may toggle it, wherever the touch lands.
        return true;
    }
}
