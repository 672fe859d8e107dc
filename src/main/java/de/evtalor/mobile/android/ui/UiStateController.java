package de.evtalor.mobile.android.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import icepick.Icepick;
import icepick.State;

/**
 * Switches a screen between its loading, content, empty, no-results, error and offline views:
 * each show call makes the view of that state visible and hides the others. Views a screen does
 * not have stay null and are skipped. The current state is an Icepick field, saved by the screen
 * with {@code Icepick.saveInstanceState(controller, outState)} and shown again by
 * {@link #restoreInstanceState(Bundle)}.
 */
public class UiStateController {

    enum UiState {
        LOADING,
        CONTENT,
        EMPTY,
        NO_RESULTS,
        ERROR,
        OFFLINE
    }

    /**
     * Told about each state change. The content state makes the screen's info action available;
     * every other state takes it away again.
     */
    public interface UiStateChangedListener {
        /**
         * The content is shown.
         */
        void onContentShown();

        /**
         * The offline view is shown.
         */
        void onOfflineShown();

        /**
         * The error view is shown.
         */
        void onErrorShown();

        /**
         * The empty view is shown.
         */
        void onEmptyShown();

        /**
         * The no-results view is shown.
         */
        void onNoResultsShown();

        /**
         * The loading view is shown.
         */
        void onLoadingShown();
    }

    /**
     * Collects the views of one screen; each may be left null.
     */
    public static class Builder {
        public View loadingView;
        public View contentView;
        public View emptyView;
        public View noResultsView;
        public View errorView;
        public View offlineView;
        public UiStateChangedListener uiStateChangedListener;

        public Builder loadingView(View loadingView) {
            this.loadingView = loadingView;
            return this;
        }

        public Builder contentView(View contentView) {
            this.contentView = contentView;
            return this;
        }

        public UiStateController build() {
            return new UiStateController(this);
        }
    }

    /**
     * Null until the first show call, so a restore before that shows nothing.
     */
    @State
    UiState uiState;

    private final View loadingView;
    private final View contentView;
    private final View emptyView;
    private final View noResultsView;
    private final View errorView;
    private final View offlineView;
    @Nullable
    private final UiStateChangedListener listener;

    UiStateController(@NonNull Builder builder) {
        loadingView = builder.loadingView;
        contentView = builder.contentView;
        emptyView = builder.emptyView;
        noResultsView = builder.noResultsView;
        errorView = builder.errorView;
        offlineView = builder.offlineView;
        listener = builder.uiStateChangedListener;
    }



    public void showLoading() {
        show(UiState.LOADING);
    }

    /**
     * Ends a loading state (or none yet) with the content; an offline, error or other state shown
     * meanwhile stays.
     */
    public void hideLoading() {
        if (uiState == null || uiState == UiState.LOADING) {
            show(UiState.CONTENT);
        }
    }

    public void showContent() {
        show(UiState.CONTENT);
    }

    public void showEmpty() {
        show(UiState.EMPTY);
    }

    public void showNoResults() {
        show(UiState.NO_RESULTS);
    }

    public void showErrorState() {
        show(UiState.ERROR);
    }

    public void showOffline() {
        show(UiState.OFFLINE);
    }

    /**
     * Reads the saved state from the bundle and shows it again. A bundle without a saved state
     * changes nothing.
     */
    public void restoreInstanceState(@Nullable Bundle savedInstanceState) {
        Icepick.restoreInstanceState(this, savedInstanceState);
        if (uiState != null) {
            show(uiState);
        }
    }

    private void show(@NonNull UiState state) {
        uiState = state;
        setVisible(loadingView, state == UiState.LOADING);
        setVisible(contentView, state == UiState.CONTENT);
        setVisible(emptyView, state == UiState.EMPTY);
        setVisible(noResultsView, state == UiState.NO_RESULTS);
        setVisible(errorView, state == UiState.ERROR);
        setVisible(offlineView, state == UiState.OFFLINE);
        if (listener != null) {
            notifyListener(state);
        }
    }

    private void notifyListener(@NonNull UiState state) {
        switch (state) {
            case LOADING:
                listener.onLoadingShown();
                break;
            case CONTENT:
                listener.onContentShown();
                break;
            case EMPTY:
                listener.onEmptyShown();
                break;
            case NO_RESULTS:
                listener.onNoResultsShown();
                break;
            case ERROR:
                listener.onErrorShown();
                break;
            case OFFLINE:
                listener.onOfflineShown();
                break;
        }
    }

    private static void setVisible(@Nullable View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
