/*
 * Shows incoming friend requests in a RecyclerView, one row per RestMobileFriendDTO, with avatar,
 * full name, premium and trainer badges, and accept and decline buttons. The constructor injects
 * the EventTracker. onCreateViewHolder inflates rows into holders that bind their views through
 * ButterKnife and carry the FriendRequestClicks callback. Tapping a button reports the row's
 * adapter position to the callback and sends a FRIENDS tracker event. A rebind with payloads can
 * switch both buttons to ignore taps while a request is ongoing.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class FriendRequestsAdapter extends RecyclerView.Adapter {

    /**
     * The list is held by reference, not copied, and getItemCount and onBindViewHolder read it
     * directly, so whoever changes it must also notify the adapter.
     */
    private List<RestMobileFriendDTO> friends;
    private FriendRequestClicks clicks;

    @Inject
    EventTracker eventTracker;

    public FriendRequestsAdapter(List<RestMobileFriendDTO> friends, FriendRequestClicks clicks) {
        // Injection runs first so eventTracker is set before any holder can report a click.
        EGymApp.getApplicationComponent().inject(this);

        this.friends = friends;
        this.clicks = clicks;
    }

    @Override
    public int getItemCount() {
        return friends.size();
    }

    /**
     * Partial rebind entry point used when a change is notified with payloads.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i, List payloads) {
        FriendRequestViewHolder friendRequestViewHolder = (FriendRequestViewHolder) viewHolder;
        // The superclass call runs the full two-argument bind, which redraws the row and makes
        // both buttons clickable. The payload check below then overrides that, so clickability
        // depends only on the payloads.
        super.onBindViewHolder(friendRequestViewHolder, i, payloads);
        if(!payloads.isEmpty()) {
            // Example: payloads ["actionRequestOngoing"] gives false, so both buttons ignore taps.
            // Any other non-empty payload gives true and they respond again.
            boolean requestButtonsVisible = !payloads.contains("actionRequestOngoing");

            friendRequestViewHolder.acceptButton.setClickable(requestButtonsVisible);
            friendRequestViewHolder.declineButton.setClickable(requestButtonsVisible);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        FriendRequestViewHolder friendRequestViewHolder = (FriendRequestViewHolder) viewHolder;
        RestMobileFriendDTO friend = friends.get(i);

        // Reset to clickable because a reused holder may still be disabled by an earlier
        // "actionRequestOngoing" payload.
        friendRequestViewHolder.acceptButton.setClickable(true);
        friendRequestViewHolder.declineButton.setClickable(true);

        AppCompatImageViewExtensionsKt.displayImage(friendRequestViewHolder.imgPic, friend.getImageId(), true, ImageType.AVATAR);

        friendRequestViewHolder.lblUsername.setText(String.format("%s %s", friend.getFirstName(), friend.getLastName()));

        // Each badge gets a visibility in both branches so a recycled row never keeps the previous
        // friend's badge.
        if (friend.isPremium())
            friendRequestViewHolder.lblPremium.setVisibility(View.VISIBLE);
        else
            friendRequestViewHolder.lblPremium.setVisibility(View.GONE);

        if (friend.isTrainer())
            friendRequestViewHolder.lblTrainer.setVisibility(View.VISIBLE);
        else
            friendRequestViewHolder.lblTrainer.setVisibility(View.GONE);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView adds the row itself; the parent only supplies
        // layout parameters.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_friend_request, parent, false);
        return new FriendRequestViewHolder(view, clicks);
    }

    /**
     * Receives the adapter position of the row whose button was tapped; the holder never passes
     * NO_POSITION.
     */
    public interface FriendRequestClicks {
        void onAcceptClick(int position);

        void onDeclineClick(int position);
    }

    /**
     * Inner class, not static, so the click handlers can reach the adapter's eventTracker.
     */
    public class FriendRequestViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.listitem_friend_request_accept)
        ImageView acceptButton;
        @BindView(R.id.listitem_friend_request_decline)
        ImageView declineButton;
        @BindView(R.id.listitem_friend_request_image)
        AppCompatImageView imgPic;
        @BindView(R.id.listitem_friend_request_name)
        EGymTextView lblUsername;
        @BindView(R.id.listitem_friend_request_premium)
        EGymTextView lblPremium;
        @BindView(R.id.listitem_friend_request_trainer)
        EGymTextView lblTrainer;

        private FriendRequestClicks clicks;

        /**
         * clicks may be null; taps are then only logged and tracked.
         */
        public FriendRequestViewHolder(View itemView, @Nullable FriendRequestClicks clicks) {
            super(itemView);
            this.clicks = clicks;
            ButterKnife.bind(this, itemView);
        }

        @OnClick(R.id.listitem_friend_request_accept)
        public void onAcceptButtonClick() {
            // The position is NO_POSITION while the row is being removed or before pending adapter
            // changes are laid out. The callback is then skipped, but the tracker event below is
            // still sent.
            int position = getAdapterPosition();
            Timber.d("Clicked on accept:  %s", position);
            if (clicks != null && position != RecyclerView.NO_POSITION)
                clicks.onAcceptClick(position);

            // Tracking runs whether or not the callback was called.
            FriendRequestsAdapter.this.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.FRIENDS,
                    TrackerEnums.TrackerAction.FRIENDS_ACCEPT);
        }

        @OnClick(R.id.listitem_friend_request_decline)
        public void onDeclineButtonClick() {
            int position = getAdapterPosition();
            Timber.d("Clicked on decline:  %s", position);
            // Same guard as accept: a null callback or NO_POSITION skips only the callback, not
            // the FRIENDS_DECLINE event.
            if (clicks != null && position != RecyclerView.NO_POSITION)
                clicks.onDeclineClick(position);

            FriendRequestsAdapter.this.eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.FRIENDS,
                    TrackerEnums.TrackerAction.FRIENDS_DECLINE);
        }
    }
}
