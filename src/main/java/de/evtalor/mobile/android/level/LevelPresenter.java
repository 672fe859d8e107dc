/*
 * Drives the level screen. Loading results arrive through the observer from createObserver, which
 * compares the new level snapshot with the last one the user saw. It then either opens a level
 * change screen or redraws the chart and the progress in place. The last seen snapshot and visit
 * date are kept in user preferences, written by updateLevelDisplay; in trainer demo mode a demo
 * snapshot is used on both sides of the comparison. The same class receives Facebook share
 * callbacks, tracks them and shows messages. attachView must run before the callbacks, which use
 * the view without a null check, unlike handleLevelSnapshot.
 */
package de.evtalor.mobile.android.level;

import android.app.Activity;
import android.net.ConnectivityManager;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.level.backend.LevelUtils;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.LevelRepository;
import de.evtalor.mobile.android.third_party.FacebookManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.LevelTransition;
import de.evtalor.mobile.android.ui.RequestCode;

import icepick.State;

import io.reactivex.disposables.CompositeDisposable;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import timber.log.Timber;

/**
 * This presenter handles logic for the Level screen
 */
public class LevelPresenter implements LevelContract.Presenter, FacebookCallback {

    @State LevelSnapshot currentLevelSnapshot;
    /**
     * True while a refresh started by the user is running; it makes handleRestError show a message
     * instead of the offline state, and finishRefresh clears it.
     */
    @State boolean userTriggeredRefresh;
    @State boolean onActivityResult;
    final CompositeDisposable disposables = new CompositeDisposable();
    LevelContract.View view;
    LevelRepository levelRepository;
    FacebookManager facebookManager;
    UserSharedPreferences userPreferences;
    ConnectivityManager connectivityManager;
    ApplicationTracker applicationTracker;
    private EventTracker eventTracker;
    private SessionSharedPreferences sessionPreferences;

    @Override
    public final void attachView(LevelContract.View view, Bundle savedInstanceState) {
        // The bundle is not used here; only the view is registered.
        attachView(view);
    }

    @Inject
    public LevelPresenter(EventTracker eventTracker, ApplicationTracker applicationTracker,
                          LevelRepository levelRepository, FacebookManager facebookManager, UserSharedPreferences userPreferences,
                          SessionSharedPreferences sessionPreferences, ConnectivityManager connectivityManager) {
        this.eventTracker = eventTracker;
        this.applicationTracker = applicationTracker;
        this.levelRepository = levelRepository;
        this.facebookManager = facebookManager;
        this.userPreferences = userPreferences;
        this.sessionPreferences = sessionPreferences;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Register the UI and initialize facebook callbacks
     */
    public final void attachView(LevelContract.View view) {
        this.view = view;
        if (view instanceof Activity) {
            // Facebook sharing is set up only when the view is an Activity, with this presenter
            // receiving the share results.
            facebookManager.initialize((Activity) view, this);
        }
    }

    /**
     * Tracks that the user cancelled sharing
     */
    @Override
    public void onCancel() {
        // The recorded action depends on the sharing path in use: image sharing with the old
        // Facebook API, URL sharing otherwise.
        boolean usingOldFacebookApi = facebookManager.usingOldFacebookApi;
        eventTracker.tracker.trackEvent(TrackerEnums.TrackerCategory.FACEBOOK,
                usingOldFacebookApi ? TrackerEnums.TrackerAction.FACEBOOK_SHARE_IMAGE : TrackerEnums.TrackerAction.FACEBOOK_SHARE_URL,
                TrackerEnums.TrackerLabel.FACEBOOK_SHARE_CANCEL);
    }

    /**
     * Error is logged, tracked and an error message is displayed
     */
    @Override
    public void onError(FacebookException error) {
        // The error is logged at debug level and tracked with the same old-or-new API split as
        // onCancel before the message is shown.
        Timber.d(error.toString());
        eventTracker.trackFacebookShareError(facebookManager.usingOldFacebookApi);
        view.showErrorResId(R.string.facebook_error_share_level);
    }

    /**
     * Call after every refresh attempt
     */
    final void finishRefresh() {
        view.hideLoading();
        // Resetting the flag makes the next failure count as a background refresh, unless the user
        // starts another one.
        userTriggeredRefresh = false;
    }

    /**
     * Level visualisation gets updated
     */
    final void updateLevelDisplay(LevelSnapshot lastUiLevelSnapshot, LevelSnapshot newLevelSnapshot, LocalDate today) {
        // With no previous snapshot, the comparison starts from one built from the new snapshot
        // with level 1 and 0 points. It keeps the new sequence number, so a new level 1 snapshot
        // takes the unchanged branch and a new level 3 snapshot takes the changed one.
        if (lastUiLevelSnapshot == null) {
            lastUiLevelSnapshot = new LevelSnapshot(newLevelSnapshot);
            lastUiLevelSnapshot.setLevel(1);
            lastUiLevelSnapshot.setPoints(0);
        }

        // Used for the chart; this local shadows the field of the same name, which this method
        // does not change.
        LevelSnapshot currentLevelSnapshot = new LevelSnapshot(newLevelSnapshot);

        // a missing or future visit date falls back to today
        LocalDate lastUiLevelVisitDate = userPreferences.getLastUiLevelVisitDate();
        if (lastUiLevelVisitDate == null || lastUiLevelVisitDate.isAfter(today)) {
            lastUiLevelVisitDate = today;
        }

        // Stays 28 when the level or sequence number changed; the unchanged branch replaces it.
        int selectedWeek = 28;
        // check if level has changed
        if (lastUiLevelSnapshot.getSequenceNumber() == newLevelSnapshot.getSequenceNumber() && lastUiLevelSnapshot.getLevel() == newLevelSnapshot.getLevel()) {
            // Same sequence number and level: the chart starts from the points last shown, and
            // selectedWeek comes from the old start date and the last visit date.
            currentLevelSnapshot.setPoints(lastUiLevelSnapshot.getPoints());
            selectedWeek = LevelUtils.remainingDays(lastUiLevelSnapshot.getStartDate(), lastUiLevelVisitDate);
        } else {
            // Level or sequence number changed: the chart starts from 0 points.
            currentLevelSnapshot.setPoints(0);
        }

        // The chart is drawn from the adjusted snapshot before the progress animation starts.
        showLevelProgress(currentLevelSnapshot, today);

        int todaysWeek = LevelUtils.remainingDays(newLevelSnapshot.getStartDate(), today);

        // A result of 0 or below from the unchanged branch falls back to today's value.
        if (selectedWeek <= 0) {
            selectedWeek = todaysWeek;
        }

        // The animation gets the new snapshot itself, not the one with adjusted points, plus the
        // start value and today's value.
        view.animateProgress(newLevelSnapshot, selectedWeek, todaysWeek);

        // Stored as the baseline for the next comparison, which both this method and
        // createObserver read through getLevelSnapshot.
        userPreferences.setLastUiLevelSnapshot(newLevelSnapshot);
        userPreferences.setLastUiLevelVisitDate(today);
    }

    private void showLevelProgress(final LevelSnapshot levelSnapshot, LocalDate today) {
        // remainingDays from the snapshot's start date to today is passed to the chart along with
        // the snapshot.
        int week = LevelUtils.remainingDays(levelSnapshot.getStartDate(), today);
        view.updateChart(levelSnapshot, week);
    }

    /**
     * Displays level tutorial if required
     * Otherwise shows the default state
     */
    public final void handleLevelSnapshot(LevelSnapshot snapshot) {
        // Does nothing while no view is attached.
        if (view != null) {
            if (userPreferences.isLevelsTutorialProcessed() && !userPreferences.isKeepLevelTutorialProcessed() && snapshot.getLevel() > 1) {
                // level tutorial is only shown if levels tutorial was already displayed and level is >1
                userPreferences.setKeepLevelTutorialProcessed();
                // The flag is set before launching, so this tutorial is launched once; its result
                // returns under the REQUEST_LEVEL_INFO request code.
                view.launchActivityForResult(LevelTutorialKeepLevelActivity.class, RequestCode.REQUEST_LEVEL_INFO.getRequestCode());
            } else {
                // Every other case, including level 1 or a tutorial already handled, shows the
                // onboarding state.
                view.showOnboarding();
            }
        }
    }

    /**
     * Retrieves the last shown level snapshot, or the demo snapshot in trainer mode
     */
    @Nullable
    final LevelSnapshot getLevelSnapshot() {
        // Marked @Nullable; callers treat null as having no previous snapshot to compare against.
        return sessionPreferences.getDemoMode() == SessionSharedPreferences.DemoModeType.TRAINER_MODE ? DemoModeManager.createDemoLevelSnapshot() : userPreferences.getLastUiLevelSnapshot();
    }

    /**
     * Create observer that handles loading of levels
     * Decides if we display the level transition animations or just do a normal refresh of the data
     * Updates the UI accordingly
     */
    @NonNull
    final EgymRepositoryObserver<LevelSnapshot> createObserver() {
        return new EgymRepositoryObserver<LevelSnapshot>() {
            @Override
            public void onSuccess(@NonNull LevelSnapshot levelSnapshot) {
                // Read before currentLevelSnapshot is replaced, so it holds what the user last saw
                // rather than this result.
                final LevelSnapshot lastUiLevel = getLevelSnapshot();
                boolean timeout = false;

                // The field is updated on both paths, including when a level change screen is
                // opened below.
                currentLevelSnapshot = resolveCurrentLevelSnapshot(levelSnapshot);

                final LevelSnapshot currentLevel = currentLevelSnapshot;

                LevelTransition levelTransition = null;
                if (lastUiLevel == null) {
                    // no or new level data
                    Timber.i("Level change evaluation with lastUiLevel null and currentLevel: %d", currentLevel.getLevel());
                    // With no previous snapshot, only a level above 1 with transition START counts
                    // as moving up; level 1, or level 4 with another transition, gives no
                    // transition, and the level is drawn in place.
                    if (currentLevel.getLevel() > 1 && currentLevel.getLevelTransition() == LevelTransition.START) {
                        // current level is higher than 1 and a new level data object was created -> we entered a new level
                        levelTransition = LevelTransition.UP;
                    }
                } else {
                    // previous level data
                    Timber.i("Level change evaluation with lastUiLevel: %d and currentLevel: %d", lastUiLevel.getLevel(), currentLevel.getLevel());
                    // The checks run in order, so entering MISSION_IMPOSSIBLE comes first even
                    // over a level drop. For example, last level 3 and current level 2 gives
                    // MISSION_IMPOSSIBLE when only the current one has it, and DOWN otherwise.
                    if (currentLevel.getLevelTransition() == LevelTransition.MISSION_IMPOSSIBLE && lastUiLevel.getLevelTransition() != LevelTransition.MISSION_IMPOSSIBLE) {
                        // current level mission impossible and previous level we never were on mission impossible -> we enter mission impossible
                        levelTransition = LevelTransition.MISSION_IMPOSSIBLE;
                    } else if (lastUiLevel.getLevel() < currentLevel.getLevel()) {
                        // we went up
                        levelTransition = LevelTransition.UP;
                    } else if (lastUiLevel.getLevel() > currentLevel.getLevel()) {
                        // we went down
                        levelTransition = LevelTransition.DOWN;
                    } else if (lastUiLevel.getSequenceNumber() < currentLevel.getSequenceNumber()) {
                        // seq number increased
                        if (currentLevel.getLevelTransition() == LevelTransition.MISSION_IMPOSSIBLE) {
                            // we just surpassed next week, enter mission impossible
                            levelTransition = LevelTransition.MISSION_IMPOSSIBLE;
                        } else {
                            // a week has passed by without major effects
                            levelTransition = LevelTransition.MAINTAIN;
                            // Only this MAINTAIN case passes timeout as true to openLevelChange.
                            timeout = true;
                        }
                    }
                }

                if (levelTransition != null) {
                    // On this path updateLevelDisplay is skipped, so the stored last seen snapshot
                    // and visit date are not updated here.
                    view.openLevelChange(currentLevel, currentLevel.getLevel(), levelTransition, timeout, RequestCode.REQUEST_LEVEL_CHANGE.getRequestCode());
                } else {
                    // No transition, for example the same level and the same sequence number: show
                    // the level and animate from the last seen snapshot to today.
                    view.showLevel(currentLevelSnapshot.getLevel());

                    updateLevelDisplay(lastUiLevel, currentLevelSnapshot, LocalDate.now());
                }
                // These run after either branch, ending the refresh and showing the actions again
                // after showOffline hid them.
                view.stopRefreshing();
                view.setActionsVisible(true);
                finishRefresh();
            }

            @Override
            public final void handleRestError(@NonNull EgymRestException restError) {
                // A refresh started by the user keeps the content shown and picks the message by
                // the network state.
                if (userTriggeredRefresh) {
                    view.stopRefreshing();
                    if (!view.isNetworkConnected()) {
                        view.showErrorResId(R.string.error_no_network_connection);
                    } else {
                        view.showErrorResId(R.string.error_loading_failed);
                    }
                } else {
                    // Background refresh: the offline state appears only when there is no network
                    // and no stored snapshot with remainingDays above 0; no network with
                    // remainingDays 0, or no snapshot, shows offline and hides the actions.
                    LevelSnapshot lastUiLevel = getLevelSnapshot();

                    // show error state if we can't load any data
                    if (view.isNetworkConnected() || (lastUiLevel != null && LevelUtils.remainingDays(lastUiLevel.getStartDate(), LocalDate.now()) > 0)) {
                        view.stopRefreshing();
                    } else {
                        view.showOffline();
                        view.setActionsVisible(false);
                    }
                }

                // Runs on both paths, so loading is always hidden and the user refresh flag reset.
                finishRefresh();
            }
        };
    }

    /**
     * Shows success message if user shared his current level
     */
    @Override
    public void onSuccess(Object result) {
        view.showMessageResId(R.string.facebook_success_share_level);
        // Success is tracked with the same old-or-new Facebook API split used by onCancel and
        // onError.
        eventTracker.trackFacebookShareSuccess(facebookManager.usingOldFacebookApi);
    }

    /**
     * In trainer mode the demo snapshot with extra points replaces the loaded one
     */
    private LevelSnapshot resolveCurrentLevelSnapshot(LevelSnapshot levelSnapshot) {
        // Trainer mode ignores the loaded snapshot and uses a demo snapshot with 850 points added;
        // if the demo has 100 points, the result has 950.
        if (sessionPreferences.getDemoMode() == SessionSharedPreferences.DemoModeType.TRAINER_MODE) {
            levelSnapshot = DemoModeManager.createDemoLevelSnapshot();
            levelSnapshot.setPoints(levelSnapshot.getPoints() + 850);
        }
        return levelSnapshot;
    }
}
