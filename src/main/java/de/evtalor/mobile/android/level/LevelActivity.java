/*
 * Shows the user's level screen: level image and title, a points arc with a day counter, and a
 * collapsible list of health benefits, with swipe refresh and share and info actions. Most of the
 * logic sits in the injected LevelPresenter, whose fields (view, disposables, levelRepository,
 * current snapshot and flags) this activity reads and writes directly. onResume draws any stored
 * snapshot and subscribes to a repository load on the io scheduler, which delivers to the
 * presenter's observer on the main thread. Swipe refresh and the return from the level change
 * screen feed the same presenter. onDestroy disposes the subscriptions and clears the presenter's
 * view.
 */
package de.evtalor.mobile.android.level;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.adapter.LevelHealthBenefitAdapter;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity;
import de.evtalor.mobile.android.activity.fragment.LevelRanksInfoFragment;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.level.view.EGymLevelChart;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.LevelTransition;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.ui.RequestCode;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.ui.listener.RecyclerItemClickListener;
import de.evtalor.mobile.android.util.FragmentUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.Icepick;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class LevelActivity extends ActionBarWithDrawerActivity implements LevelContract.View {

    /**
     * Filled only through Dart injection in onActivityResult from the "nextLevelSnapshot" extra;
     * an absent extra leaves the previous value, so the field stays null until a result carries
     * one.
     */
    @Nullable
    LevelSnapshot levelSnapshot;

    /**
     * levelPresenter, onboardingManager and unitConfig are set by initViews through the
     * application component.
     */
    @Inject LevelPresenter levelPresenter;
    @Inject OnboardingManager onboardingManager;
    @Inject UnitConfig unitConfig;

    @BindView(R.id.levels_title) EGymTextView levelTitleTextView;
    @BindView(R.id.levels_image) ImageView levelImageView;
    @BindView(R.id.levels_progress) EGymLevelChart levelsChart;

    @BindView(R.id.activity_levels_content) ScrollView activityRootView;
    @BindView(R.id.levels_currentPoints_root) LinearLayout currentPointsRoot;
    @BindView(R.id.levels_nextPoints_root) LinearLayout nextLevelRoot;
    @BindView(R.id.levels_health_benefits_expand_icon) ImageView levelCollapseIcon;
    @BindView(R.id.levels_progress_holder) FrameLayout levelsProgressHolder;
    @BindView(R.id.levels_title_header) LinearLayout levelHeaderLinearLayout;
    @BindView(R.id.levels_health_benefits_recycler_view) RecyclerView levelHealthBenefitsRecyclerView;
    @BindView(R.id.levels_info_fragment) FrameLayout levelInfoFragmentContainer;
    @BindView(R.id.activity_levels_refresh) SwipeRefreshLayout levelsRefreshLayout;
    @BindView(R.id.levels_health_benefits) FrameLayout levelHealthBenefitsRootLayout;
    @BindView(R.id.activity_levels_loading) View loadingView;
    @BindView(R.id.activity_levels_offline) View offlineView;

    /**
     * Both flags start false and are read by onCreateOptionsMenu; setActionsVisible changes them
     * together and rebuilds the menu, so the info and share items stay hidden until it passes
     * true.
     */
    private boolean showInfoAction;
    private boolean showShareAction;

    /**
     * Backs the health benefit adapter; showLevel clears and refills it in place, then notifies
     * the adapter.
     */
    private List<String> benefitItems;
    private LevelHealthBenefitAdapter healthBenefitAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_levels);

        levelHealthBenefitsRecyclerView.setLayoutManager(new LinearLayoutManager(this));

        UiStateController.Builder builder = new UiStateController.Builder();
        builder.loadingView = loadingView;
        builder.contentView = activityRootView;
        builder.offlineView = offlineView;
        uiStateController = builder.build();

        setupSwipeRefresh(R.id.activity_levels_refresh, this::refreshLevels);

        levelHealthBenefitsRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrolled(final RecyclerView pRecyclerView, final int pDx, final int pDy) {
                // Refresh is allowed only while the first visible row's top is at or below the
                // list's top edge, meaning the list is scrolled to its start; an empty list counts
                // as being at the start. This keeps the pull gesture from refreshing while the
                // user scrolls the list back up.
                int topRowVerticalPosition = pRecyclerView.getChildCount() == 0 ? 0 : pRecyclerView.getChildAt(0).getTop();
                levelsRefreshLayout.setEnabled(topRowVerticalPosition >= 0);
            }

            @Override
            public final void onScrollStateChanged(RecyclerView pRecyclerView, int pNewState) {
                super.onScrollStateChanged(pRecyclerView, pNewState);
            }
        });

        benefitItems = new ArrayList<>();
        healthBenefitAdapter = new LevelHealthBenefitAdapter(benefitItems, this);
        levelHealthBenefitsRecyclerView.setAdapter(healthBenefitAdapter);

        // A tap on any row toggles the section the same way a header click does; the row position
        // is ignored.
        levelHealthBenefitsRecyclerView.addOnItemTouchListener(new RecyclerItemClickListener(this, this::onBenefitItemClick));

        // Attached last, after the UI state controller, the refresh handler and the benefit
        // adapter exist, since view methods such as showLevel and showLoading use them.
        levelPresenter.attachView(this);
    }

    private void onBenefitItemClick(final View view, final int position) {
        onHealthBenefitsClick();
    }

    @Override
    public void onResume() {
        super.onResume();

        levelPresenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.LEVELS);

        // onActivityResult sets this flag after a level change or share result; the next resume
        // clears it and skips reloading, so the display set up from that result is kept.
        if (levelPresenter.onActivityResult) {
            levelPresenter.onActivityResult = false;
            return;
        }

        LocalDate today = LocalDate.now();
        LevelSnapshot storedSnapshot = levelPresenter.getLevelSnapshot();
        if (storedSnapshot != null) {
            // Despite its name, the value comes from LevelUtils.remainingDays between the
            // snapshot's start date and today. At zero or below, only the loading view is hidden.
            // Above zero, the stored level and chart are drawn with that day count, and loading is
            // shown while the fresh load runs.
            int elapsedDays = LevelUtils.remainingDays(storedSnapshot.getStartDate(), today);
            if (elapsedDays <= 0) {
                levelPresenter.view.hideLoading();
            } else {
                levelPresenter.view.showLevel(storedSnapshot.getLevel());
                levelPresenter.view.updateChart(storedSnapshot, elapsedDays);
                levelPresenter.view.showLoading();
            }
            // The stored snapshot becomes the current one before the load finishes, so the share
            // action and the level click have a snapshot to read.
            levelPresenter.currentLevelSnapshot = storedSnapshot;
            // Loads on the io scheduler and delivers on the main thread to the presenter's
            // observer; adding the disposable to the presenter's set lets onDestroy cancel it.
            levelPresenter.disposables.add(levelPresenter.levelRepository.loadSnapshot(levelPresenter.userTriggeredRefresh)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeWith(levelPresenter.createObserver()));
            return;
        }

        // no stored snapshot yet: start from the first level
        levelPresenter.view.hideLoading();
        levelPresenter.view.showLevel(1);
        // Without a stored snapshot, the load asks for the snapshot for today's date instead of
        // the load that takes the refresh flag.
        levelPresenter.disposables.add(levelPresenter.levelRepository.loadSnapshotForDate(today)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(levelPresenter.createObserver()));
    }

    @Override
    public final int getSelectedNavItemIndex() {
        // The index is the ordinal of LEVELS, so reordering NavdrawerItem changes which drawer
        // entry is selected.
        return NavdrawerItem.LEVELS.ordinal();
    }

    @Override
    public void onPause() {
        super.onPause();

        levelPresenter.facebookManager.onPause();
    }

    @Override
    public final void initViews() {
        // Fills the @Inject fields of this activity and of its base classes through the
        // application component.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Cancels the loads added to the presenter's disposables and drops the presenter's
        // reference to this view.
        levelPresenter.disposables.dispose();
        levelPresenter.view = null;
    }

    @Override
    public void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
        // Icepick writes the presenter's saved state, not this activity's, into the bundle.
        Icepick.saveInstanceState(levelPresenter, outState);
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        switch (item.getItemId()) {
            case R.id.action_share:
                // Needs currentLevelSnapshot to be set, which onResume or onActivityResult do; the
                // refresh indicator is also finished through the presenter.
                levelPresenter.facebookManager.shareLevel(levelPresenter.currentLevelSnapshot.getLevel());
                levelPresenter.finishRefresh();
                return true;
            case R.id.action_info:
                // Marks the levels tutorial as processed before opening the info screen.
                levelPresenter.userPreferences.setBooleanValue("levelsTutorialProcessed", true);
                levelPresenter.view.openLevelInfo();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(final Menu menu) {
        super.onCreateOptionsMenu(menu);

        getMenuInflater().inflate(R.menu.levels_actions, menu);
        // Item visibility follows the two flags that setActionsVisible sets.
        menu.findItem(R.id.action_info).setVisible(showInfoAction);
        menu.findItem(R.id.action_share).setVisible(showShareAction);

        return true;
    }

    @OnClick(R.id.levels_health_benefits) public void onHealthBenefitsClick() {
        // A click toggles between collapsed and expanded by comparing the current height with the
        // collapsed dimension. For example, with a collapsed dimension of 120px, heights 119 to
        // 121 count as collapsed and expand the section; any other height collapses it.
        int collapsedHeight = (int) getResources().getDimension(R.dimen.levels_health_benefits_height);
        int height = levelHealthBenefitsRootLayout.getHeight();

        // the section counts as collapsed while its height is within 2px of the collapsed height
        boolean isCollapsed = height > collapsedHeight - 2 && height < collapsedHeight + 2;

        if (isCollapsed) {
            // Expanding unfreezes the list so it can scroll, and hides the progress chart to give
            // the section room.
            levelHealthBenefitsRecyclerView.setLayoutFrozen(false);
            levelsProgressHolder.setVisibility(View.GONE);
            setHealthBenefitsExpanded(true);
            levelCollapseIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ico_arrow_up));
            levelPresenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.LEVELS_INFO_HEALTH_BENEFITS);
            return;
        }

        // Collapsing first returns the list to its first row and then freezes it, so the short
        // section shows the top entries.
        levelHealthBenefitsRecyclerView.scrollToPosition(0);
        levelHealthBenefitsRecyclerView.setLayoutFrozen(true);
        levelsProgressHolder.setVisibility(View.VISIBLE);
        setHealthBenefitsExpanded(false);
        levelCollapseIcon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ico_arrow_down));
    }

    @OnClick({R.id.levels_image, R.id.levels_title}) public void onLevelClick() {
        // Hides the info and share actions while the ranks info fragment, which opens at the
        // current level, is shown in the container.
        levelPresenter.view.setActionsVisible(false);
        levelPresenter.view.showRanksInfo(levelPresenter.currentLevelSnapshot.getLevel());
    }

    @Override
    public final void showRanksInfo(final int currentLevel) {
        FragmentUtils.replaceFragment(this, LevelRanksInfoFragment.newInstance(currentLevel), levelInfoFragmentContainer.getId());
    }

    @Override
    public final void setActionsVisible(final boolean isVisible) {
        showInfoAction = isVisible;
        showShareAction = isVisible;
        // Rebuilds the menu so that onCreateOptionsMenu applies the new flags.
        invalidateOptionsMenu();
    }

    /**
     * Arc and day counter animate on two timers, and handleLevelSnapshot must run once, after
     * both end. A finishing timer cancels itself, clears its array slot, and reports only if the
     * other slot is already null. Every step runs on the UI thread, so the slot checks do not
     * race. The one-element arrays let the anonymous tasks reassign the timers.
     */
    @Override
    public final void animateProgress(final LevelSnapshot currentLevelSnapshot, final int startDays, final int calculatedInitialDaysAhead) {

        LevelViewModel levelViewModel = new LevelViewModel(this, currentLevelSnapshot.getLevel(), unitConfig);

        float arcStartProgress = levelsChart.getArcProgress();
        // Arc progress is the fraction of points toward the next level: 300 points with 500 points
        // up gives 0.6. Starting from an arc of 0.2, the difference is 0.4, so each step moves
        // 0.01. With a 25ms period after a 400ms delay, the arc needs about 40 ticks, about one
        // second.
        float newArcProgress = (float) currentLevelSnapshot.getPoints() / levelViewModel.getPointsUp();

        final float arcProgressDiff = newArcProgress - arcStartProgress;

        final boolean decrementProgress = arcProgressDiff < 0;
        final float diffToAdd = Math.abs(arcProgressDiff) / 40; // arc animation should force 40 steps
        final float arcProgressEnd = newArcProgress;

        final Timer[] arcAnimationTimer = {null};
        final Timer[] daysAnimationTimer = {null};

        if (diffToAdd > 0.0f) {

            arcAnimationTimer[0] = new Timer();
            arcAnimationTimer[0].scheduleAtFixedRate(new TimerTask() {
                private float calculatedArcProgress = levelsChart.getArcProgress();

                @Override
                public void run() {
                    // Timer threads are not the UI thread, so each tick posts its step to it.
                    runOnUiThread(this::animateStep);
                }

                private void animateStep() {
                    boolean arcProgressUpdated;

                    // A step that would reach or pass the end is not taken; that tick instead
                    // snaps to the exact end value and finishes.
                    if (decrementProgress) {
                        boolean arcProgressAnimationIsNotFinished = calculatedArcProgress - diffToAdd > arcProgressEnd;

                        if (arcProgressAnimationIsNotFinished) {
                            calculatedArcProgress -= diffToAdd;
                            arcProgressUpdated = true;
                        } else {
                            arcProgressUpdated = false;
                        }
                    } else {
                        boolean arcProgressAnimationIsNotFinished = calculatedArcProgress + diffToAdd < arcProgressEnd;

                        if (arcProgressAnimationIsNotFinished) {
                            calculatedArcProgress += diffToAdd;
                            arcProgressUpdated = true;
                        } else {
                            arcProgressUpdated = false;
                        }

                    }

                    if (arcProgressUpdated) {
                        levelsChart.setArcProgress(calculatedArcProgress);
                        // The displayed points follow the arc: next level points times progress,
                        // rounded up.
                        levelsChart.setCurrentLevelPoints((int) Math.ceil(levelsChart.getNextLevelPoints() * calculatedArcProgress));
                        levelsChart.arcProgress.setProgress(calculatedArcProgress, true);
                    } else {
                        // On the final tick, the exact snapshot points and end progress are set,
                        // so the float steps leave no drift.
                        calculatedArcProgress = arcProgressEnd;
                        levelsChart.setCurrentLevelPoints(currentLevelSnapshot.getPoints());
                        levelsChart.setFinalArcProgress(calculatedArcProgress);

                        if (arcAnimationTimer[0] != null) {
                            arcAnimationTimer[0].cancel();
                            arcAnimationTimer[0] = null;
                        }

                        if (daysAnimationTimer[0] == null) {
                            levelPresenter.handleLevelSnapshot(currentLevelSnapshot);
                        }
                    }
                }
            }, (long) 400, (long) 25);
        }

        // Day counter example: startDays 10 and a target of 6 differ by 4, which gives a 250ms
        // period; the ticks count 10 down to 6 and the next tick finishes. The counter only counts
        // down, so a start below the target finishes on the first tick.
        int differenceStartEndDays = Math.abs(startDays - calculatedInitialDaysAhead);

        if (differenceStartEndDays == 0) {
            // With neither animation running, nothing else would report, so the snapshot is
            // handled at once; if the arc timer runs, it reports when it ends.
            if (diffToAdd == 0.0f) {
                levelPresenter.handleLevelSnapshot(currentLevelSnapshot);
            }
            return;
        }

        // Spreads the count over about one second, whatever the day difference.
        int animationPeriodPerDay = 1000 / differenceStartEndDays;

        daysAnimationTimer[0] = new Timer();
        daysAnimationTimer[0].scheduleAtFixedRate(new TimerTask() {
            private int calculatedDaysAhead = startDays;

            @Override
            public void run() {
                runOnUiThread(this::animateStep);
            }

            private void animateStep() {
                if (calculatedDaysAhead - 1 >= calculatedInitialDaysAhead) {
                    calculatedDaysAhead--;
                    levelsChart.arcProgress.setDaysLeft(calculatedDaysAhead, true);
                } else {
                    if (daysAnimationTimer[0] != null) {
                        daysAnimationTimer[0].cancel();
                        daysAnimationTimer[0] = null;
                    }
                    if (arcAnimationTimer[0] == null) {
                        levelPresenter.handleLevelSnapshot(currentLevelSnapshot);
                    }
                }
            }
        }, (long) 400, (long) animationPeriodPerDay);
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        // Dart copies the "nextLevelSnapshot" extra into levelSnapshot through the extra injector;
        // this must run before the snapshot is read below.
        if (data != null && data.getExtras() != null) {
            Dart.inject(this, data.getExtras());
        }

        super.onActivityResult(requestCode, resultCode, data);

        LevelSnapshot nextLevelSnapshot = levelSnapshot;
        // A share result handled by the Facebook manager also sets the flag, so the next onResume
        // skips its reload.
        if (levelPresenter.facebookManager.handleActivityResult(requestCode, resultCode, data)) {
            levelPresenter.onActivityResult = true;
        }
        // On a successful level change, the returned snapshot becomes current. This relies on the
        // result carrying the extra, since otherwise levelSnapshot keeps an earlier value.
        // updateLevelDisplay then gets the stored snapshot and the new one for today.
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_LEVEL_CHANGE.getRequestCode()) {
            levelPresenter.onActivityResult = true;
            levelPresenter.currentLevelSnapshot = nextLevelSnapshot;
            levelPresenter.currentLevelSnapshot.initDates();
            levelPresenter.view.showLevel(levelPresenter.currentLevelSnapshot.getLevel());
            levelPresenter.updateLevelDisplay(levelPresenter.getLevelSnapshot(),
                    levelPresenter.currentLevelSnapshot, LocalDate.now());
        }
    }

    private void refreshLevels() {
        // The flag is set before the network check, so it stays set even when the refresh ends
        // offline, and it is passed to the repository load.
        levelPresenter.userTriggeredRefresh = true;
        // Offline, an error is shown and the refresh indicator is stopped without any load.
        if (!Utils.isNetworkConnected(levelPresenter.connectivityManager)) {
            levelPresenter.view.showErrorResId(R.string.error_no_network_connection);
            levelPresenter.finishRefresh();
            return;
        }
        levelPresenter.disposables.add(levelPresenter.levelRepository.loadSnapshot(levelPresenter.userTriggeredRefresh)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(levelPresenter.createObserver()));
    }

    @Override
    public final void stopRefreshing() {
        // Only clears the indicator while it is active, so a call with no refresh running does
        // nothing.
        if (levelsRefreshLayout.isRefreshing()) {
            levelsRefreshLayout.setRefreshing(false);
        }
    }

    private void setHealthBenefitsExpanded(final boolean expanded) {
        if (expanded) {
            // The adapter reads topLineHidden, so the adapter is refreshed after each change.
            healthBenefitAdapter.topLineHidden = false;
            healthBenefitAdapter.notifyDataSetChanged();

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            LayoutParams layoutParams = levelHealthBenefitsRootLayout.getLayoutParams();
            // The expanded height fills the screen below the header, the status bar and the
            // toolbar, e.g. 1920 - 200 - 63 - 168 = 1489px; before KitKat it wraps its content.
            // The existing layout params object is changed in place.
            layoutParams.height = Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT ? metrics.heightPixels -
                    levelHeaderLinearLayout.getLayoutParams().height
                    - UiUtils.getStatusBarHeight(this) - toolbar.getHeight() : LayoutParams.WRAP_CONTENT;
        } else {
            healthBenefitAdapter.topLineHidden = true;
            healthBenefitAdapter.notifyDataSetChanged();
            // Collapsing installs new params at the collapsed dimension, the same value
            // onHealthBenefitsClick uses to detect the collapsed state.
            int collapsedHeight = (int) getResources().getDimension(R.dimen.levels_health_benefits_height);
            levelHealthBenefitsRootLayout.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,
                    collapsedHeight));
        }
    }

    @Override
    public final void showLoading() {
        // Loading, hiding and offline all go through the UI state controller built in onCreate.
        getUiStateController().showLoading();
    }

    @Override
    public final void hideLoading() {
        getUiStateController().hideLoading();
    }

    @Override
    public final void showOffline() {
        getUiStateController().showOffline();
    }

    @Override
    public final void launchActivityForResult(final Class<?> className, final int requestCode) {
        // Starts the given activity class with no extras; its result comes back to
        // onActivityResult with the request code.
        startActivityForResult(new Intent(this, className), requestCode);
    }

    @Override
    public final void openLevelInfo() {
        startActivity(new Intent(this, LevelInfoActivity.class));
    }

    @Override
    public final void openLevelChange(final LevelSnapshot nextLevelSnapshot, final int level,
                                final LevelTransition levelTransition, final boolean timeout,
                                final int requestCode) {
        // The level extra receives the level. The result comes back to
        // onActivityResult, which reads "nextLevelSnapshot" when the request is
        // REQUEST_LEVEL_CHANGE.
        Intent intent = Henson.with(this)
                              .levelChangeIntent()
                              .level(level)
                              .levelTransition(levelTransition)
                              .nextLevelSnapshot(nextLevelSnapshot)
                              .timeout(timeout)
                              .build();
        startActivityForResult(intent, requestCode);
    }

    @Override
    public final void updateChart(final LevelSnapshot levelSnapshot, final int startValue) {
        // Arc progress is points over points up, e.g. 250 of 500 gives 0.5. The next level label
        // shows level + 1 with the points-up target, and startValue goes to the arc's model
        // update.
        LevelViewModel viewModel = new LevelViewModel(this, levelSnapshot.getLevel(), unitConfig);
        EGymLevelChart chart = levelsChart;
        int points = levelSnapshot.getPoints();
        float arcProgress = (float) points / viewModel.getPointsUp();
        chart.setMaintainLevelPoints(viewModel.getPointsMaintain());
        chart.setCurrentLevelPoints(points);
        chart.arcProgress.updateFromModel(viewModel, arcProgress, startValue);
        chart.setCurrentLevel(viewModel.getLevel());
        chart.showNextLevel(viewModel.getPointsUp(), viewModel.getLevel() + 1);
        chart.setArcProgress(arcProgress);
        levelsChart.invalidate();
    }

    @Override
    public final void showLevel(final int level) {

        LevelViewModel levelViewModel = new LevelViewModel(this, level, unitConfig);

        levelImageView.setImageResource(levelViewModel.getSmallImageResource());
        // The level names array is indexed from zero while levels count from one, so level 1 reads
        // the first name; a level outside 1 to the array length throws.
        String levelName = getResources().getStringArray(R.array.level_names)[levelViewModel.getLevel() - 1];
        levelTitleTextView.setText(getString(R.string.levels_text, levelViewModel.getLevel(), levelName));
        // A frozen list would defer the layout of the refill and keep the old rows, so it is
        // unfrozen for the refill and frozen again after it, matching the collapsed section.
        levelHealthBenefitsRecyclerView.setLayoutFrozen(false);
        benefitItems.clear();
        benefitItems.addAll(Arrays.asList(levelViewModel.getHealthBenefitsText()));
        healthBenefitAdapter.notifyDataSetChanged();
        levelHealthBenefitsRecyclerView.setLayoutFrozen(true);
    }

    @Override
    public final void showOnboarding() {
        // Passes the current points, next level and health benefit views for the onboarding to
        // point at.
        onboardingManager.showLevelsOnboarding(
                this, currentPointsRoot, nextLevelRoot, levelHealthBenefitsRootLayout);
    }

}
