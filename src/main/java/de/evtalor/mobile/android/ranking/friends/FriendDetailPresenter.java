/*
 * Holds the state of the friend detail dialog: the shown friend, the host that sends or revokes
 * requests, the view, and the two trackers. The dialog fragment writes view, friend and
 * friendCommunication directly and reads the trackers. isOutgoingPending decides between the send
 * and the revoke buttons and which screen is tracked.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.os.Bundle;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Inject;

public class FriendDetailPresenter implements FriendDetailContract.Presenter {

	FriendDetailContract.View view;

	RestMobileFriendDTO friend;

	OnFriendCommunication friendCommunication;

	ApplicationTracker applicationTracker;

	EventTracker eventTracker;

	@Inject
	FriendDetailPresenter(ApplicationTracker applicationTracker, EventTracker eventTracker) {
		this.applicationTracker = applicationTracker;
		this.eventTracker = eventTracker;

	}

	@Override
	public final void attachView(FriendDetailContract.View view, Bundle instanceState) {
		this.view = (FriendDetailContract.View) view;
	}

	/**
	 * Requires friend to be set. A null status counts as not pending.
	 */
	final boolean isOutgoingPending() {
		return friend.getFriendStatus() != null && friend.getFriendStatus() == EnumTypes.FriendStatus.OUTGOING_PENDING;
	}

	/**
	 * The dialog's host activity implements this and runs the repository request for the given
	 * user id.
	 */
	interface OnFriendCommunication {
		void sendFriendRequest(String userId);

		void revokeFriendRequest(String userId);
	}
}
