package de.evtalor.mobile.android.tracking;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.ExerciseValidationUtils;
import de.evtalor.mobile.android.view.TrackingCalendar;
import de.evtalor.mobile.android.wizard.WizardViewModel;
import de.evtalor.mobile.updatecheck.enums.UpdateCheckEnumTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.joda.time.LocalDate;

/**
 * Contract between the tracking screen and its presenter. The presenter is a
 * BaseRefreshablePresenter bound to the View below.
 */
interface TrackingContract {

  interface Presenter extends BaseRefreshablePresenter<de.evtalor.mobile.android.tracking.TrackingContract.View> {
  }

  /**
   * Nearly every method is a command from the presenter. hasIndicator, isRefreshing and
   * deferLoadWhileUndoShown are the only ones that return state to it.
   */
  interface View extends BaseView {

    void showLoadFailedOfflineMessage();

    void showProgress(int allExercises, int doneExercises);

    void setBottomBarClickable(boolean enabled);

    /**
     * Restarts the delayed refetch for the date. showProgressUpdate requests a progress update.
     */
    void scheduleRefetch(LocalDate date, boolean showProgressUpdate);

    void openExerciseSelection(LocalDate date, boolean isActualTrainingSession);

    void showProfile(Profile profile);

    void fadeInPrivacyChangeRow(boolean visible);

    void hideBottomBar();

    void preparePrivacyChangeRow(boolean visible);

    void enableSelectExerciseResizeAnimation();

    void showUpdateCheckAction(UpdateCheckEnumTypes.Actions actions);

    void showGdprConsentRequest(GDPRAgreementViewModel gdprAgreementViewModel);

    void showGdprAgreement(GDPRAgreementViewModel viewModel);

    void disableSelectExerciseButton();

    void cancelPendingRefetch();

    void showWizard(@NonNull WizardViewModel wizardViewModel);

    void showValidationResult(ExerciseValidationUtils.ExerciseValidationResult validationResult);

    void enablePullToRefresh();

    void setExerciseEventsEnabled(boolean enabled);

    void showTermsNotice(String messageKey, Locale locale);

    void createListAdapter(List<ExerciseViewModel> exercises, LocalDate selectedDate);

    /**
     * Applies the new set of indicators to the calendar.
     */
    void showCalendarIndicators(List<TrackingCalendar.Indicator> indicators);

    void showDayExercises(final LocalDate selectedDate, List<ExerciseViewModel> exercises);

    /**
     * Takes an ArrayList, not a List, together with the SessionDetailsController for the session.
     */
    void maybeShowTrainingRating(final ArrayList<ExerciseViewModel> exercises, final SessionDetailsController sessionDetailsController);

    /**
     * Shows the new point total, animated from oldPoints, and how many of the exercises are
     * done.
     */
    void updateBottomBar(boolean animate, int oldPoints, int points,
                             List<ExerciseViewModel> exercises, int doneExercises);

    /**
     * Takes the same arguments as updateBottomBar plus whether check-all is disabled.
     */
    void updateBottomBar(boolean animate, int oldPoints,
                                     int points, List<ExerciseViewModel> exercises,
                                     int doneExercises, boolean disableButtons);

    /**
     * Checks if the calendar has an indicator for the given date.
     */
    boolean hasIndicator(LocalDate date);

    void showNoExercises();

    void restoreRemovedExercise();

    void openIntro();

    void resetCalendarDayCount();

    void dismissUndoSnackbar();

    void stopRefreshing();

    void refreshDrawer();
    
    boolean isRefreshing();

    void dismissUndoSnackbarSilently();

    void deleteRemovedExercise();

    boolean deferLoadWhileUndoShown();

    void animateContentIn();

    void showTrainingOnboarding(List<ExerciseViewModel> items, LocalDate date);

    void animateDayChange();

    /**
     * Receives the exercises together with the position to show and the date they belong to.
     */
    void openExerciseDetail(ArrayList<ExerciseViewModel> exercises, int indexToShow, LocalDate date);

    void enableExerciseInteraction();

    void commitPendingRemoval();
  }
}
