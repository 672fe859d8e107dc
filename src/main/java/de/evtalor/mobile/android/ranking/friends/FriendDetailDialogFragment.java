/*
 * Shows one person in a dialog and lets the user send or revoke a friend request to them.
 * newInstance stores the person in the arguments. onCreateView reads it back into the injected
 * presenter, renders it, and swaps the send button for the revoke button when a request is already
 * outgoing. A click disables the pressed button and hands the user id to the host context, which
 * must implement OnFriendCommunication. The host later calls showRequestSent or showRevokeSent, or
 * re-enables the button on failure. After success a confirmation stays visible for 2500 ms before
 * the dialog closes itself.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymTextView;

import javax.inject.Inject;

public class FriendDetailDialogFragment extends BaseEgymDialogFragment implements FriendDetailContract.View {

	@BindView(R.id.fragment_dialog_friends_accept_close_name)
	EGymTextView friendName;

	@BindView(R.id.fragment_dialog_friends_accept_button)
	EGymTextView sendRequestButton;

	@BindView(R.id.fragment_dialog_friends_accept_image)
	AppCompatImageView friendImage;

	@BindView(R.id.fragment_dialog_friends_interaction_sent_holder)
	View interactionSentLayout;

	@BindView(R.id.fragment_dialog_friends_interaction_sent_text)
	EGymTextView interactionSentTextView;

	@BindView(R.id.fragment_dialog_friends_revoke_button)
	EGymTextView revokeRequestButton;

	@Inject
	FriendDetailPresenter presenter;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The view is set here and again in onCreateView because onDestroyView clears it. The
		// presenter already exists here, since onAttach injects it before onCreate runs.
		presenter.view = this;
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		// Injection must happen before the cast below, because the cast writes into the presenter
		// that this call supplies.
		EGymApp.getApplicationComponent().inject(this);
		try {
			// The hosting context receives the send and revoke calls. Any other host fails at once
			// with a ClassCastException that names it.
			presenter.friendCommunication = (FriendDetailPresenter.OnFriendCommunication) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement OnFriendCommunication");
		}
	}

	public static FriendDetailDialogFragment newInstance(RestMobileFriendDTO friend) {
		FriendDetailDialogFragment f = new FriendDetailDialogFragment();

		Bundle dataBundle = new Bundle();
		// The key must match the one read in onCreateView, and the DTO must be Serializable to be
		// stored this way.
		dataBundle.putSerializable("friendToAccept", friend);

		f.setArguments(dataBundle);

		return f;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View rootView = inflater.inflate(R.layout.fragment_dialog_friends_accept, container, false);
		bindViews(rootView);
		presenter.view = this;

		if (getArguments() != null) {
			// Reading the friend from the arguments lets it survive fragment re-creation. A
			// missing entry skips all rendering.
			presenter.friend = (RestMobileFriendDTO) getArguments().get("friendToAccept");

			if (presenter.friend != null) {
				presenter.view.showFriend(presenter.friend);

				if (presenter.isOutgoingPending()) {
					presenter.view.showPendingState();
				}
			}
		}

		return rootView;
	}

	@Override
	public final void showFriend(RestMobileFriendDTO friend) {
		String firstName = friend.getFirstName();
		String lastName = friend.getLastName();
		// Blank name parts become empty strings, so a friend with first name "Max" and a null last
		// name shows "Max " rather than "Max null".
		friendName.setText(String.format("%s %s",
				Utils.isNullOrEmpty(firstName) ? "" : firstName,
				Utils.isNullOrEmpty(lastName) ? "" : lastName
		));

		AppCompatImageViewExtensionsKt.displayImage(friendImage, friend.getImageId(),
				true,
				ImageType.AVATAR);
	}

	@Override
	public final void showPendingState() {
		sendRequestButton.setVisibility(View.GONE);
		revokeRequestButton.setVisibility(View.VISIBLE);
	}

	@Override
	public void onViewCreated(final View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This uses the same pending check that chose the buttons, and relies on onCreateView
		// having already set presenter.friend.
		if (presenter.isOutgoingPending()) {
			presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FRIENDS_REVOKE);
		} else {
			presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FRIENDS_ADD);
		}
	}


	@OnClick(R.id.fragment_dialog_friends_accept_close_image)
	public void onCloseButtonClick() {
		dismiss();
	}

	@OnClick(R.id.fragment_dialog_friends_revoke_button)
	public void onRevokeButtonClick() {
		// Disabled to block repeat requests. The host re-enables it in showRevokeRequestError when
		// revoking fails.
		revokeRequestButton.setEnabled(false);
		presenter.friendCommunication.revokeFriendRequest(presenter.friend.getUserId());
		presenter.eventTracker.tracker.trackEvent(
				TrackerEnums.TrackerCategory.FRIENDS,
				TrackerEnums.TrackerAction.FRIENDS_REVOKE
		);
	}

	@OnClick(R.id.fragment_dialog_friends_accept_button)
	public void onSendRequestClick() {
		// Disabled to block repeat requests. The host re-enables it in showSendRequestError when
		// sending fails.
		sendRequestButton.setEnabled(false);
		presenter.friendCommunication.sendFriendRequest(presenter.friend.getUserId());
		presenter.eventTracker.tracker.trackEvent(
				TrackerEnums.TrackerCategory.FRIENDS,
				TrackerEnums.TrackerAction.FRIENDS_ADD
		);
	}

	/**
	 * The host calls this when sending succeeds. It tracks the sent screen and replaces the send
	 * button with the confirmation.
	 */
	public final void showRequestSent() {
		presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FRIENDS_ADD_REQUEST_SENT);

		sendRequestButton.setVisibility(View.GONE);
		interactionSentLayout.setVisibility(View.VISIBLE);

		// The 2500 ms delay keeps the confirmation readable. dismissAllowingStateLoss lets the
		// close go through even if the state was saved in the meantime.
		new Handler().postDelayed(
				() -> dismissAfterRequest(),
				2500
		);
	}

	private void dismissAfterRequest() {
		dismissAllowingStateLoss();
	}

	public final void showRevokeSent() {
		presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FRIENDS_REVOKE_SENT);

		// The shared confirmation layout gets revoke-specific text here, while the send path
		// leaves the layout's text as it is.
		interactionSentTextView.setText(getResources().getString(R.string.friendrequests_request_cancel_sent));
		revokeRequestButton.setVisibility(View.GONE);
		interactionSentLayout.setVisibility(View.VISIBLE);

		new Handler().postDelayed(
				() -> dismissAfterRevoke(),
				2500
		);
	}

	private void dismissAfterRevoke() {
		dismissAllowingStateLoss();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		// Clearing the reference keeps the presenter from pointing at a destroyed view.
		// onCreateView sets it again.
		presenter.view = null;
	}
}
