/*
 * Base fragment for endless-scrolling lists: it attaches a vertical LinearLayoutManager to the
 * bound recycler view and lets subclasses end the load-more state.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import de.evtalor.mobile.android.R;

import de.evtalor.mobile.android.view.EndlessScrollRecyclerView;

public abstract class BaseEndlessScrollRecyclerFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    public EndlessScrollRecyclerView recyclerView;
    public LinearLayoutManager layoutManager;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run first: the parent builds the content view and binds recyclerView, which is
        // still null before this call.
        View contentView = super.onCreateView(inflater, container, savedInstanceState);

        layoutManager = new LinearLayoutManager(getActivity());
        recyclerView.setLayoutManager(layoutManager);

        return contentView;
    }

    /**
     * Clears the recycler view's loading-more flag once a page of items has arrived.
     */
    protected final void finishLoadingMore() {
        recyclerView.setLoadingAdditionalItems(false);
    }

}
