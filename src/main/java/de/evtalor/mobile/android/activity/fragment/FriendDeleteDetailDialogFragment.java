/*
 * Dialog that shows one friend from a ranking item and lets the user remove them. newInstance
 * stores the item in the arguments, and onCreateView reads it back to fill in the name and avatar.
 * The delete button opens a confirmation alert. Choosing OK disables the button, asks
 * friendDeleteListener to delete the friend by user id and logs a tracker event; cancelling closes
 * this dialog. When showInteractionSent is called, it swaps the button for a confirmation view and
 * dismisses the dialog after 2.5 seconds.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.AlertDialogUtils;
import de.evtalor.mobile.android.view.EGymTextView;

import javax.inject.Inject;

public class FriendDeleteDetailDialogFragment extends BaseEgymDialogFragment {

    /**
     * Null when the fragment has no arguments. The click handlers read its name and user id, so
     * they expect it to be set.
     */
    private RestMobileRankingItemDTO friendDto;

    @Inject
    ApplicationTracker applicationTracker;

    @BindView(R.id.fragment_dialog_friends_delete_image) AppCompatImageView friendImage;
    @BindView(R.id.fragment_dialog_friends_delete_close_name) EGymTextView friendName;
    @BindView(R.id.fragment_dialog_friends_delete_button) public EGymTextView deleteButton;
    @BindView(R.id.fragment_dialog_friends_interaction_sent_holder) View interactionSentLayout;
    @BindView(R.id.fragment_dialog_friends_interaction_sent_text) EGymTextView interactionSentTextView;

    /**
     * Must be assigned before the user confirms a deletion, because onDeleteConfirmed calls it
     * directly.
     */
    OnFriendCommunication friendDeleteListener;

    @Inject
    EventTracker eventTracker;

    public static FriendDeleteDetailDialogFragment newInstance(RestMobileRankingItemDTO rankingItem) {
        FriendDeleteDetailDialogFragment detailDialogFragment = new FriendDeleteDetailDialogFragment();

        Bundle arguments = new Bundle();
        // Stored under the same key that onCreateView reads back.
        arguments.putSerializable("friendToDelete", rankingItem);
        detailDialogFragment.setArguments(arguments);

        return detailDialogFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection happens right after super.onCreate, so applicationTracker and eventTracker are
        // ready before onCreateView and onViewCreated use them.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_dialog_friends_delete, container, false);
        bindViews(view);

        if(getArguments() != null) {
            // Reads the item back with the key that newInstance used.
            friendDto = (RestMobileRankingItemDTO) getArguments().get("friendToDelete");
        }

        if(friendDto != null){
            friendName.setText(friendDto.getName());
            AppCompatImageViewExtensionsKt.displayImage(friendImage, friendDto.getImageId(), true, ImageType.AVATAR);
        }

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applicationTracker.trackScreen(TrackerEnums.ScreenName.FRIENDS_ADD);
    }

    @OnClick(R.id.fragment_dialog_friends_delete_close_image)
    public void onCloseButtonClick() {
        dismiss();
    }

    @OnClick(R.id.fragment_dialog_friends_delete_button)
    public void onDeleteButtonClick() {
        DialogInterface.OnClickListener deleteFriendListener = (dialogInterface, which) -> onDeleteConfirmed(dialogInterface, which);
        DialogInterface.OnClickListener cancelListener = (dialogInterface, which) -> onCancelConfirmed(dialogInterface, which);

        // friendDto must be set at this point, because its name fills the alert message.
        String message = getString(R.string.friendrequests_friend_delete_alert_text, friendDto.getName());
        AlertDialog deleteDialog =
                AlertDialogUtils.showAlertDialogWithMessage(getActivity(), R.string.friendrequests_friend_delete_alert_title,
                message ,
                R.string.ok, deleteFriendListener, R.string.general_cancel, cancelListener);
        if (deleteDialog != null) {
            deleteDialog.show();
        }
    }

    private void onDeleteConfirmed(DialogInterface dialogInterface, int i) {
        // Disabling the button first keeps it from being pressed again after the deletion has been
        // confirmed.
        deleteButton.setEnabled(false);
        friendDeleteListener.deleteFriend(friendDto.getUserId());
        eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.FRIENDS, TrackerEnums.TrackerAction.FRIENDS_DELETE);

    }

    /**
     * Cancelling the alert closes this whole dialog, not only the alert.
     */
    private void onCancelConfirmed(DialogInterface dialogInterface, int i){
        onCloseButtonClick();
    }

    public final void showInteractionSent() {
        deleteButton.setVisibility(View.GONE);
        interactionSentLayout.setVisibility(View.VISIBLE);

        // The no-argument Handler uses the calling thread's Looper, so this must be called on a
        // thread that has one, normally the main thread. The dismissal follows 2500 ms later.
        new Handler().postDelayed(() -> dismissDialog(), 2500L);
    }

    private void dismissDialog() {
        dismiss();
    }

    public interface OnFriendCommunication{
        void deleteFriend(String friendUserId);
    }

}
