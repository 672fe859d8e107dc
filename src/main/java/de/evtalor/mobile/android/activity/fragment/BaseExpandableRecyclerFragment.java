package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.h6ah4i.android.widget.advrecyclerview.expandable.ExpandableRecyclerViewWrapperAdapter;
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
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).m = false;

        // Setup expandable feature and RecyclerView
        expandableItemManager = new RecyclerViewExpandableItemManager();
        return view;
    }

    /**
     * Can run only once per view. A second call throws, because the manager already holds a
     * wrapped adapter and a RecyclerView.
     */
    @Override
    protected final void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        // Wrap the adapter into an expandable adapter
        RecyclerViewExpandableItemManager wrappingManager = expandableItemManager;
        // Rejects adapters without stable IDs, as the exception message states.
        if (!adapter.b) {
            throw new IllegalArgumentException("The passed adapter does not support stable IDs");
        }
        if (wrappingManager.c != null) {
            throw new IllegalStateException("already have a wrapped adapter");
        }
        // Saved state held by the manager, if any, is handed to the new wrapper and then cleared
        // from the manager.
        long[] adapterSavedState = wrappingManager.a != null ? wrappingManager.a.a : null;
        wrappingManager.a = null;
        wrappingManager.c = new ExpandableRecyclerViewWrapperAdapter(wrappingManager, adapter, adapterSavedState);
        // Values kept on the manager while it had no wrapper are moved onto the wrapper and
        // cleared from the manager.
        wrappingManager.c.h = wrappingManager.e;
        wrappingManager.e = null;
        wrappingManager.c.i = wrappingManager.f;
        wrappingManager.f = null;
        // The RecyclerView receives the wrapper, not the adapter that was passed in.
        super.setRecyclerAdapter(wrappingManager.c);

        //Attach the RecyclerView instance to the manager instance
        RecyclerViewExpandableItemManager attachingManager = expandableItemManager;
        RecyclerView recyclerView = this.recyclerView;
        // Attaching throws if the manager was released or already holds a RecyclerView.
        if (attachingManager.d == null) {
            throw new IllegalStateException("Accessing released object");
        }
        if (attachingManager.b != null) {
            throw new IllegalStateException("RecyclerView instance has already been set");
        }
        attachingManager.b = recyclerView;
        attachingManager.b.a(attachingManager.d);
        attachingManager.h = ViewConfiguration.get(attachingManager.b.getContext()).getScaledTouchSlop();
        expandableItemManager.a();

        //Attach this fragment as the onGroupExpand listener
        RecyclerViewExpandableItemManager listenerManager = expandableItemManager;
        // A wrapper was created above, so the listener normally goes onto it. The manager field is
        // only the fallback.
        if (listenerManager.c != null) {
            listenerManager.c.h = this;
            return;
        }
        listenerManager.e = this;
    }

    @Override
    public final void a(int groupPosition) {
        RecyclerViewExpandableItemManager itemManager = expandableItemManager;
        long expandablePosition = groupPosition;
        int flatPosition;
        if (itemManager.c == null) {
            flatPosition = -1;
        } else {
            flatPosition = itemManager.c.g.a(expandablePosition);
        }

        // Groups without children, and groups at or above the first visible row, are not scrolled.
        int groupChildCount = expandableItemManager.c.e.c(groupPosition);
        int firstVisibleItemIndex = layoutManager.m();

        // Scroll the expanded group to the top, leaving room for the header
        if (groupChildCount > 0 && firstVisibleItemIndex < flatPosition) {
            // getDimensionPixelOffset rounds the header height down to whole pixels. The fragment
            // must be attached to an activity at this point.
            int offset = getActivity().getResources().getDimensionPixelOffset(R.dimen.expandable_list_header_height);
            layoutManager.e(flatPosition, offset);
        }
    }

}
