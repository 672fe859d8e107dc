/*
 * Wires a friend-request row's views into a FriendRequestsAdapter.FriendRequestViewHolder and
 * releases them again. The constructor finds each required view in the inflated row by id, casts
 * it to the holder's field type and stores it on the holder. It also gives the accept and decline
 * views click listeners that call the holder's handlers. unbind may run only after construction
 * and only once: it nulls the holder's fields, detaches both listeners and drops the kept view
 * references.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class FriendRequestsAdapter$FriendRequestViewHolder_ViewBinding implements Unbinder {
    private FriendRequestsAdapter.FriendRequestViewHolder target;

    /**
     * Kept only so unbind can remove the click listener set on the accept view; declineView does
     * the same for the decline view.
     */
    private View acceptView;

    private View declineView;

    @UiThread
    public FriendRequestsAdapter$FriendRequestViewHolder_ViewBinding(final FriendRequestsAdapter.FriendRequestViewHolder target,
            View source) {
        this.target = target;

        View view;
        target.imgPic = Utils.findRequiredViewAsType(source, R.id.listitem_friend_request_image, "field 'imgPic'", AppCompatImageView.class);
        target.lblUsername = Utils.findRequiredViewAsType(source, R.id.listitem_friend_request_name, "field 'lblUsername'", EGymTextView.class);
        target.lblPremium = Utils.findRequiredViewAsType(source, R.id.listitem_friend_request_premium, "field 'lblPremium'", EGymTextView.class);
        target.lblTrainer = Utils.findRequiredViewAsType(source, R.id.listitem_friend_request_trainer, "field 'lblTrainer'", EGymTextView.class);
        // The view is fetched as a plain View first because it gets both a field cast and a click
        // listener. If the id is missing, the description names both for the thrown exception's
        // message.
        view = Utils.findRequiredView(source, R.id.listitem_friend_request_accept, "field 'acceptButton' and method 'onAcceptButtonClick'");
        target.acceptButton = Utils.castView(view, R.id.listitem_friend_request_accept, "field 'acceptButton'", ImageView.class);
        acceptView = view;
        // ButterKnife's debouncing listener ignores rapid repeat taps, so one tap reaches
        // onAcceptButtonClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onAcceptButtonClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.listitem_friend_request_decline, "field 'declineButton' and method 'onDeclineButtonClick'");
        target.declineButton = Utils.castView(view, R.id.listitem_friend_request_decline, "field 'declineButton'", ImageView.class);
        declineView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onDeclineButtonClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        FriendRequestsAdapter.FriendRequestViewHolder target = this.target;
        // A second unbind finds target already null and throws instead of touching released views.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.imgPic = null;
        target.lblUsername = null;
        target.lblPremium = null;
        target.lblTrainer = null;
        target.acceptButton = null;
        target.declineButton = null;

        // The listeners capture target, so they are removed before the references are dropped;
        // otherwise the views would keep the holder reachable.
        acceptView.setOnClickListener(null);
        acceptView = null;
        declineView.setOnClickListener(null);
        declineView = null;
    }
}
