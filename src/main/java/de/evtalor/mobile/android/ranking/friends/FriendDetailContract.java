/*
 * Declares what the friend detail screen must render, one friend and its pending-request state,
 * plus its presenter type.
 */
package de.evtalor.mobile.android.ranking.friends;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.BasePresenter;

interface FriendDetailContract {

	interface View {

		void showFriend(RestMobileFriendDTO friend);

		void showPendingState();
	}

	interface Presenter extends BasePresenter<FriendDetailContract.View> {
	}
}
