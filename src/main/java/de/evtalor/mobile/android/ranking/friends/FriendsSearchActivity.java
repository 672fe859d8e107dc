/*
 * Lets the user search other people by name and open a detail dialog to send or revoke a friend
 * request. Typed queries pass through a 500 ms debounce. Queries longer than two characters go to
 * the presenter, and shorter ones clear the list and show the empty state. The presenter answers
 * through showResults, showNoResults and the request callbacks. Scrolling near the end calls
 * onLoadMoreItems, which fetches further pages and marks the wait with a null placeholder row. The
 * activity also hosts the dialog: it runs the send and revoke calls on the presenter's repository
 * and disposes them in onDestroy.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.adapter.FriendsSearchAdapter;
import de.evtalor.mobile.android.activity.adapter.PeopleAdapter;
import de.evtalor.mobile.android.activity.base.BaseUserRefreshActivity;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.extensions.AppCompatImageViewExtensionsKt;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.ImageType;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.ui.listener.DelegatingOnQueryTextListener;
import de.evtalor.mobile.android.util.ActivityUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EndlessScrollRecyclerView;

import icepick.Icepick;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableSingleObserver;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.TimeUnit;

import javax.inject.Inject;

public class FriendsSearchActivity extends BaseUserRefreshActivity
		implements FriendDetailPresenter.OnFriendCommunication, FriendsSearchContract.View,
		EndlessScrollRecyclerView.LoadMoreItemsCommunication {

	@Inject
	FriendsSearchPresenter presenter;

	@Inject
	DemoModeManager demoModeManager;

	@Inject
	LocaleManager localeManager;

	@BindView(R.id.friends_search_current_user_pic)
	AppCompatImageView currentUserPicture;

	@BindView(R.id.friends_search_recycler_view)
	EndlessScrollRecyclerView recyclerView;

	@BindView(R.id.friends_search_empty)
	View emptyView;

	@BindView(R.id.loading_view)
	View loadingView;

	@BindView(R.id.friends_search_no_results)
	LinearLayout noResultsView;

	private SearchView searchView;

	private FriendsSearchAdapter adapter;

	private FriendDetailDialogFragment friendDetailDialog;

	/**
	 * The adapter shares this list, so every change must be followed by an adapter notify call. A
	 * null element is the loading row.
	 */
	private List<RestMobileFriendDTO> friends;

	private Handler handler;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_friends_search);

		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		recyclerView.setLayoutManager(layoutManager);

		UiStateController.Builder builder = new UiStateController.Builder();
		builder.loadingView = loadingView;
		builder.emptyView = emptyView;
		builder.contentView = recyclerView;
		builder.noResultsView = noResultsView;
		this.uiStateController = builder.build();

		PeopleAdapter.ViewHolder.PeopleViewClicks clicks = this::openFriendDetail;

		friends = new ArrayList<>();
		// In demo mode the adapter gets no click handler, so rows cannot open the detail dialog.
		adapter = new FriendsSearchAdapter(
				this,
				friends,
				!demoModeManager.isDemoModeEnabled() ? clicks : null,
				UserDataUtils.getUserId(sessionPreferences.getUserAuthentication()),
				localeManager.getSupportedLocale());
		recyclerView.setAdapter(adapter);
		recyclerView.setLoadMoreItemsCallback(this);
		recyclerView.initPaging(20, 100);
		recyclerView.setViewDividerSize(R.dimen.ranking_divider_inset_left_no_number);

		handler = new Handler();

		// The presenter is attached only after the list, adapter and state controller exist,
		// because the view methods it calls use them.
		presenter.attachView(this, savedInstanceState);
	}

	private void openFriendDetail(int position) {
		// Clicks reporting position -1 are ignored, so friends.get only receives other positions.
		if (position == -1) {
			return;
		}
		// add new friend
		friendDetailDialog = FriendDetailDialogFragment.newInstance(friends.get(position));
		FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
		fragmentTransaction.add(friendDetailDialog, "");
		fragmentTransaction.commit();
		searchView.clearFocus();

	}

	@Override
	public void onResume() {
		super.onResume();

		presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FRIENDS_SEARCH);
	}

	@Override
	public void onStop() {
		// Drops retry actions posted by scheduleSearchRerun so they cannot run after the activity
		// stops.
		handler.removeCallbacksAndMessages(null);
		super.onStop();
	}

	@Override
	public final void initViews() {
		// presenter, demoModeManager and localeManager are read in onCreate right after
		// super.onCreate, so this injection must have run by that point.
		EGymApp.getApplicationComponent().inject(this);
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.search_friends_actions, menu);

		MenuItem searchItem = menu.findItem(R.id.search_friends);
		searchView = (SearchView) searchItem.getActionView();
		searchView.setIconifiedByDefault(false);
		searchView.requestFocus();
		// Integer.MAX_VALUE lets the expanded search field take the full toolbar width instead of
		// a capped width.
		searchView.setMaxWidth(Integer.MAX_VALUE);

		searchView.setQueryHint(getString(R.string.friendssearch_input_placeholder));

		final DelegatingOnQueryTextListener listener = new DelegatingOnQueryTextListener();
		searchView.setOnQueryTextListener(listener);

		// The listener's submit callback is set when this Single is subscribed below. A submitted
		// query then only clears focus and starts no search by itself.
		final Single<String> searchString = new Single<String>() {
			@Override
			public final void subscribeActual(SingleObserver<? super String> observer) {
				listener.queryTextSubmitCallback = observer::onSuccess;
			}
		};

		// bindQueryEmitter runs on subscription and routes every text change from the listener
		// into this Observable.
		final Observable<String> stringObservable = Observable.create(emitter -> bindQueryEmitter(listener, emitter));

		searchString.subscribeWith(new DisposableSingleObserver<String>() {
			@Override
			public void onSuccess(String query) {
				searchView.clearFocus();
			}

			@Override
			public void onError(Throwable e) {
				searchView.clearFocus();
			}
		});

		// Example: typing "abcd" quickly emits only "abcd", 500 ms after the last keystroke; it
		// passes the filter (4 > 2) and is searched, while "ab" clears the list instead. observeOn
		// moves filtering to the main thread because debounce emits on a background scheduler and
		// shouldSearch touches the adapter and views.
		stringObservable
				.debounce(500, TimeUnit.MILLISECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.filter(this::shouldSearch)
				.subscribe(this::searchFriends);

		return true;
	}

	private static void bindQueryEmitter(DelegatingOnQueryTextListener listener, ObservableEmitter emitter) throws Exception {
		listener.queryTextChangeCallback = emitter::onNext;
	}

	private boolean shouldSearch(String query) throws Exception {
		// Queries of two characters or fewer are too short. The list is cleared only when it is
		// not already empty, which avoids a needless redraw.
		if (query.length() <= 2) {
			if (!friends.isEmpty()) {
				friends.clear();

				adapter.notifyDataSetChanged();
			}
			getUiStateController().showEmpty();

			return false;
		}

		return true;
	}

	private void searchFriends(String query) throws Exception {
		presenter.search(query);
	}

	@Override
	public final void sendFriendRequest(String userId) {
		// The observer reports back through the presenter. Adding the subscription to
		// presenter.disposables ties the request to the activity's lifetime, which ends in
		// onDestroy.
		FriendsSearchPresenter.SendFriendRequestObserver observer = new FriendsSearchPresenter.SendFriendRequestObserver(presenter);
		presenter.disposables.add(presenter.profileRepository.createFriendRequest(userId).subscribeWith(observer));
	}

	@Override
	public final void revokeFriendRequest(String userId) {
		FriendsSearchPresenter.RevokeFriendRequestObserver observer = new FriendsSearchPresenter.RevokeFriendRequestObserver(presenter);
		presenter.disposables.add(presenter.profileRepository.deleteFriendRequest(userId).subscribeWith(observer));
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// Icepick writes the presenter's saved-state fields into outState. On re-creation,
		// onCreate passes the same bundle to attachView.
		Icepick.saveInstanceState(presenter, outState);
	}


	@Override
	public final void showProfile(@NonNull Profile profile) {
		String imageId = profile.getImageId();
		// Without an image id the avatar falls back to a stock drawable chosen by gender. Any
		// gender other than FEMALE, including null, gets the male drawable.
		if (!Utils.isNullOrEmpty(imageId)) {
			AppCompatImageViewExtensionsKt.displayImage(currentUserPicture, imageId,
					true,
					ImageType.AVATAR);
		} else {
			if (profile.getGender() == EnumTypes.Gender.FEMALE) {
				currentUserPicture.setImageResource(R.drawable.stock_woman_1);
			} else {
				currentUserPicture.setImageResource(R.drawable.stock_man_1);
			}
		}
	}


	@Override
	public final void showResults(List<RestMobileFriendDTO> list, boolean loadingMorePages) {
		// A first page replaces the whole list and picks the UI state, while a further page only
		// appends.
		if (!loadingMorePages) {
			// filterValidFriends removes nameless entries from list itself, so the second call
			// below has nothing left to remove.
			if (filterValidFriends(list).isEmpty()) {
				getUiStateController().showNoResults();
			} else {
				getUiStateController().showContent();
			}

			friends.clear();
			friends.addAll(filterValidFriends(list));

			adapter.notifyDataSetChanged();

			// The recycler's extra-item count and loading flag are reset for the fresh list.
			recyclerView.additionalItems = 0;
			recyclerView.setLoadingAdditionalItems(false);
		} else {
			recyclerView.setLoadingAdditionalItems(false);

			// drop the trailing loading placeholder
			int loadingItemPosition = friends.size() - 1;
			// The placeholder added by addLoadingItem is removed before the new page is appended.
			// An empty page only removes it.
			if (friends.get(loadingItemPosition) == null) {
				friends.remove(loadingItemPosition);
				adapter.notifyItemRemoved(loadingItemPosition);
			}

			if (!list.isEmpty()) {
				// Example: with 20 rows after the placeholder is removed, a page of 20 holding 2
				// nameless entries gives start 20, end 37 and 18 inserted rows.
				int start = friends.size();
				friends.addAll(filterValidFriends(list));
				int end = friends.size() - 1;
				adapter.notifyItemRangeInserted(start, end - start + 1);
			}
		}
	}

	@Override
	public final void showNoResults() {
		getUiStateController().showNoResults();
	}

	@Override
	public final void showLoading() {
		getUiStateController().showLoading();
	}

	@Override
	public final void onFriendRequestSent() {
		// This assumes the dialog opened last in openFriendDetail is the one that sent the
		// request.
		friendDetailDialog.showRequestSent();
	}


	@Override
	public void onDestroy() {
		super.onDestroy();
		presenter.disposables.dispose();
		// Disposing first cancels pending requests, so their observers do not reach a presenter
		// whose view has just been cleared.
		presenter.view = null;
	}

	@Override
	public final void showSendRequestError(EgymRestException exception) {
		String userActionMessage = exception.getUserActionMessage(getApplicationContext(), connectivityManager);
		// This re-enables the button disabled in onSendRequestClick. A snackbar appears only when
		// the dialog's activity is alive and the exception yields a message.
		friendDetailDialog.sendRequestButton.setEnabled(true);
		if (ActivityUtils.isActivityAlive(friendDetailDialog.getActivity()) && !Utils.isNullOrEmpty(userActionMessage)) {
			EGymApp.getSnackbarManager().showSnackbar(friendDetailDialog.getActivity(), userActionMessage);
		}
	}

	@Override
	public final void onFriendRequestRevoked() {
		friendDetailDialog.showRevokeSent();
	}

	@Override
	public final void showRevokeRequestError(EgymRestException exception) {
		String userActionMessage = exception.getUserActionMessage(getApplicationContext(), connectivityManager);
		// Same handling as showSendRequestError, applied to the revoke button.
		friendDetailDialog.revokeRequestButton.setEnabled(true);
		if (ActivityUtils.isActivityAlive(friendDetailDialog.getActivity()) && !Utils.isNullOrEmpty(userActionMessage)) {
			EGymApp.getSnackbarManager().showSnackbar(friendDetailDialog.getActivity(), userActionMessage);
		}
	}

	@NonNull
	private static List<RestMobileFriendDTO> filterValidFriends(@NonNull List<RestMobileFriendDTO> allFriends) {
		Iterator<RestMobileFriendDTO> friendsIterator = allFriends.iterator();
		while (friendsIterator.hasNext()) {
			RestMobileFriendDTO mobileFriendDTO = friendsIterator.next();

			if (Utils.isNullOrEmpty(mobileFriendDTO.getFirstName()) &&
					Utils.isNullOrEmpty(mobileFriendDTO.getLastName())) {
				friendsIterator.remove();
			}
		}
		return allFriends;
	}

	@Override
	public final void onLoadMoreItems(int size) {
		// The size argument becomes the offset of the next fetch. Nothing happens once the
		// presenter reports that no more items exist.
		if (presenter.hasMoreItems) {
			// The placeholder goes in before the request starts so that showResults can remove it
			// when the page arrives.
			presenter.view.addLoadingItem();
			FriendsSearchPresenter.NextPageObserver observer = new FriendsSearchPresenter.NextPageObserver(presenter);
			presenter.disposables.add(presenter.profileRepository.fetchFriendSuggestionsWithOffset(presenter.query, size).subscribeWith(observer));
		}
	}

	@Override
	public final void addLoadingItem() {
		// null entry acts as the loading placeholder at the end of the list
		friends.add(null);
		int lastPosition = friends.size() - 1;
		adapter.notifyItemInserted(lastPosition);
	}

	@Override
	public final void scheduleSearchRerun(Runnable action) {
		// The handler was created on the main thread in onCreate, so the action runs there after
		// 2500 ms unless onStop removes it first.
		handler.postDelayed(action, 2500);
	}
}
