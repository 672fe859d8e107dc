/*
 * Connects five fields of a FriendsSearchActivity to views in its layout. The constructor looks
 * each one up by id under source and stores the target, and unbind clears those fields and the
 * stored target again. The two must be paired: after unbind the fields are null and a second
 * unbind throws.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EndlessScrollRecyclerView;

public class FriendsSearchActivity_ViewBinding implements Unbinder {

    private FriendsSearchActivity target;

    @UiThread
    public FriendsSearchActivity_ViewBinding(FriendsSearchActivity target, View source) {
        this.target = target;

        // The lookup fails with an exception if the id is absent under source or the view is not
        // of the requested class.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.friends_search_recycler_view, "field 'recyclerView'", EndlessScrollRecyclerView.class);
        target.noResultsView = Utils.findRequiredViewAsType(source, R.id.friends_search_no_results, "field 'noResultsView'", LinearLayout.class);
        target.emptyView = Utils.findRequiredView(source, R.id.friends_search_empty, "field 'emptyView'");
        target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
        target.currentUserPicture = Utils.findRequiredViewAsType(source, R.id.friends_search_current_user_pic, "field 'currentUserPicture'", AppCompatImageView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        FriendsSearchActivity target = this.target;
        // target being null means unbind already ran, so the repeated call is rejected instead of
        // silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.noResultsView = null;
        target.emptyView = null;
        target.loadingView = null;
        target.currentUserPicture = null;
    }
}
