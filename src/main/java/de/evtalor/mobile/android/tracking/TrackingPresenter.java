/*
 * Drives the tracking screen. It holds the selected day, that day's session details and the
 * exercise rows, loads them through the session controller and repositories, and pushes the
 * results to the view. attachView must run first: it sets the view, restores selectedDay and
 * subscribes to controller change events, profile updates and exercise sync events, and all
 * subscriptions share one CompositeDisposable. fetchLocalSession reads the day's stored session
 * and may then call fetchSessionDetails for a server copy; both lead to updateSession, which
 * redraws the rows and the bottom bar. Calendar indicators are always drawn from the locally
 * stored session dates.
 */
package de.evtalor.mobile.android.tracking;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileAccountSettingsDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.factory.ExerciseFactory;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.os.SystemManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AccountSettingsRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.repository.UpdateRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.rest.EgymRestObserver;
import de.evtalor.mobile.android.service.SyncExercisesService;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.ui.PrivacyType;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.ui.TrainingGoal;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;
import de.evtalor.mobile.android.view.TrackingCalendar;
import de.evtalor.mobile.android.wizard.WizardUtils;
import de.evtalor.mobile.android.wizard.WizardViewModel;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity;

import icepick.Icepick;
import icepick.State;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class TrackingPresenter implements DartInjectable, TrackingContract.Presenter {

    /**
     * Tells updateBottomBar which summary to draw. UNDEFINED gives the plain summary; ENABLE and
     * DISABLE give the detailed one with a check-all button flag.
     */
    enum CheckAllButtonCommand {
        ENABLE,
        DISABLE,
        UNDEFINED
    }

    final FirebaseRemoteConfigWrapper remoteConfig;
    private final ExerciseFactory exerciseFactory;
    final UpdateRepository updateRepository;
    final ApplicationTracker tracker;
    final NetworkCacheManager networkCacheManager;
    /**
     * Set in attachView; the methods below use it without a null check.
     */
    TrackingContract.View view;
    /**
     * Session of the selected day. It is null until a local or server copy arrives, and
     * fetchSessionDetails uses that null to decide whether to show failure messages.
     */
    RestMobileSessionDetailsDTO sessionDetails;
    ArrayList<ExerciseViewModel> exerciseViewModels;
    /**
     * updateBottomBar, loadSurroundingWeeks and isTodayWithoutDataTransfer use it without a null
     * check, so it must be set before they run.
     */
    @State LocalDate selectedDay;
    final SessionSharedPreferences sessionPreferences;
    @Nullable Boolean sessionStateChanged;
    /**
     * fetchLocalSession skips one server fetch when this is false, then resets it to true.
     */
    @Nullable Boolean updateSessionFromServer = true;
    final UserSharedPreferences userPreferences;
    RestMobileAccountSettingsDTO accountSettings = null;
    /**
     * Opt-in flags keyed by PrivacyType name. Each profile update replaces the whole map, and an
     * empty map means the opt-ins are not loaded yet.
     */
    Map<String, Boolean> optIns = new HashMap<>();
    final DemoModeManager demoModeManager;
    /**
     * While true, results and errors from fetchSessionDetails are dropped without touching the
     * view.
     */
    boolean swipeInProgress;
    final SessionDetailsController sessionDetailsController;
    final AccountSettingsRepository accountSettingsRepository;
   private final ProfileRepository profileRepository;
    EgymRepositoryObserver<Profile> profileObserver;
    SyncExercisesService syncService;
    final CompositeDisposable disposables = new CompositeDisposable();
    Disposable refreshDisposable;
    boolean initialized;
    private SystemManager systemManager;

    @Inject
    TrackingPresenter(ApplicationTracker applicationTracker,
                      SessionDetailsController sessionDetailsController,
                      AccountSettingsRepository accountSettingsRepository,
                      NetworkCacheManager networkCacheManager,
                      ProfileRepository profileRepository,
                      ExerciseFactory exerciseFactory,
                      FirebaseRemoteConfigWrapper remoteConfig,
                      DemoModeManager demoModeManager,
                      UserSharedPreferences userSharedPreferences,
                      SessionSharedPreferences sessionPreferences,
                      SyncExercisesService syncExercisesService,
                      UpdateRepository updateRepository,
                      SystemManager systemManager) {

        this.tracker = applicationTracker;
        this.sessionDetailsController = sessionDetailsController;
        this.accountSettingsRepository = accountSettingsRepository;
        this.profileRepository = profileRepository;
        this.networkCacheManager = networkCacheManager;
        this.exerciseFactory = exerciseFactory;
        this.remoteConfig = remoteConfig;
        this.userPreferences = userSharedPreferences;
        this.sessionPreferences = sessionPreferences;
        this.demoModeManager = demoModeManager;
        this.syncService = syncExercisesService;
        this.updateRepository = updateRepository;
        this.systemManager = systemManager;
    }

    @Override
    public final void attachView(TrackingContract.View view, Bundle savedInstanceState) {
        this.view = view;
        // Restores selectedDay before anything reads it; a null bundle keeps the current value.
        Icepick.restoreInstanceState(this, savedInstanceState);
        exerciseViewModels = new ArrayList<>();
        // Controller change events reload the calendar indicators and are observed on the main
        // thread because the handler touches the view.
        disposables.add(sessionDetailsController.changeSubject.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onIgnoreEvent));
        // No scheduler is set here, so optIns is updated on whatever thread the profile stream
        // emits on.
        disposables.add(profileRepository.observeProfile()
                .subscribe(this::onProfileUpdated));
        disposables.add(sessionDetailsController
                .exercisesUpdatedSubject
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(this::onExercisesUpdated));
    }

    private void onIgnoreEvent(Ignore event) throws Exception {
        loadPlannedDates();
    }

    private void onProfileUpdated(Profile profile) throws Exception {
        this.optIns.clear();
        this.optIns.putAll(profile.getOptIns());
    }

    /**
     * Merges synced exercises into the current session. For each stored exercise, the first event
     * exercise with the same non-null client id that is not equal to it replaces it. For example,
     * a stored exercise A that is not done and a synced A that is done swap, and
     * updateCurrentSession is set. A refetch of the selected day is scheduled even when the sync
     * failed, but the rows are redrawn only after a replacement.
     */
    private void onExercisesUpdated(SyncExercisesService.ExercisesUpdatedEvent event) throws Exception {
        if (sessionDetails != null) {
            List<RestMobileExerciseDTO> internalExercises = sessionDetails.getExercises();
            boolean updateCurrentSession = false;
            if (!event.failed) {
                List<RestMobileExerciseDTO> eventExercises = event.exercises;
                if (internalExercises != null && eventExercises != null && !internalExercises.isEmpty()) {
                    for (int index = 0; index < internalExercises.size(); index++) {
                        RestMobileExerciseDTO currentExercise = internalExercises.get(index);
                        inner:
                        for (RestMobileExerciseDTO eventExercise : eventExercises) {
                            if (!currentExercise.equals(eventExercise) && currentExercise.getUniqueExerciseClientId() != null &&
                                    eventExercise.getUniqueExerciseClientId() != null &&
                                    currentExercise.getUniqueExerciseClientId().equals(eventExercise.getUniqueExerciseClientId())) {
                                //the exercise differs from the one in the list and has the same clientSideId, so replace it.
                                internalExercises.set(index, eventExercise);
                                updateCurrentSession = true;
                                // Stops at the first match, so each stored exercise is replaced at
                                // most once per event.
                                break inner;
                            }
                        }

                    }
                }
            }

            view.scheduleRefetch(selectedDay, true);
            if (updateCurrentSession) {
                updateSession(-1); // show exercises without previous points
            }
        }
    }

    /**
     * Fetches the profile with fetchProfile(true), stores its opt-ins and shows it. Outside demo
     * mode, and only while the wizard is unseen, it starts onboarding from the profile's goal,
     * training frequency and opt-ins.
     */
    public final void loadProfile() {
        profileObserver = new EgymRepositoryObserver<Profile>() {
            @Override
            public void onSuccess(@NonNull Profile profile) {
                optIns.clear();
                optIns.putAll(profile.getOptIns());
                view.showProfile(profile);
                if(!demoModeManager.isDemoModeEnabled()) {
                    EGymApp.isDebug();
                    if (!userPreferences.isWizardSeen()) {
                        boolean isDataPrivacySet = profile.getOptIns().get(PrivacyType
                                .DATA_TRANSFER.name());
                        boolean isNewsSet = profile.getOptIns().get(PrivacyType.NEWS.name());
                        EnumTypes.GoalType goalType = profile.getGoalType();
                        // A profile without a goal type starts the wizard with TrainingGoal.NONE.
                        TrainingGoal trainingGoal = goalType != null ? ConverterUtilsKt.toTrainingGoal
                                (goalType) : TrainingGoal.NONE;
                        WizardViewModel viewModel =
                                new WizardViewModel(TrackingActivity.class.getSimpleName());
                        viewModel.trainingGoal = WizardUtils.viewModelForGoal(trainingGoal);
                        viewModel.setStep(profile.getTrainingFrequency());
                        // Without the data-transfer opt-in, the consent screen opens first,
                        // carries the wizard model along, and marks the wizard as seen. With the
                        // opt-in, the wizard opens directly and the seen flag is not set here.
                        if(!isDataPrivacySet) {
                            GDPRAgreementViewModel consentVM = new GDPRAgreementViewModel(isNewsSet, WizardSelectTrainingGoalActivity.class.getSimpleName(), TrackingActivity.class.getSimpleName(), null, viewModel);
                            userPreferences.setWizardSeen();
                            view.showGdprAgreement(consentVM);
                        } else {
                            view.showWizard(viewModel);
                        }
                    }
                }
            }

            // Errors are ignored, so a failed fetch leaves the previous profile and opt-ins in
            // place.
            @Override
            public final void handleRestError(
                    @NonNull EgymRestException egymRestException) {
                //NOP
            }
        };

        disposables.add(profileRepository.fetchProfile(true)
                .subscribeWith(profileObserver));
    }

    /**
     * Reloads the session view and all sub views with the currently loaded session details
     */
    final void reloadSession() {
        updateBottomBar(false, -1, CheckAllButtonCommand.UNDEFINED);
    }

    /**
     * Has three outcomes. The bar is hidden when the view shows no indicator for selectedDay. The
     * no-exercises state is shown for a missing session, no rows, or a future day. Otherwise
     * points and the done count are drawn. before is the previous point total, or -1 when there is
     * none, and goes to the view together with animateCircles.
     */
    final void updateBottomBar(boolean animateCircles, int before, CheckAllButtonCommand checkAllButtonCommand) {
        if (!view.hasIndicator(selectedDay)) {
            view.hideBottomBar();
            return;
        }
        if (sessionDetails == null || exerciseViewModels == null || exerciseViewModels.isEmpty() || selectedDay.isAfter(LocalDate.now())) {
            view.showNoExercises();
            return;
        }
        int points = sessionDetails.getPoints();
        int doneExercises = countDoneExercises();
        if (checkAllButtonCommand == CheckAllButtonCommand.UNDEFINED) {
            view.updateBottomBar(animateCircles, before, points,
                    exerciseViewModels, doneExercises);
        } else {
            boolean disableButtons = checkAllButtonCommand == CheckAllButtonCommand.DISABLE;
            view.updateBottomBar(animateCircles, before, points, exerciseViewModels, doneExercises, disableButtons);
        }
    }

    public final void openExerciseSelection() {
        view.openExerciseSelection(selectedDay, false);
    }

    public final void loadSurroundingWeeks() {
        // Covers the fourteen days around selectedDay; for day 10 of a month it requests days 3 to
        // 17.
        loadSessionRange(selectedDay.minusDays(7),
                selectedDay.plusDays(7));
    }

    public final void loadCachedProfile() {
        disposables.add(profileRepository.loadCachedProfile().subscribe(this::onCachedProfile));
    }

    /**
     * Shows the terms notice only for a profile with a non-empty email. The locale comes from
     * accountSettings, which loadAccountSettings sets before it calls loadCachedProfile. A failed
     * load is only logged.
     */
    private void onCachedProfile(Profile cachedProfile, Throwable throwable) throws Exception {
        if (throwable != null) {
            Timber.e("Fetching cached profile failed!");
        } else {
            String email = cachedProfile.getEmail();
            if (Utils.isNullOrEmpty(email)) return;

            Locale languageTag = accountSettings.getLocale();
            view.showTermsNotice(email, languageTag);
        }
    }

    /**
     * Loads the session for date, passing forceOnline and forceRefresh to the controller. A result
     * replaces sessionDetails only when it has a client id and its ISO date equals selectedDay, so
     * a late reply for a day the user has left is dropped. A result without a client id changes
     * nothing, unless no session is shown yet; then the offline failure message appears.
     */
    public final void fetchSessionDetails(LocalDate date, boolean forceOnline, boolean forceRefresh) {
        EgymRestObserver<RestMobileSessionDetailsDTO> sessionDetailsObserver = new EgymRestObserver<RestMobileSessionDetailsDTO>() {

            @Override
            public final void handleResult(RestMobileSessionDetailsDTO sessionDetails) {
                // Removes this finished observer from the composite so observers do not pile up
                // across fetches.
                disposables.delete(this);

                if (swipeInProgress) {
                    Timber.d("Ignoring session details event as currently in swipe gesture!");
                    return;
                }

                view.stopRefreshing();
                if (sessionDetails.getClientId() != null) {
                    // got local data
                    if (sessionDetails.getSessionIsoDate().equalsIgnoreCase(DateTimeUtils.formatDate(selectedDay))) {
                        // response applies to the currently selected date
                        int before = -1;
                        if (TrackingPresenter.this.sessionDetails != null) {
                            before = TrackingPresenter.this.sessionDetails.getPoints();
                        }

                        TrackingPresenter.this.sessionDetails = sessionDetails;
                        // An empty day is removed from the stored session dates instead of being
                        // drawn, and updateSession is not called for it here.
                        if (TrackingPresenter.this.sessionDetails.getExercises().isEmpty()) {
                            sessionDetailsController.removeSessionDate(selectedDay);
                        } else {
                            updateSession(before);
                        }
                    }
                } else if (TrackingPresenter.this.sessionDetails == null) {
                    view.enableExerciseInteraction();
                    view.showLoadFailedOfflineMessage();
                }
                view.refreshDrawer();
            }

            @Override
            public final void handleError() {
                disposables.delete(this);
                if (swipeInProgress) {
                    Timber.d("Ignoring session details event as currently in swipe gesture!");
                    return;
                }
                // An error is shown only while a refresh is running or when no session is
                // displayed. A background failure keeps the current data without a message.
                if (view.isRefreshing() || TrackingPresenter.this.sessionDetails == null) {
                    view.stopRefreshing();
                    view.enableExerciseInteraction();
                    view.showErrorResId(R.string.error_updating_data);
                    reloadSession();
                }
                view.refreshDrawer();
            }
        };
        disposables.add(sessionDetailsController.getSessionByDate(date, forceOnline, forceRefresh)
                .subscribeWith(sessionDetailsObserver));
    }

    /**
     * Reads the selected day's stored session with findSessionByDate(selectedDay, true) and draws
     * it at once. When updateSessionFromServer is true, it also requests a server copy. Otherwise
     * it skips that one request and resets the flag to true, so the next load fetches again.
     */
    final void fetchLocalSession(boolean forceOnline) {
        DisposableObserver<RestMobileSessionDetailsDTO> localSessionObserver = new DisposableObserver<RestMobileSessionDetailsDTO>() {
            @Override
            public void onNext(RestMobileSessionDetailsDTO sessionDetailsDTO) {
                view.fadeInPrivacyChangeRow(isTodayWithoutDataTransfer());
                sessionDetails = sessionDetailsDTO;
                if (Boolean.TRUE.equals(updateSessionFromServer)) {
                    fetchSessionDetails(selectedDay, forceOnline, false);
                } else {
                    updateSessionFromServer = true;
                }
                updateSession(-1);
            }

            @Override
            public void onError(Throwable throwable) {
                // Errors are only logged, so the view keeps whatever it was showing.
                Timber.i(throwable, "Error fetching local session");
            }

            @Override
            public void onComplete() {

            }
        };
        disposables.add(sessionDetailsController.findSessionByDate(selectedDay, true)
                .subscribeWith(localSessionObserver));
    }

    /**
     * Redraws the day's rows from sessionDetails and then the bottom bar. A known before animates
     * from the old points, and -1 redraws without animation. Exercise events are enabled only for
     * a day the view marks with an indicator.
     */
    final void updateSession(int before) {
        view.showTrainingOnboarding(exerciseViewModels, selectedDay);
        ArrayList<ExerciseViewModel> viewModels =
                exerciseFactory.createExerciseViewModels(sessionDetails);
        view.showDayExercises(selectedDay, viewModels);
        boolean today = view.hasIndicator(selectedDay);
        view.setExerciseEventsEnabled(today);
        if (before != -1) {
            updateBottomBar(true, before, CheckAllButtonCommand.UNDEFINED);
        } else {
            reloadSession();
        }
        // Level and ranking caches are invalidated when the points changed. With before of -1,
        // this runs unless the session's points are exactly -1.
        if (sessionDetails != null && before != sessionDetails.getPoints().intValue()) {
            networkCacheManager.invalidateLevelAndRanking();
        }
        view.refreshDrawer();
    }

    /**
     * Stores the account settings. When isTermsAndConditions is false, it loads the cached profile
     * so the terms notice can be shown with its email and locale. Errors are ignored.
     */
    public final void loadAccountSettings() {
        EgymRepositoryObserver<RestMobileAccountSettingsDTO> accountSettingsObserver = new EgymRepositoryObserver<RestMobileAccountSettingsDTO>() {
            @Override
            public void onSuccess(RestMobileAccountSettingsDTO restMobileAccountSettingsDTO) {
                accountSettings = restMobileAccountSettingsDTO;
                if (!accountSettings.isTermsAndConditions()) {
                    loadCachedProfile();
                }
            }

            @Override
            public final void handleRestError(EgymRestException
                                                   egymRestException) {
                //NOP
            }
        };
        disposables.add(accountSettingsRepository.loadAccountSettings()
                .subscribeWith(accountSettingsObserver));
    }

    final boolean isTodayWithoutDataTransfer() {
        if (optIns == null || optIns.isEmpty()) {
            return false; //Not loaded yet -> do not allow interaction.
        }
        // true if today is selected and data transfer is not opted in
        boolean dataTransferAllowed = optIns.get(PrivacyType.DATA_TRANSFER.name()).booleanValue();
        // Compares formatted date strings, so only the calendar day counts. For example, yesterday
        // with data transfer off still gives false.
        return DateTimeUtils.formatDate(selectedDay).equals(DateTimeUtils.getTodayDate())
                && !dataTransferAllowed;
    }

    /**
     * Reads the locally stored session dates. If a refresh is running and selectedDay has no
     * stored session, the refresh is ended here. Then every stored date is marked on the calendar.
     */
    private void loadPlannedDates() {
        Set<String> sessionDates =
                sessionDetailsController.sessionPreferences.getLocalSessionDates();
        // Dates are compared as strings in the DateTimeUtils format, so the stored set must use
        // that same format.
        boolean selectedDayStored = selectedDay != null && sessionDates.contains(selectedDay.toString(DateTimeUtils.getDateFormatter()));
        if (view.isRefreshing() && !selectedDayStored) {
            view.stopRefreshing();
            view.enableExerciseInteraction();
        }
        showIndicators(sessionDates);
    }

    /**
     * Each stored date becomes one PLANNED indicator; an empty set passes an empty list to the
     * view.
     */
    final void showIndicators(Set<String> sessionDates) {
        List<TrackingCalendar.Indicator> dateIndicators = new ArrayList<>();
        for (String date : sessionDates) {
            LocalDate parsedDate = DateTimeUtils.parseLocalDate(date);
            dateIndicators.add(new TrackingCalendar.Indicator(parsedDate, TrackingCalendar.IndicatorType.PLANNED));
        }
        view.showCalendarIndicators(dateIndicators);
    }

    final void invalidateDayCache(LocalDate day) {
        networkCacheManager.invalidateSessionsForDate(day);
    }

    /**
     * Counts rows whose exercise is present and done. For example, three rows with one done and
     * one without an exercise give 1.
     */
    final int countDoneExercises() {
        int result = 0;
        for (ExerciseViewModel viewModel : exerciseViewModels) {
            if ((viewModel.exercise != null && viewModel.exercise.isDone())) {
                result++;
            }
        }
        return result;
    }

    /**
     * Requests the session dates between from and to, passing whether a refresh is running.
     * Success and failure both redraw the indicators from the locally stored dates, and the
     * returned list itself is not read. On failure, an error shows only during a refresh, and the
     * view's calendar day count is reset.
     */
    final void loadSessionRange(LocalDate from, LocalDate to) {
        EgymRepositoryObserver<List<String>> rangeObserver = new EgymRepositoryObserver<List<String>>() {
            @Override
            public void onSuccess(List<String> sessionDates) {
                loadPlannedDates();
            }

            @Override
            public final void handleRestError(EgymRestException egymRestException) {
                if (view.isRefreshing()) {
                    view.showErrorResId(R.string.error_loading_failed);
                }
                loadPlannedDates();
                view.resetCalendarDayCount();

            }
        };
        disposables.add(sessionDetailsController.getSessionsBetween(from,
                to, view.isRefreshing()).subscribeWith(rangeObserver));
    }

    /**
     * True only in trainer mode for a recent selectedDay; in that case setBottomBarEnabled makes
     * the bar unclickable whatever the caller asks for.
     */
    public final boolean isTrainerModeOnRecentDate() {
        return demoModeManager.isTrainerMode() && DemoModeManager.isRecentDate(selectedDay);
    }

    final void setBottomBarEnabled(boolean enabled) {
        enabled = isTrainerModeOnRecentDate() ? false : enabled;
        view.setBottomBarClickable(enabled);
    }

}
