/*
 * Shows the friends ranking page and adds two friend features on top of the base ranking fragment.
 * A tap on a ranked person opens a delete-friend dialog that reports back through this fragment.
 * Incoming friend requests are handed in by the host activity through setFriendRequests and appear
 * as a counter button that opens the requests dialog. The host activity must implement
 * FriendRequestsCallback, because refreshes and deletions are passed on to it. The user's own
 * cached profile picture, or a stock image picked by gender, fills the empty view.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Optional;
import butterknife.Unbinder;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.ranking.friends.FriendsSearchActivity;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class FriendsRankingFragment extends RankingFragment implements FriendDeleteDetailDialogFragment.OnFriendCommunication {

	/**
	 * Factory that always uses the fitness team layout and stores it with the page number in the
	 * arguments bundle that the superclass reads.
	 */
	public static FriendsRankingFragment requestPage(int page) {
		FriendsRankingFragment fragment = new FriendsRankingFragment();

		int layoutId = R.layout.fragment_ranking_fitnessteam;

		Bundle b = createArguments(layoutId, page);
		fragment.setArguments(b);

		return fragment;

	}
	@Inject
	ProfileRepository profileRepository;

	/**
	 * Set each time a person is tapped and read by onFriendDeleted, so only the most recently
	 * opened delete dialog receives the sent state.
	 */
	public FriendDeleteDetailDialogFragment friendDeleteDialog;

	@BindView(R.id.fragment_ranking_fitnessteam_friend_request_button)
	EGymTextView friendRequestsButton;
	@BindView(R.id.friends_search_current_user_pic)
	AppCompatImageView emptyViewOwnPicture;
	private ArrayList<RestMobileFriendDTO> friendRequests;
	private FriendRequestsCallback requestsCallback;
	/**
	 * One-shot flag: if it is true when updateFriendRequestsButton runs with a non-empty list, the
	 * requests dialog opens automatically, and the flag is cleared on every run whether or not the
	 * dialog opened.
	 */
	public boolean pendingOpenRequests;
	private Unbinder friendsUnbinder;

	@Override
	protected final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View contentView = super.createContentView(inflater, container, savedInstanceState);
		// Taps on ranked people pass their position in items, which becomes the index of the
		// friend shown in the delete dialog.
		peopleViewClicks = this::showFriendDeleteDialog;
		// Uses a separate binding for this subclass's own views and clicks; onDestroyView releases
		// it.
		friendsUnbinder = ButterKnife.bind(this, contentView);
		return contentView;
	}

	private void showFriendDeleteDialog(final int position) {
		friendDeleteDialog = FriendDeleteDetailDialogFragment.newInstance(items.get(position));
		try {
			friendDeleteDialog.friendDeleteListener = (FriendDeleteDetailDialogFragment.OnFriendCommunication) this;
		} catch (ClassCastException e) {
			throw new ClassCastException(toString() + " must implement OnFriendCommunication");
		}
		// The dialog is added through the activity's fragment manager with an empty tag, so it
		// outlives this fragment's transactions.
		FragmentTransaction ft = getActivity().getSupportFragmentManager().beginTransaction();
		ft.add(friendDeleteDialog, "");
		ft.commit();
	}

	@Override
	public void onAttach(Context context) {
		super.onAttach(context);
		try {
			// The host must implement FriendRequestsCallback; any other host fails here while
			// attaching, with a message naming the context.
			requestsCallback = (FriendRequestsCallback) context;
		} catch (ClassCastException e) {
			throw new ClassCastException(context.toString() + " must implement FriendRequestsCallback");
		}
	}

	@Override
	public void onCreate(final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Injection runs in onCreate, so profileRepository is set before onViewCreated subscribes
		// to it.
		EGymApp.getApplicationComponent().inject(this);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// The subscription joins the superclass's disposables, so its lifetime follows theirs.
		disposables.add(profileRepository.loadCachedProfile().subscribe(this::updateOwnPicture));
	}

	@Override
	public void onStart() {
		super.onStart();
		// Reapplies whatever requests are stored each time the fragment starts, which also opens a
		// pending requests dialog.
		updateFriendRequestsButton();
	}

	@Override
	public void onDestroyView() {
		super.onDestroyView();
		friendsUnbinder.unbind();
	}

	@OnClick(R.id.fragment_ranking_fitnessteam_friend_request_button)
	public void openFriendRequestsDialog() {
		// Before setFriendRequests has been called the list is null and a tap does nothing.
		if (friendRequests != null) {
			FriendsRequestsDialogFragment friendRequestsDialog = FriendsRequestsDialogFragment.newInstance(friendRequests);
			// The cast throws if the fragment is hosted by any activity other than
			// RankingActivity.
			RankingActivity activity = (RankingActivity) getActivity();
			FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
			ft.add(friendRequestsDialog, "");
			ft.commit();
		}
	}

	@Override
	protected final void initViews() {
		setupRefreshListener(this::onRefresh);
	}

	private void onRefresh() {
		loadRankings();
		// Rankings always reload, but friend requests are asked for again only while a network
		// connection is present.
		if (Utils.isNetworkConnected(connectivityManager)) {
			requestsCallback.loadFriendRequests();
		}
	}


	/**
	 * Called with either the cached profile or the error; on error it only logs and the picture
	 * stays as it was.
	 */
	private void updateOwnPicture(Profile profile, Throwable throwable) throws Exception {
		if (throwable != null) {
			Timber.e("Fetching cached profile failed!");
			return;
		}

		String imageId = profile.getImageId();

		// Order of choice: the profile image if its id is non-empty, then the female stock image,
		// then the male stock image for every other gender, including null.
		if (!Utils.isNullOrEmpty(imageId)) {
			AppCompatImageViewExtensionsKt.displayImage(emptyViewOwnPicture, imageId, true, ImageType.AVATAR);
		} else if (profile.getGender() == EnumTypes.Gender.FEMALE) {
			emptyViewOwnPicture.setImageResource(R.drawable.stock_woman_1);
		} else {
			emptyViewOwnPicture.setImageResource(R.drawable.stock_man_1);
		}
	}


	public interface FriendRequestsCallback {
		void deleteFriend(String userId);

		void loadFriendRequests();
	}

	public final void setFriendRequests(ArrayList<RestMobileFriendDTO> friendRequests) {
		// Copies the list so later changes to the caller's list do not alter the count shown on
		// the button.
		this.friendRequests = new ArrayList<>(friendRequests);
		updateFriendRequestsButton();
	}

	@OnClick(R.id.ranking_empty_view)
	@Optional
	public void onEmptyViewClicked() {
		Intent intent = new Intent(getActivity(), FriendsSearchActivity.class);
		startActivity(intent);
	}

	private void updateFriendRequestsButton() {
		if (friendRequests != null && !friendRequests.isEmpty()) {
			// With three requests the count is passed as the string "3" into the incoming-requests
			// text, and the button is shown.
			friendRequestsButton.setText(getActivity().getResources().getString(R.string.friendrequests_incoming, String.valueOf(friendRequests.size())));
			friendRequestsButton.setVisibility(View.VISIBLE);
			if (pendingOpenRequests) {
				openFriendRequestsDialog();
			}
		} else {
			friendRequestsButton.setVisibility(View.GONE);
		}
		pendingOpenRequests = false;
	}

	@Override
	public final void deleteFriend(String string) {
		if (requestsCallback != null) {
			requestsCallback.deleteFriend(string);
		}
	}

	/**
	 * Does nothing unless the delete dialog is still on screen; otherwise it shows the sent state
	 * and reloads the page 2500 ms later.
	 */
	public final void onFriendDeleted() {
		if (friendDeleteDialog != null && friendDeleteDialog.isVisible()) {
			friendDeleteDialog.showInteractionSent();
			// The no-argument Handler posts to the calling thread's looper, so this must be called
			// on a thread that has one, such as the main thread.
			new Handler().postDelayed(this::reloadRanking, 2500);
		}
	}

	private void reloadRanking() {
		loadNextPage();
	}
}
