package de.evtalor.mobile.android.ui.listener;

import androidx.appcompat.widget.SearchView;

/**
 * Hands the search view's submitted and changed query texts to the callbacks set on it. A callback
 * left null is skipped.
 */
public class DelegatingOnQueryTextListener implements SearchView.OnQueryTextListener {

    public interface QueryTextCallback {
        void onQueryText(String query);
    }

    public QueryTextCallback queryTextSubmitCallback;

    public QueryTextCallback queryTextChangeCallback;

    @Override
    public boolean onQueryTextSubmit(String query) {
        if (queryTextSubmitCallback != null) {
            queryTextSubmitCallback.onQueryText(query);
        }
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        if (queryTextChangeCallback != null) {
            queryTextChangeCallback.onQueryText(newText);
        }
        return true;
    }
}
