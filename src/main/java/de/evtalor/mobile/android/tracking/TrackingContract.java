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
     * Marked and selected are separate per-date flags. One date can be both marked and selected.
     */
    void scheduleRefetch(LocalDate date, boolean marked);

    void openExerciseSelection(LocalDate date, boolean selected);

    void showProfile(Profile profile);

    void fadeInPrivacyChangeRow(boolean enabled);

    void hideBottomBar();

    void preparePrivacyChangeRow(boolean refreshing);

    void enableSelectExerciseResizeAnimation();

    void showUpdateCheckAction(UpdateCheckEnumTypes.Actions actions);

    void showGdprConsentRequest(GDPRAgreementViewModel gdprAgreementViewModel);

    void showGdprAgreement(GDPRAgreementViewModel viewModel);

    void disableSelectExerciseButton();

    void cancelPendingRefetch();

    void showWizard(@NonNull WizardViewModel wizardViewModel);

    void showValidationResult(ExerciseValidationUtils.ExerciseValidationResult validationResult);

    void enablePullToRefresh();

    void setExerciseEventsEnabled(boolean loading);

    void showLocalizedMessage(String messageKey, Locale locale);

    void showExercises(List<ExerciseViewModel> exercises, LocalDate selectedDate);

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
     * Here selectedDate is an int, unlike the LocalDate taken by showExercises and
     * showDayExercises.
     */
    void updateBottomBar(boolean loading, int allExercises, int doneExercises,
                             List<ExerciseViewModel> exampleExercises, int selectedDate);

    /**
     * Takes the same arguments as updateBottomBar plus the summary flag.
     */
    void updateBottomBar(boolean loading, int allExercises,
                                     int doneExercises, List<ExerciseViewModel> exampleExercises,
                                     int selectedDate, boolean summary);

    /**
     * Checks if the user can select the given date on the calendar.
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
     * Receives the exercises to add together with a list position and the date they belong to.
     */
    void openExerciseDetail(ArrayList<ExerciseViewModel> exercises, int position, LocalDate date);

    void enableExerciseInteraction();

    void commitPendingRemoval();
  }
}
