/*
 * Runs a two-tab ranking screen, gym and friends, on a ViewPager whose SectionsPagerAdapter
 * records each live fragment by tab position in fragmentCache. Most actions use that cache to
 * reach the current fragment. onCreate builds the tabs with custom badge views and adds the
 * onboarding and tab-selection listeners. It then selects the stored tab and applies any deep
 * link, which can move the pager to the friends tab. Fragments call back into loadFriendRequests,
 * onFriendRequestRemoved and deleteFriend. These run repository calls whose subscriptions sit in
 * disposables2 until onDestroy, and their results refresh the friends badge through updateTabBadge
 * and feed the friends fragment. The injected fields are filled when initViews runs the
 * application component's injection.
 */
package de.evtalor.mobile.android.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity;
import de.evtalor.mobile.android.activity.fragment.BaseEndlessScrollRecyclerFragment;
import de.evtalor.mobile.android.activity.fragment.FriendDeleteDetailDialogFragment;
import de.evtalor.mobile.android.activity.fragment.FriendsRankingFragment;
import de.evtalor.mobile.android.activity.fragment.FriendsRequestsDialogFragment;
import de.evtalor.mobile.android.activity.fragment.RankingFragment;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.ranking.friends.FriendsSearchActivity;
import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.RequestCode;
import de.evtalor.mobile.android.ui.ResultCode;
import de.evtalor.mobile.android.ui.enums.RankingType;
import de.evtalor.mobile.android.util.ActivityUtils;
import de.evtalor.mobile.android.util.Utils;

import icepick.State;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

import timber.log.Timber;

/**
 * The activity which shows the team/ gym ranking and the friends ranking
 */
public class RankingActivity extends ActionBarWithDrawerActivity implements FriendsRankingFragment.FriendRequestsCallback, FriendsRequestsDialogFragment.NotificationCallback {

    /**
     * Selected tab, saved and restored through the Icepick helper; defaults to GYM. Its
     * getTabPosition value is the key for the current fragment in trackScreen and onTabReselected.
     */
    @State
    RankingType currentTabPosition = RankingType.GYM;
    /**
     * Package-visible so RankingActivityGdprObserver can read cached fragments through it.
     */
    SectionsPagerAdapter pagerAdapter;
    @Inject
    ProfileRepository profileRepository2;
    @Inject
    public GDPRRepository gdprRepository;
    @Inject
    NetworkCacheManager networkCacheManager;
    @Inject
    OnboardingManager onboardingManager;
    @Inject
    LocaleManager localeManager2;
    /**
     * Holds the subscriptions started by loadFriendRequests and deleteFriend. onDestroy disposes
     * all of them at once, so their callbacks stop being delivered.
     */
    public final CompositeDisposable disposables2 = new CompositeDisposable();
    public int tabIndex = 0;

    @BindView(R.id.activity_ranking_pager)
    ViewPager rankingViewPager;

    @BindView(R.id.activity_ranking_sliding_tabs)
    TabLayout tabLayout;

    /**
     * Badge count for each tab, indexed by tab position. onCreate gives it one slot per tab label.
     */
    private int[] tabBadgeCounts;
    /**
     * Read each time onCreateOptionsMenu builds the menu. RankingActivityGdprObserver sets it
     * after GDPR acceptance and then calls invalidateOptionsMenu.
     */
    boolean addFriendVisible;
    /**
     * Incoming friend requests. It stays null until the first successful load, and later loads
     * reuse the same list.
     */
    private ArrayList<RestMobileFriendDTO> friends;
    /**
     * Set by a deep link that points at incoming requests. It is cleared only once the friends
     * fragment has been handed the pending-open flag.
     */
    private boolean openIncomingRequests;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_ranking);

        // Labels are upper-cased with the app's supported locale rather than the device default.
        final Locale locale = localeManager2.getSupportedLocale();
        String[] rankingTabLabels = {getString(R.string.ranking_tab_studio).toUpperCase(locale), getString(R.string.ranking_tab_friends).toUpperCase(locale)};
        // One count per label, so two slots here, all starting at zero.
        tabBadgeCounts = new int[rankingTabLabels.length];
        pagerAdapter = new SectionsPagerAdapter(getSupportFragmentManager(), rankingTabLabels);
        rankingViewPager.setAdapter(pagerAdapter);

        // setupWithViewPager creates the tabs from the adapter. The custom tab views can therefore
        // only be attached after this call, which the loop below does.
        tabLayout.setupWithViewPager(rankingViewPager);
        // The onboarding page listener is added only while ranking onboarding is still pending.
        if (!onboardingManager.isRankingOnboardingDone()) {
            final TabLayout.TabLayoutOnPageChangeListener pageChangeListener;
            pageChangeListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout) {
                @Override
                public final void onPageSelected(int position) {
                    super.onPageSelected(position);
                    // On a tab tap currentTabPosition still holds the old tab, so the page decides.
                    RankingType selectedTab = RankingType.values()[position];
                    // Null if the pager has not yet instantiated the fragment for that page; in
                    // that case nothing is shown.
                    Fragment currentFragment = pagerAdapter.getCachedFragment(position);
                    if (currentFragment != null && currentFragment instanceof RankingFragment) {
                        if (selectedTab == RankingType.GYM) {
                            ((RankingFragment) currentFragment).showOnboarding();
                        } else if (selectedTab == RankingType.FRIENDS) {
                            RankingFragment fragment = (RankingFragment) currentFragment;
                            // Both amounts are measured from the user's position, one on each
                            // side. For example, with position 12, first visible 8 and last visible 15,
                            // previousAmount is 4 and nextAmount is 3.
                            int previousAmount = fragment.getUserPosition() - fragment.layoutManager.findFirstVisibleItemPosition();
                            int nextAmount = fragment.layoutManager.findLastVisibleItemPosition() - fragment.getUserPosition();
                            // The friends onboarding gets the fragment's list view and the counts
                            // of visible rows above and below the user's row.
                            fragment.onboardingManager.showRankingFriendsOnboarding((RankingActivity) fragment.getActivity(), fragment.recyclerView, previousAmount, nextAmount);
                        }
                    }
                }
            };
            rankingViewPager.addOnPageChangeListener(pageChangeListener);
        }
        // The superclass listener moves the pager to the tapped tab. currentTabPosition must be
        // updated before trackScreen runs, because trackScreen reads it to find the fragment.
        tabLayout.addOnTabSelectedListener(new TabLayout.ViewPagerOnTabSelectedListener(rankingViewPager) {
            @Override
            public final void onTabSelected(TabLayout.Tab tab) {
                super.onTabSelected(tab);
                currentTabPosition = RankingType.values()[tab.getPosition()];
                // Null means the current tab is tracked, whichever type it is.
                trackScreen(null);
            }

            @Override
            public final void onTabReselected(TabLayout.Tab tab) {
                super.onTabReselected(tab);
                // Reselecting a tab scrolls its list to the top, but only if the fragment exists
                // and is an endless-scroll list.
                Fragment currentFragment = pagerAdapter.getCachedFragment(currentTabPosition.getTabPosition());
                if (currentFragment == null) {
                    return;
                }
                if (currentFragment instanceof BaseEndlessScrollRecyclerFragment) {
                    BaseEndlessScrollRecyclerFragment fragment = (BaseEndlessScrollRecyclerFragment) currentFragment;
                    fragment.recyclerView.scrollToPosition(0);
                }
            }
        });

        // Selects the tab held in currentTabPosition, which is GYM unless a saved value was
        // restored.
        rankingViewPager.setCurrentItem(currentTabPosition.getTabPosition());

        // Set custom view for each tab
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // The badge counts are still all zero here, because the array was just created.
                tab.setCustomView(pagerAdapter.createTabView(i, tabBadgeCounts[i]));
            }
        }

        flatToolbar = true; // the ranking actbar should not be elevated
        // Handled after the pager and tabs are set up. A valid deep link then overrides the tab
        // that was just selected.
        final Intent resolveDeepLink = getIntent();
        if (resolveDeepLink != null) {
            handleDeepLink(resolveDeepLink);
        }
    }

    @Override
    public void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        setToolbarUnderline(false);
    }

    /**
     * Switches to the friends tab for a valid deep link and flags opening the incoming requests
     * when the link points to them.
     */
    @SuppressWarnings("ConstantConditions")
    private void handleDeepLink(@NonNull Intent resolveDeepLink) {
        final Uri data = resolveDeepLink.getData();
        if (data != null) {
            final String scheme = data.getScheme();
            if (scheme != null) {
                // Valid if the scheme matches either configured scheme, ignoring case. Any other
                // scheme leaves the tab and the flag unchanged.
                final boolean deepLinkValid = scheme.equalsIgnoreCase(getString(R.string.deep_link_egym_schema)) || scheme.equalsIgnoreCase(getString(R.string.deep_link_https_schema));
                if (deepLinkValid) {
                    rankingViewPager.setCurrentItem(RankingType.FRIENDS.getTabPosition()); // set active tab to friends
                    // Only the flag is set here. loadFriendRequests acts on it once the friends
                    // fragment is cached.
                    if (data.getAuthority().equalsIgnoreCase(getString(R.string.deep_link_egym_requests_incoming_host))) {
                        openIncomingRequests = true;
                    }
                }
            }
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // A deep link sent to an instance that is already running gets the same handling as
            // one at creation.
            handleDeepLink(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the not-now result from the GDPR agreement screen closes the ranking screen. Other
        // results are ignored.
        if (requestCode == RequestCode.REQUEST_GDPR_C2C.getRequestCode() && resultCode == ResultCode.RESULT_GDPR_C2C_NOT_NOW.getResultCode()) {
            // The GDPR acceptance was not granted.
            finish();
        }
    }

    @Override
    public void onDestroy() {
        Timber.i("onDestroy called");
        // Disposing before super.onDestroy stops pending repository callbacks from touching
        // fragments or views being torn down.
        disposables2.dispose();
        Timber.i("dispose called");
        super.onDestroy();
    }

    @Override
    public final void initViews() {
        // Fills the @Inject fields through the application component, which uses
        // RankingActivity_MembersInjector.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.ranking_actions, menu);
        final MenuItem addFriendItem = menu.findItem(R.id.add_friend);
        // Visibility is reapplied each time the menu is inflated, so invalidateOptionsMenu is what
        // makes a change to addFriendVisible appear.
        if (addFriendVisible) {
            addFriendItem.setVisible(true);
        } else {
            addFriendItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == R.id.add_friend) {
            Intent intent = new Intent(this, FriendsSearchActivity.class);
            startActivity(intent);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public final void onFriendRequestRemoved(String friendId) {
        // If no requests are loaded, nothing changes, including the badge.
        if (friends != null && !friends.isEmpty()) {
            Iterator<RestMobileFriendDTO> iterator = friends.iterator();
            while (iterator.hasNext()) {
                RestMobileFriendDTO friend = iterator.next();
                // Only the first request with a matching user id is removed, then the loop stops.
                if (friend.getUserId().equals(friendId)) {
                    iterator.remove();
                    break;
                }
            }
            // The badge shows the number of requests left; for example, 3 requests with one
            // removed shows 2.
            updateTabBadge(RankingType.FRIENDS.getTabPosition(), friends.size());
            Fragment currentFragment = pagerAdapter.getCachedFragment(RankingType.FRIENDS.getTabPosition());
            if (currentFragment != null && currentFragment instanceof FriendsRankingFragment) {
                ((FriendsRankingFragment) currentFragment).setFriendRequests(friends);
            }
        }
    }

    @Override
    public final void loadFriendRequests() {
        EgymRepositoryObserver<List<RestMobileFriendDTO>> repositoryObserver = new EgymRepositoryObserver<List<RestMobileFriendDTO>>() {
            @Override
            public void onSuccess(final List<RestMobileFriendDTO> data) {
                // The first load creates a list sized to the result. Later loads clear and refill
                // the same instance.
                if (friends == null) {
                    friends = new ArrayList<>(data.size());
                } else {
                    friends.clear();
                }
                friends.addAll(data);
                updateTabBadge(RankingType.FRIENDS.getTabPosition(), friends.size());
                Fragment currentFragment = pagerAdapter.getCachedFragment(RankingType.FRIENDS.getTabPosition());
                if (currentFragment != null && currentFragment instanceof FriendsRankingFragment) {
                    // The pending-open flag is passed on only when the friends fragment is cached.
                    // Otherwise openIncomingRequests stays true for the next successful load.
                    if (openIncomingRequests) {
                        ((FriendsRankingFragment) currentFragment).pendingOpenRequests = true;
                        openIncomingRequests = false;
                    }
                    ((FriendsRankingFragment) currentFragment).setFriendRequests(friends);
                }
            }

            @Override
            public final void handleRestError(final EgymRestException error) {
                // The message is built from the error and the current connectivity and shown as a
                // snackbar on this activity.
                String errorMessage = error.getUserActionMessage(RankingActivity.this, connectivityManager);
                EGymApp.getSnackbarManager().showSnackbar(RankingActivity.this, errorMessage);
            }
        };

        // Tracked in disposables2 so onDestroy can dispose it.
        final Disposable disposable = profileRepository2.fetchIncomingFriendRequests().subscribeWith(repositoryObserver);

        disposables2.add(disposable);
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public final void deleteFriend(final String message) {
        EgymRepositoryObserver<Ignore> repositoryObserver = new EgymRepositoryObserver<Ignore>() {
            @Override
            public void onSuccess(final Ignore data) {
                // The fragment is notified and the ranking cache is forced to refresh, but only
                // when the friends fragment is cached.
                FriendsRankingFragment friendsFragment = getFriendsFragment();
                if (friendsFragment != null) {
                    friendsFragment.onFriendDeleted();
                    networkCacheManager.rankingRepository.enableForceRefresh();
                }
            }

            @Nullable
            private FriendsRankingFragment getFriendsFragment() {
                // Same cache lookup by friends tab position used elsewhere. It returns null when
                // the fragment is missing or of another type.
                final Fragment currentFragment = pagerAdapter.getCachedFragment(RankingType.FRIENDS.getTabPosition());
                if (currentFragment != null && currentFragment instanceof FriendsRankingFragment) {
                    return (FriendsRankingFragment) currentFragment;
                }

                return null;
            }

            @Override
            public final void handleRestError(final EgymRestException error) {
                FriendsRankingFragment rankingFragment = getFriendsFragment();

                if (rankingFragment != null) {
                    String errorMessage = error.getUserActionMessage(RankingActivity.this, connectivityManager);
                    FriendDeleteDetailDialogFragment friendDeleteDetailDialogFragment = rankingFragment.friendDeleteDialog;
                    // On failure the delete dialog's button is re-enabled, but only while that
                    // dialog is showing.
                    if (friendDeleteDetailDialogFragment != null && friendDeleteDetailDialogFragment.isVisible()) {
                        friendDeleteDetailDialogFragment.deleteButton.setEnabled(true);
                        // The snackbar is shown only if the dialog's activity is still alive and
                        // the message is not null or empty.
                        if (ActivityUtils.isActivityAlive(friendDeleteDetailDialogFragment.getActivity()) && !Utils.isNullOrEmpty(errorMessage)) {
                            EGymApp.getSnackbarManager().showSnackbar(friendDeleteDetailDialogFragment.getActivity(), errorMessage);
                        }
                    }
                }
            }
        };

        // Tracked in disposables2 like the friend-request load.
        final Disposable subscription = profileRepository2.deleteFriend(message).subscribeWith(repositoryObserver);

        disposables2.add(subscription);
    }

    @Override
    public final int getSelectedNavItemIndex() {
        // The drawer marks the RANKING entry, identified by its enum ordinal.
        return ActionBarWithDrawerActivity.NavdrawerItem.RANKING.ordinal();
    }

    /**
     * Refreshes the friends ranking fragment if it exists
     */
    public final void refreshFriendsRanking() {
        Fragment cachedFragment = pagerAdapter.getCachedFragment(RankingType.FRIENDS.getTabPosition());
        if (cachedFragment != null && cachedFragment instanceof FriendsRankingFragment) {
            FriendsRankingFragment fragment = (FriendsRankingFragment) cachedFragment;
            fragment.loadRankings();
        }
    }

    /**
     * Tracks the screen of the current tab. Screen names differ by {@link RankingType} and by
     * whether the ranking is empty.
     *
     * @param rankingType {@link RankingType} to track, or null for the current one.
     */
    public final void trackScreen(RankingType rankingType) {
        // Nothing is tracked if the current tab's fragment is not cached yet or is not a
        // RankingFragment.
        Fragment currentFragment = pagerAdapter.getCachedFragment(currentTabPosition.getTabPosition());
        if (currentFragment == null || !(currentFragment instanceof RankingFragment)) {
            return;
        }
        int size = ((RankingFragment) currentFragment).getItemCount();
        // A screen is tracked only when rankingType is null or matches the current tab. For
        // example, trackScreen(GYM) while the friends tab is selected tracks nothing. An item
        // count of zero picks the EMPTY screen name.
        if (currentTabPosition == RankingType.FRIENDS && (rankingType == null || rankingType == RankingType.FRIENDS)) {
            applicationTracker.trackScreen(size > 0 ? TrackerEnums.ScreenName.RANKING_TEAM : TrackerEnums.ScreenName.RANKING_TEAM_EMPTY);
        } else if (currentTabPosition == RankingType.GYM && (rankingType == null || rankingType == RankingType.GYM)) {
            applicationTracker.trackScreen(size > 0 ? TrackerEnums.ScreenName.RANKING_GYM : TrackerEnums.ScreenName.RANKING_GYM_EMPTY);
        }
    }

    /**
     * Creates the gym and friends fragments and records the live ones in fragmentCache, so the
     * activity and the GDPR observer can reach them by tab position.
     */
    public class SectionsPagerAdapter extends FragmentPagerAdapter {

        private String[] tabTitles;

        /**
         * Filled in instantiateItem and emptied in destroyItem, so it holds
         * only the fragments the pager currently has.
         */
        private SparseArray<Fragment> fragmentCache = new SparseArray<>();

        SectionsPagerAdapter(FragmentManager fm, String[] tabTitles) {
            super(fm);
            this.tabTitles = tabTitles;
        }

        /**
         * Inflated with no parent, because TabLayout attaches the view itself. Only the friends
         * tab gets a badge; a count of 5 shows "5", and 0 hides the badge.
         */
        final View createTabView(int position, int badgeCount) {
            View tabView = LayoutInflater.from(getApplicationContext()).inflate(R.layout.ranking_custom_tab, null);
            TextView tabTitle = tabView.findViewById(R.id.ranking_tab_title);
            tabTitle.setText(tabTitles[position]);
            if (position == RankingType.FRIENDS.getTabPosition()) {
                TextView badge = tabView.findViewById(R.id.ranking_tab_notification);

                if (badgeCount > 0) {
                    badge.setText(String.valueOf(badgeCount));
                    badge.setVisibility(View.VISIBLE);
                } else {
                    badge.setVisibility(View.GONE);
                }
            }
            return tabView;
        }

        @Override
        public final Fragment getItem(int position) {
            // The position is used as the RankingType ordinal. Each case passes its type's tab
            // position to the fragment factory.
            final RankingType rankingTypeEnum = RankingType.values()[position];
            switch (rankingTypeEnum) {
                case GYM:
                    return RankingFragment.newInstance(RankingType.GYM.getTabPosition());
                case FRIENDS:
                    return FriendsRankingFragment.requestPage(RankingType.FRIENDS.getTabPosition());
            }
            return null;
        }

        @NonNull
        @Override
        public final Object instantiateItem(ViewGroup container, int position) {
            // The superclass may return a fragment the FragmentManager already holds instead of
            // calling getItem. Caching here records both new and reused fragments.
            Fragment fragment = (Fragment) super.instantiateItem(container, position);
            fragmentCache.put(position, fragment);
            return fragment;
        }

        @Override
        public final void destroyItem(ViewGroup container, int position, Object object) {
            // The entry is removed so that getCachedFragment returns null for a page the pager has
            // released.
            fragmentCache.remove(position);
            super.destroyItem(container, position, object);
        }

        public final Fragment getCachedFragment(int position) {
            return fragmentCache.get(position);
        }

        @Override
        public final CharSequence getPageTitle(int position) {
            return null;  // the tabs use custom views instead of titles
        }

        @Override
        public final int getCount() {
            // One page per tab label, so two pages.
            return tabTitles.length;
        }

    }

    /**
     * The count is stored first, so tabBadgeCounts stays current even when no tab view is rebuilt.
     */
    private void updateTabBadge(int position, int count) {
        tabBadgeCounts[position] = count;
        // A position equal to the tab count passes this check. getTabAt then returns null, and the
        // null check below skips the rebuild.
        if (tabLayout.getTabCount() < position) {
            return;
        }
        TabLayout.Tab activeTab = tabLayout.getTabAt(position);
        if (activeTab != null) {
            // The old custom view is cleared before the new one with the updated badge is set.
            activeTab.setCustomView((View) null);
            activeTab.setCustomView(pagerAdapter.createTabView(position, count));
        }
    }
}
