/*
 * Dialog that lists incoming friend requests and lets the user accept or decline each one. The
 * list arrives as a serializable argument and is shared with the recycler adapter, so removals
 * made here show up once the adapter is notified. Each tap starts a repository call; when it
 * returns, the request is found again by user id, and then either removed and reported to the
 * host's NotificationCallback or marked as failed with a snackbar. Dismissing the dialog asks a
 * RankingActivity host to refresh the friends ranking, but only if fewer requests remain than were
 * shown at the start.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.activity.adapter.FriendRequestsAdapter;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.ActivityUtils;
import de.evtalor.mobile.android.view.FriendRequestItemAnimator;
import de.evtalor.mobile.android.view.SimpleDividerItemDecoration;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;

import javax.inject.Inject;

import timber.log.Timber;

public class FriendsRequestsDialogFragment extends BaseEgymDialogFragment {
    @Inject
    ProfileRepository profileRepository;
    @Inject
    NetworkCacheManager networkCacheManager;
    @Inject
    ApplicationTracker applicationTracker;

    /**
     * Same list object as the adapter's data, so removing from it and then notifying the adapter
     * keeps both in step.
     */
    ArrayList<RestMobileFriendDTO> friendRequests;
    @BindView(R.id.fragment_dialog_friends_requests_recycler_view)
    RecyclerView friendRequestsRecyclerView;
    RecyclerView.Adapter adapter;

    NotificationCallback notificationCallback;
    private FriendRequestsAdapter.FriendRequestClicks requestClicks;
    /**
     * Size of the list when the dialog was created; refreshRankingIfChanged compares the current
     * size against it.
     */
    private int originalRequestCount;
    /**
     * Holds the accept and decline calls in flight; onDestroyView disposes them.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public interface NotificationCallback {
        void onFriendRequestRemoved(String userId);
    }

    /**
     * The list travels in the arguments bundle, so the dialog can be rebuilt from it if the system
     * recreates the fragment.
     */
    public static FriendsRequestsDialogFragment newInstance(ArrayList<RestMobileFriendDTO> friendRequests) {
        FriendsRequestsDialogFragment fragment = new FriendsRequestsDialogFragment();
        Bundle args = new Bundle();
        args.putSerializable("friendRequests", friendRequests);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EGymApp.getApplicationComponent().inject(this);
        if (getArguments() != null) {
            // Unchecked cast; the value is null if the key is absent, and then
            // originalRequestCount stays 0.
            friendRequests = (ArrayList<RestMobileFriendDTO>) getArguments().getSerializable("friendRequests");
            if (friendRequests != null) {
                originalRequestCount = friendRequests.size();
            }
        }
        // Built in onCreate because the adapter, created later in onCreateView, receives this
        // handler.
        requestClicks = new FriendRequestsAdapter.FriendRequestClicks() {
            @Override
            public void onAcceptClick(int position) {
                // The payload lets the adapter redraw only that row in its busy state instead of
                // rebinding it completely.
                adapter.notifyItemChanged(position, "actionRequestOngoing");
                // The user id is captured because the row's position can change while the request
                // is running.
                String userId = friendRequests.get(position).getUserId();
                disposables.add(profileRepository.acceptFriendRequest(userId)
                        .subscribeWith(new EgymRepositoryObserver() {
                            @Override
                            public void handleRestError(EgymRestException error) {
                                // Looks the request up again by user id: if another row was
                                // removed meanwhile, a request tapped at position 2 is now at 1.
                                int position = -1;
                                for (int i = 0; i < friendRequests.size(); i++) {
                                    if (friendRequests.get(i)
                                            .getUserId()
                                            .equals(userId)) {
                                        position = i;
                                        break;
                                    }
                                }
                                // If the request is no longer in the list, the error is not shown.
                                if (position != -1) {
                                    adapter.notifyItemChanged(position, "actionRequestFailed");
                                    Timber.i("Something went wrong when accepting/ denying request on pos ");
                                    // The snackbar needs a live activity; if the activity is gone,
                                    // the row is still marked failed but no message is shown.
                                    if (ActivityUtils.isActivityAlive(getActivity())) {
                                        String userMessage = error.getUserActionMessage(getActivity(),
                                                connectivityManager);
                                        EGymApp.getSnackbarManager()
                                                .showSnackbar(getActivity(), userMessage);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object value) {
                                int position = -1;
                                for (int i = 0; i < friendRequests.size(); i++) {
                                    if (friendRequests.get(i)
                                            .getUserId()
                                            .equals(userId)) {
                                        position = i;
                                        break;
                                    }
                                }
                                if (position != -1) {
                                    // The host is told about the removal before the item leaves
                                    // the list, while its id can still be read from it.
                                    String removedUserId = friendRequests.get(position)
                                            .getUserId();
                                    notificationCallback.onFriendRequestRemoved(removedUserId);
                                    friendRequests.remove(position);
                                    adapter.notifyDataSetChanged();

                                    // Removing the last request closes the dialog, and onDismiss
                                    // then triggers the ranking refresh.
                                    if (friendRequests.isEmpty()) {
                                        dismissAndRefresh();
                                    }
                                }
                            }
                        }));
            }

            @Override
            public void onDeclineClick(int position) {
                // Mirrors onAcceptClick, but calls rejectFriendRequest; on success and on error it
                // follows the same path.
                adapter.notifyItemChanged(position, "actionRequestOngoing");
                String userId = friendRequests.get(position).getUserId();
                disposables.add(profileRepository.rejectFriendRequest(userId)
                        .subscribeWith(new EgymRepositoryObserver() {
                            @Override
                            public void handleRestError(EgymRestException error) {
                                int position = -1;
                                for (int i = 0; i < friendRequests.size(); i++) {
                                    if (friendRequests.get(i)
                                            .getUserId()
                                            .equals(userId)) {
                                        position = i;
                                        break;
                                    }
                                }
                                if (position != -1) {
                                    adapter.notifyItemChanged(position, "actionRequestFailed");
                                    Timber.i("Something went wrong when accepting/ denying request on pos ");
                                    if (ActivityUtils.isActivityAlive(getActivity())) {
                                        String userMessage = error.getUserActionMessage(getActivity(),
                                                connectivityManager);
                                        EGymApp.getSnackbarManager()
                                                .showSnackbar(getActivity(), userMessage);
                                    }
                                }
                            }

                            @Override
                            public void onSuccess(Object value) {
                                int position = -1;
                                for (int i = 0; i < friendRequests.size(); i++) {
                                    if (friendRequests.get(i)
                                            .getUserId()
                                            .equals(userId)) {
                                        position = i;
                                        break;
                                    }
                                }
                                if (position != -1) {
                                    String removedUserId = friendRequests.get(position)
                                            .getUserId();
                                    notificationCallback.onFriendRequestRemoved(removedUserId);
                                    friendRequests.remove(position);
                                    adapter.notifyDataSetChanged();

                                    if (friendRequests.isEmpty()) {
                                        dismissAndRefresh();
                                    }
                                }
                            }
                        }));
            }
        };
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View contentView = inflater.inflate(R.layout.fragment_dialog_friends_requests, container, false);
        bindViews(contentView);

        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(getActivity());
        friendRequestsRecyclerView.setLayoutManager(layoutManager);
        // The adapter receives the very list this fragment removes items from, so nothing is
        // copied.
        adapter = new FriendRequestsAdapter(friendRequests, requestClicks);
        friendRequestsRecyclerView.setAdapter(adapter);

        int dividerColor = ContextCompat.getColor(getActivity(), R.color.divider_light);
        // Index -1 appends the divider after any decorations already added.
        friendRequestsRecyclerView.addItemDecoration(new SimpleDividerItemDecoration(getActivity(), dividerColor, R.dimen.ranking_divider_inset_left_nomargins, R.dimen.ranking_divider_inset_right), -1);
        friendRequestsRecyclerView.setItemAnimator(new FriendRequestItemAnimator());
        return contentView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        applicationTracker.trackScreen(TrackerEnums.ScreenName.FRIENDS_REQUESTS);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            // The host must implement NotificationCallback; any other host fails here while
            // attaching, with a message naming the context.
            notificationCallback = (NotificationCallback) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + " must implement NotificationCallback");
        }
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Every dismissal, whether from the close button, the last request being handled or the
        // system, goes through the refresh check.
        refreshRankingIfChanged();
    }

    @Override
    public void onDestroyView() {
        // Disposing before the view is torn down stops pending accept and decline callbacks from
        // touching the adapter and list of a destroyed view.
        disposables.dispose();
        super.onDestroyView();
    }

    @OnClick(R.id.fragment_dialog_friends_requests_close_image)
    public void onCloseButtonClick() {
        dismissAndRefresh();
    }

    /**
     * Closes the dialog. onDismiss then refreshes the friends ranking only if at least one request
     * was removed and the host is a RankingActivity.
     */
    final void dismissAndRefresh() {
        dismiss();
    }

    private void refreshRankingIfChanged() {
        // With three requests at the start and one accepted, 3 > 2 and the ranking refreshes; if
        // nothing was handled, it does not.
        if (originalRequestCount > friendRequests.size()) {
            FragmentActivity activity = getActivity();
            // When the dialog is dismissed the fragment may already be detached from its activity,
            // and onDestroyView dismisses it too while the host is torn down.
            if (activity == null || activity.isFinishing() || activity.isChangingConfigurations()) return;
            // Other hosts are never refreshed from here.
            if ((activity instanceof RankingActivity)) {
                Timber.i("Updating fitnessteam results from dialog...");
                RankingActivity rankingActivity = (RankingActivity) activity;
                rankingActivity.refreshFriendsRanking();
            }
        }
    }

}
