/*
 * Shows one tab of a ranking, gym or friends as chosen by the tab position argument, and pages
 * through it. loadRankings checks connectivity and goes through loadNextPage to requestPage, which
 * fetches from the repository off the main thread and handles the result on it. For each response,
 * handleLoadedItems decides whether paging continues and replaces the shared items list, and the
 * UI then shows error or content. After a load that is not a paging load, the list scrolls to the
 * current user, and the gym tab may then offer a rating dialog or onboarding.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.activity.RankingActivityGdprObserver;
import de.evtalor.mobile.android.activity.adapter.PeopleAdapter;
import de.evtalor.mobile.android.activity.adapter.RankingAdapter;
import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.RankingRepository;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.ui.enums.RankingType;
import de.evtalor.mobile.android.ui.viewmodel.RankingViewModel;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EndlessScrollRecyclerView;

import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * Serves as the load-more callback of its EndlessScrollRecyclerView, registered in
 * onViewStateRestored except in demo mode.
 */
public class RankingFragment extends BaseEndlessScrollRecyclerFragment implements EndlessScrollRecyclerView.LoadMoreItemsCommunication {

    /**
     * Bound in createContentView and handed to the UiStateController as its content, error and
     * loading views.
     */
    @BindView(R.id.base_recycler_content_view)
    View contentView;
    @BindView(R.id.ranking_error_view)
    View errorView;
    @BindView(R.id.loading_view)
    View loadingView;
    @Inject
    RankingRepository rankingRepository;
    @Inject
    RatingDialogManager ratingDialogManager;
    @Inject
    public OnboardingManager onboardingManager;
    @Inject
    SessionSharedPreferences sessionPreferences;
    @Inject
    DemoModeManager demoModeManager;
    @Inject
    LocaleManager localeManager;
    /**
     * Click handler given to the adapter, except in demo mode where the adapter gets null instead.
     */
    protected PeopleAdapter.ViewHolder.PeopleViewClicks peopleViewClicks;
    /**
     * Backing list of the adapter; showItems replaces its whole content on each successful
     * response, and a trailing null marks the progress row while another page loads.
     */
    protected final List<RestMobileRankingItemDTO> items = new ArrayList<>();
    /**
     * Holds every repository subscription; cleared in onDestroyView.
     */
    protected final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * True from loadRankings until the next requestPage has passed it to the repository, so only
     * that first request asks for a reload.
     */
    private boolean reload;

    private Unbinder unbinder;
    private RankingAdapter adapter;

    /**
     * Gates onLoadMoreItems; kept across recreation, set false by handleLoadedItems when paging
     * should stop and set back to true by loadNextPage.
     */
    @State
    boolean hasMoreItems = true;

    /**
     * Whether the latest gym load showed the rating dialog; while true, onboarding stays hidden.
     */
    private boolean ratingDialogShown;
    /**
     * True when the latest response reported no further pages; onboarding is shown only then.
     */
    private boolean lastPageLoaded;
    /**
     * Attached in createContentView and set to null once it has acted.
     */
    private OnUserPositionScrollStateChangedListener scrollListener;
    /**
     * Set from the tab position in createContentView; decides which repository call is made and
     * whether rating and onboarding logic apply.
     */
    private RankingType rankingType;

    /**
     * Uses the gym layout for every tab; the tab position alone later decides between gym and
     * friends ranking.
     */
    public static RankingFragment newInstance(int tabPosition) {
        RankingFragment rankingFragment = new RankingFragment();
        int fragmentId = R.layout.fragment_ranking_gym;
        rankingFragment.setArguments(createArguments(fragmentId, tabPosition));
        return rankingFragment;
    }

    /**
     * A layout id of 0 makes createContentView throw, so callers must pass a real layout resource.
     */
    @NonNull
    protected static Bundle createArguments(@LayoutRes int fragmentId, int position) {
        Bundle arguments = new Bundle();
        arguments.putInt("fragmentResourceId", fragmentId);
        arguments.putInt("tabPosition", position);
        return arguments;
    }

    /**
     * Injection runs here, so the injected fields are usable only from onCreate on, before any of
     * the view callbacks below.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Requires a nonzero layout id argument and throws EgymClientException otherwise; a missing
     * key reads as 0 and throws too. A tab position equal to the gym tab's gives GYM and any other
     * value gives FRIENDS, so an unknown position such as 5 becomes FRIENDS.
     */
    @Override
    protected View createContentView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        if (getArguments() != null && getArguments().getInt("fragmentResourceId") != 0) {
            rankingType = getArguments().getInt("tabPosition") == RankingType.GYM.getTabPosition() ? RankingType.GYM : RankingType.FRIENDS;
            final View view = inflater.inflate(getArguments().getInt("fragmentResourceId"), container, false);
            // Binding has to happen before the builder below reads the bound views, or it would
            // receive null views.
            unbinder = ButterKnife.bind(this, view);
            recyclerView.setViewDividerSize(R.dimen.ranking_divider_inset_left);
            UiStateController.Builder builder = new UiStateController.Builder();
            builder.loadingView = loadingView;
            builder.errorView = errorView;
            builder.contentView = contentView;
            uiStateController = builder.build();
            scrollListener = new OnUserPositionScrollStateChangedListener();
            // Waits for the second scroll state change and may then show onboarding.
            recyclerView.addOnScrollListener(scrollListener);
            return view;
        }
        throw new EgymClientException("ResourceId of Fragment not available when inflating");
    }

    /**
     * Builds the adapter over the shared items list once the views exist. In demo mode the adapter
     * gets no click handler and no load-more callback is registered, so the list does not page.
     */
    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        final String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        adapter = new RankingAdapter(getActivity(), items, demoModeManager.isDemoModeEnabled() ? null : peopleViewClicks, userId, localeManager.getSupportedLocale());
        recyclerView.setAdapter(adapter);
        recyclerView.initPaging(10, 40);

        if (!demoModeManager.isDemoModeEnabled()) {
            recyclerView.setLoadMoreItemsCallback(this);
        }

        Timber.d("Initializing ranking list for view %s...", rankingType);
    }

    /**
     * Shows the loading state on every resume and counts this tab's resume in the activity's
     * shared tabIndex.
     */
    @Override
    public void onResume() {
        super.onResume();
        getUiStateController().showLoading();

        // Unchecked cast: the fragment must be hosted by a RankingActivity or this throws
        // ClassCastException.
        RankingActivity rankingActivity = ((RankingActivity) getActivity());
        rankingActivity.tabIndex++;
        // once both tabs have been resumed, let the activity load its data
        if (rankingActivity.tabIndex == 2) {
            RankingActivityGdprObserver observer = new RankingActivityGdprObserver(rankingActivity);
            rankingActivity.disposables2.add(rankingActivity.gdprRepository.loadC2cOptInState().subscribeWith(observer));
            // Resetting the counter lets the next pair of resumes trigger the opt-in load again.
            rankingActivity.tabIndex = 0;
        }
    }

    /**
     * Used as the swipe-to-refresh action, so a pull re-runs the whole load through loadRankings.
     */
    private void retryLoad() {
        loadRankings();
    }

    @Override
    protected void initViews() {
        setupRefreshListener(this::retryLoad);
    }

    /**
     * Offline, it stops the refresh indicator, shows the error state only when nothing is
     * displayed yet, and shows a snackbar; online, it keeps the refresh indicator on and requests
     * the next page with reload set.
     */
    public final void loadRankings() {
        reload = true;
        if (!Utils.isNetworkConnected(connectivityManager)) {
            Timber.i("No network connection");
            String errorText = getResources().getString(R.string.error_no_network_connection);
            setRefreshing(false);
            if (items.isEmpty()) {
                getUiStateController().showErrorState();
            }
            if (reload) {
                reload = false;
                EGymApp.getSnackbarManager().showSnackbar(getActivity(), errorText);
            }
        } else {
            setRefreshing(true);
            loadNextPage();
        }
    }

    /**
     * Disposing pending requests before unbinding keeps late responses from updating a view that
     * is being torn down.
     */
    @Override
    public void onDestroyView() {
        disposables.clear();
        unbinder.unbind();
        super.onDestroyView();
    }

    /**
     * Counts the trailing null of the progress row as well when one is present.
     */
    public final int getItemCount() {
        return items.size();
    }

    /**
     * The page number comes from the list's getAdditionalItems. Because the response is observed
     * on the main thread, a call made from the main thread resets hasMoreItems here before
     * handleLoadedItems runs for that response.
     */
    public final void loadNextPage() {
        int pageNumber = recyclerView.getAdditionalItems();
        requestPage(pageNumber);
        hasMoreItems = true;
    }

    /**
     * FRIENDS fetches the team ranking and every other type the gym ranking; work runs on an io
     * thread and results arrive on the main thread. reload is passed as it stands and then
     * cleared, so later paging requests do not ask for a reload.
     */
    private void requestPage(int pageNumber) {
        final EgymRepositoryObserver<RankingViewModel> repositoryObserver = new EgymRepositoryObserver<RankingViewModel>() {
            @Override
            public void onSuccess(@NonNull RankingViewModel viewModel) {
                handleLoadedItems(viewModel.items);
                if (rankingType == RankingType.GYM) {
                    RatingDialogManager manager = ratingDialogManager;
                    Activity activity = getActivity();
                    // Read after handleLoadedItems, so the position refers to the freshly loaded
                    // list.
                    int userPosition = getUserPosition();
                    boolean shown = false;
                    if (manager.shouldShowRating()) {
                        manager.recordAppUsage();
                        // The position stored by the previous gym load is read before the new one
                        // overwrites it. Example: stored 12, now 7 gives a dialog; stored 7, now 3
                        // does not, and a negative position never does.
                        int lastPosition = manager.userPreferences.getIntValue("ratingLastRankingPosition");
                        manager.userPreferences.setIntValue("ratingLastRankingPosition", userPosition);
                        // ask for a rating when the user moved into the top 10
                        if (lastPosition >= 10 && userPosition >= 0 && userPosition < 10) {
                            shown = manager.showRatingDialog(activity,
                                    activity.getString(R.string.rating_salutation_ranking, RatingDialogManager.profilePlaceholderName),
                                    TrackerEnums.TrackerAction.RATING_TRIGGER_RANKING);
                        }
                    }
                    // Set on every gym response, so a load without a dialog lets onboarding appear
                    // again.
                    ratingDialogShown = shown;
                }
                lastPageLoaded = !viewModel.hasMore;
                updateState();
            }

            @Override
            public final void handleRestError(@NonNull EgymRestException egymRestException) {
                if (swipeRefreshLayout != null && swipeRefreshLayout.isRefreshing()) {
                    final String errorText = egymRestException.getUserActionMessage(getActivity(), connectivityManager);
                    EGymApp.getSnackbarManager().showSnackbar(getActivity(), errorText);
                }
                // if error occurs when loading additional items, remove last element, which is progress spinner
                final int lastIndex = items.size() - 1;
                if (lastIndex >= 0 && items.get(lastIndex) == null) {
                    items.remove(lastIndex);
                    adapter.notifyItemRemoved(lastIndex);
                }
                updateState();
            }

            // Shared by success and error paths: picks the error or content state by whether items
            // is empty, stops the refresh indicator, and ends load-more in every case.
            private void updateState() {
                if (items.size() == 0) {
                    getUiStateController().showErrorState();
                } else {
                    getUiStateController().showContent();
                }
                setRefreshing(false);
                // Only a full load, not a page appended while scrolling, scrolls to the user and
                // tracks the screen; the scroll is posted so it runs in a later main-thread pass
                // instead of inside this callback.
                if (!recyclerView.loadingAdditionalItems) {
                    recyclerView.post(RankingFragment.this::scrollToUser);
                    ((RankingActivity) getActivity()).trackScreen(rankingType);
                }
                finishLoadingMore();
            }
        };
        if (rankingType == RankingType.FRIENDS) {
            disposables.add(rankingRepository.fetchTeamRanking(pageNumber, reload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(repositoryObserver));
        } else {
            disposables.add(rankingRepository.fetchGymRanking(pageNumber, reload)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(repositoryObserver));
        }
        reload = false;
    }

    /**
     * Replacing the content also drops any trailing progress-row null, so no separate removal is
     * needed on success.
     */
    private synchronized void showItems(@NonNull List<RestMobileRankingItemDTO> newItems) {
        items.clear();
        items.addAll(newItems);
        adapter.notifyDataSetChanged();

        if (items.isEmpty()) {
            getUiStateController().showErrorState();
        } else {
            getUiStateController().showContent();
        }
    }

    /**
     * Finds the current user's id among the loaded items; scrollToUser and the rating check act
     * only on a result of 0 or more.
     */
    public final int getUserPosition() {
        final String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        return UserDataUtils.indexOfUserId(items, userId);
    }

    /**
     * Decides hasMoreItems from the old and new list sizes before showItems replaces the list,
     * since the comparison needs the old size.
     */
    private synchronized void handleLoadedItems(List<RestMobileRankingItemDTO> loadedItems) {

        // True when the last entry is the progress null added by onLoadMoreItems.
        boolean loadingMoreElementsShown = false;
        if (!items.isEmpty()) {
            loadingMoreElementsShown = items.get(items.size() - 1) == null;
        }
        // stop paging when a page brought no new items or fewer than 10 new items
        if ((items.size() == loadedItems.size() && recyclerView.loadingAdditionalItems)
                || loadingMoreElementsShown && (loadedItems.size() + 1 - items.size()) < 10) {
            // Example: items holds 40 rows plus the progress null, 41 in all, and the response has
            // 45 rows: 45 + 1 - 41 gives 5 new rows, below 10, so paging stops; 60 rows would give
            // 20 and paging continues.
            hasMoreItems = false;
        }
        showItems(loadedItems);
    }

    /**
     * Ignored once hasMoreItems is false. Otherwise the progress row goes in first, so the adapter
     * shows it while requestPage runs for the given page index.
     */
    @Override
    public final void onLoadMoreItems(int pageIndex) {
        if (hasMoreItems) {
            // add null, so the adapter will check view_type and show progress bar at bottom
            items.add(null);
            int index = items.size() - 1;
            adapter.notifyItemInserted(index);
            requestPage(pageIndex);
        }
    }

    /**
     * Leaves the list alone and may show onboarding when the user row is already well placed: the
     * list starts at the top and the user is in its upper half or the list end is visible, or the
     * user lies strictly between the first and last visible rows. Otherwise it scrolls and does
     * not show onboarding here.
     */
    private void scrollToUser() {
        Timber.d("scroll to user userPosition");
        LinearLayoutManager layoutManager = this.layoutManager;
        final int userPosition = getUserPosition();
        if (recyclerView != null && layoutManager != null && userPosition >= 0) {
            final int first = layoutManager.findFirstVisibleItemPosition();
            final int last = layoutManager.findLastVisibleItemPosition();
            // A value of -1 means no row is laid out yet, so there is nothing to measure against.
            if (last == -1) {
                return;
            }
            // Example: first 0 and last 9 give 10 visible rows and a half of 5.0, so a user at 3
            // needs no scroll; a user at 7 does unless row 9 is the adapter's last item.
            if (first == 0 && (userPosition < ((last - first + 1) / 2.0f) || last == layoutManager.getItemCount() - 1)) {
                Timber.d("no scrolling necessary");
                maybeShowOnboarding();
                return;
            } else if (userPosition > first && userPosition < last) {
                maybeShowOnboarding();
                return;
            }

            int offset;
            // The user can be in range here only when sitting on first or last. For example, first
            // 4, last 12 and user 12 give 12 - 8.0 = 4 item heights.
            if (userPosition >= first && userPosition <= last) {
                offset = (int) ((userPosition - (first + (last - first) / 2.0f)) * getResources().getDimensionPixelSize(R.dimen.user_list_item_height));
            } else {
                // Outside the visible range the list first jumps to the user row, then moves by
                // half its height, negative when the user is above the first visible row.
                offset = recyclerView.getHeight() / 2;
                if (first > userPosition) {
                    offset = -offset;
                }
                recyclerView.scrollToPosition(userPosition);
            }

            recyclerView.smoothScrollBy(0, offset);
        }
    }

    /**
     * Only for the gym tab, once the last page has loaded and only if no rating dialog was shown
     * on the latest load.
     */
    public final void maybeShowOnboarding() {
        if (!ratingDialogShown && lastPageLoaded && rankingType == RankingType.GYM) {
            showOnboarding();
        }
    }

    /**
     * Passes how many rows lie between the first visible row and the user, and between the user
     * and the last visible row. Example: user 12, first 4, last 15 give 8 and 3.
     */
    public final void showOnboarding() {
        final int topDistance = getUserPosition() - layoutManager.findFirstVisibleItemPosition();
        final int bottomDistance = layoutManager.findLastVisibleItemPosition() - getUserPosition();
        onboardingManager.showRankingGymOnboarding((RankingActivity) getActivity(), recyclerView, topDistance, bottomDistance);
    }

    /**
     * Shows the onboarding when the list becomes idle on its second scroll state change, then removes itself.
     */
    public class OnUserPositionScrollStateChangedListener extends RecyclerView.OnScrollListener {
        /**
         * Only the second state change is considered; if it is not idle the count passes 2 and the
         * listener never acts.
         */
        private final int SETTLE = 2;
        private int scrolledEventCount = 0;

        @Override
        public final void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            scrolledEventCount++;
            if (newState == RecyclerView.SCROLL_STATE_IDLE && scrolledEventCount == SETTLE) {
                maybeShowOnboarding();
                // Removed after acting once, so this listener offers onboarding at most once per
                // created view.
                recyclerView.removeOnScrollListener(this);
                scrollListener = null;
            }
        }
    }
}
