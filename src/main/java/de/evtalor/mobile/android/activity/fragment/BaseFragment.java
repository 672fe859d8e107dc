/*
 * Common base for fragments: it injects dependencies at construction, wraps the subclass's content
 * view in a swipe-to-refresh layout, binds views with ButterKnife, and saves and restores state
 * with Icepick. onCreateView calls createContentView, wraps the result and binds it. onViewCreated
 * then calls initViews and restores state, and onDestroyView unbinds. An optional
 * UiStateController, set by the subclass, is saved and restored alongside the fragment's own
 * Icepick fields.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymSwipeRefreshLayout;

import icepick.Icepick;

import javax.inject.Inject;

public abstract class BaseFragment extends Fragment {

    @Inject
    public ConnectivityManager connectivityManager;
    /**
     * Null unless a subclass assigns it. To have its state restored, it must be assigned no later
     * than inside initViews.
     */
    protected UiStateController uiStateController;
    /**
     * Set in onCreateView and never cleared; it is null before the first view is created.
     */
    EGymSwipeRefreshLayout swipeRefreshLayout;
    private Unbinder butterKnifeUnbinder;

    public BaseFragment() {
        // Injecting in the constructor means connectivityManager is set before any lifecycle
        // callback, including when the system recreates the fragment through this no-argument
        // constructor.
        EGymApp.getApplicationComponent().inject(this);
    }

    // Call this method to initialize your Views.
    protected abstract void initViews();

    /**
     * Create your content View from a LayoutInflater. The content is then wrapped into an {@link EGymSwipeRefreshLayout}
     * and the ButterKnife binding is started.
     *
     * @see Fragment#onCreateView(LayoutInflater, ViewGroup, Bundle)
     */
    protected abstract View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View actualContentView = createContentView(inflater, container, savedInstanceState);

        // Takes its context from container, so container must not be null here.
        swipeRefreshLayout = new EGymSwipeRefreshLayout(container.getContext(), null);
        swipeRefreshLayout.addView(actualContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRefreshLayout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // Binding against the wrapper still finds ids inside the content view, because the content
        // view is now a child of the refresh layout.
        butterKnifeUnbinder = ButterKnife.bind(this, swipeRefreshLayout);
        return swipeRefreshLayout;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // initViews runs before state is restored, so a subclass that creates uiStateController
        // there still gets its state back.
        initViews();
        if (uiStateController != null && savedInstanceState != null) {
            uiStateController.restoreInstanceState(savedInstanceState);
        }

        Icepick.restoreInstanceState(this, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        butterKnifeUnbinder.unbind();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

        //save state of views
        if (uiStateController != null) {
            // Saved into the same bundle as the fragment's own fields. It is restored through
            // uiStateController.restoreInstanceState in onViewCreated.
            Icepick.saveInstanceState(uiStateController, outState);
        }

        Icepick.saveInstanceState(this, outState);
    }

    public final UiStateController getUiStateController() {
        if (uiStateController == null) {
            throw new EgymClientException("You need to set the uiStateController first!");
        }
        return uiStateController;
    }

    protected final void setupRefreshListener(SwipeRefreshLayout.OnRefreshListener refreshListener) {
        // Unlike setRefreshing, this has no null check, so it may only be called after
        // onCreateView has run.
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        swipeRefreshLayout.setColorSchemeColors(Utils.getSwipeRefreshColors(getContext()));
    }

    public final void setRefreshing(boolean refreshing) {
        if (swipeRefreshLayout != null) {
            swipeRefreshLayout.setRefreshing(refreshing);
        }
    }

}
