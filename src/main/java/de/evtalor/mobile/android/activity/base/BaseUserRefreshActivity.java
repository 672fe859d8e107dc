package de.evtalor.mobile.android.activity.base;

import androidx.annotation.NonNull;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymSwipeRefreshLayout;

/**
 * Base for user screens with pull-to-refresh. Every helper tolerates a layout that has no refresh
 * view.
 */
public abstract class BaseUserRefreshActivity extends BaseUserActivity {
    public EGymSwipeRefreshLayout refreshLayout;
    public boolean refreshing;

    /**
     * Looks up the swipe refresh layout by its view id and sets its colors and refresh listener.
     *
     * @param refreshListener This callBack will be called when the user pulls-to-refresh the content
     */
    protected final void setupSwipeRefresh(int refreshId, @NonNull SwipeRefreshLayout.OnRefreshListener refreshListener) {

        // If the id is not in the current layout, refreshLayout stays null and hideLoading and
        // setLoading do nothing.
        refreshLayout = (EGymSwipeRefreshLayout) findViewById(refreshId);
        if (refreshLayout != null) {
            refreshLayout.setColorSchemeColors(Utils.getSwipeRefreshColors(this));
            refreshLayout.setOnRefreshListener(refreshListener);
        }
    }

    public void hideLoading() {
        if (refreshLayout != null) {
            refreshLayout.setRefreshing(false);
        }
    }

    /**
     * Enables or disables the pull gesture only. It does not start or stop the spinner.
     */
    public final void setLoading(boolean enabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnabled(enabled);
        }
    }
}
