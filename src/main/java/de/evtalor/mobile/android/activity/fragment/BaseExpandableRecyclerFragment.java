package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.expandable.RecyclerViewExpandableItemManager;

import de.evtalor.mobile.android.R;

/**
 * Recycler fragment whose adapter is wrapped for expandable groups. When a group expands, it is
 * scrolled toward the top.
 */
public abstract class BaseExpandableRecyclerFragment extends BaseRecyclerFragment implements RecyclerViewExpandableItemManager.OnGroupExpandListener {

    protected RecyclerViewExpandableItemManager expandableItemManager;


    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);

        // Disable change animations
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Setup expandable feature and RecyclerView
        expandableItemManager = new RecyclerViewExpandableItemManager(null);
        return view;
    }

    /**
     * Can run only once per view. A second call throws, because the manager already holds a
     * wrapped adapter and a RecyclerView.
     */
    @Override
    protected final void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        // Wrap the adapter into an expandable adapter; the RecyclerView receives the wrapper, not
        // the adapter that was passed in. The adapter must support stable IDs.
        super.setRecyclerAdapter(expandableItemManager.createWrappedAdapter(adapter));

        //Attach the RecyclerView instance to the manager instance
        expandableItemManager.attachRecyclerView(recyclerView);
        expandableItemManager.expandAll();

        //Attach this fragment as the onGroupExpand listener
        expandableItemManager.setOnGroupExpandListener(this);
    }

    @Override
    public final void onGroupExpand(int groupPosition, boolean fromUser, Object payload) {
        int flatPosition = expandableItemManager.getFlatPosition(
                RecyclerViewExpandableItemManager.getPackedPositionForGroup(groupPosition));

        // Groups without children, and groups at or above the first visible row, are not scrolled.
        int groupChildCount = expandableItemManager.getChildCount(groupPosition);
        int firstVisibleItemIndex = layoutManager.findFirstVisibleItemPosition();

        // Scroll the expanded group to the top, leaving room for the header
        if (groupChildCount > 0 && firstVisibleItemIndex < flatPosition) {
            // getDimensionPixelOffset rounds the header height down to whole pixels. The fragment
            // must be attached to an activity at this point.
            int offset = getActivity().getResources().getDimensionPixelOffset(R.dimen.expandable_list_header_height);
            layoutManager.scrollToPositionWithOffset(flatPosition, offset);
        }
    }

}
