package de.evtalor.mobile.android.ranking.friends;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.ui.Profile;

import java.util.List;

/**
 * Connects the friends search screen with its presenter.
 */
interface FriendsSearchContract {

	/**
	 * showResults gets loadMore false for a new query and true for a further page of the same
	 * query.
	 */
	interface View extends BaseView {

		/**
		 * should display the profile information for the current user
		 */
		void showProfile(@NonNull Profile profile);

		/**
		 * The callback reruns the last submitted search.
		 */
		void scheduleSearchRerun(Runnable callback);

		/**
		 * should display the results in the list
		 */
		void showResults(List<RestMobileFriendDTO> results, boolean loadMore);

		/**
		 * should stop showing the loading animation
		 */
		void hideLoading();

		/**
		 * should start showing loading animation
		 */
		void showLoading();

		void showSendRequestError(EgymRestException ex);

		/**
		 * called when the friend request has been successfully sent
		 */
		void onFriendRequestSent();

		/**
		 * Called after a successful revoke. On failure, showRevokeRequestError is called instead.
		 */
		void onFriendRequestRevoked();

		void showRevokeRequestError(EgymRestException ex);

		void addLoadingItem();

		void showNoResults();
	}

	interface Presenter extends BasePresenter<View> {
	}
}
