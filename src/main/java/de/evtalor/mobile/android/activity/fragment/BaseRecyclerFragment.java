/*
 * Base fragment for lists: it attaches a SmoothScrollLayoutManager to the bound recycler view and
 * gives subclasses one hook for setting the adapter.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import de.evtalor.mobile.android.R;

import de.evtalor.mobile.android.view.layoutmanager.SmoothScrollLayoutManager;

public abstract class BaseRecyclerFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Package-private so subclasses in this package, such as the expandable fragment, can scroll
     * with it.
     */
    SmoothScrollLayoutManager layoutManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must come first, since the parent's binding is what sets recyclerView.
        final View contentView = super.onCreateView(inflater, container, savedInstanceState);

        layoutManager = new SmoothScrollLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        return contentView;
    }

    /**
     * Overridable so that subclasses can wrap the adapter before it reaches the view.
     */
    protected void setRecyclerAdapter(RecyclerView.Adapter adapter) {
        recyclerView.setAdapter(adapter);
    }

}
