/*
 * Decides when to ask for an app rating and tracks the rating stages. maybeShowTrainingRating
 * checks the remote-config switch and the store-done flag, records usage, and requires a finished
 * non-empty session plus four earlier trained sessions. It then asks showRatingDialog, which
 * compares stored usage days and span against the current Stage before starting RatingActivity.
 * Stage index, usage dates and the store-done flag live in UserSharedPreferences. The rating
 * fragments share that state and call advanceStage on cancel or decline. Static helpers also
 * compute weight change and classify ratings.
 */
package de.evtalor.mobile.android.rating;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.model.comparator.BodyDataDTOCreationTimestampComparator;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.third_party.FirebaseRemoteConfigWrapper;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Days;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class RatingDialogManager {
    /**
     * Result of calculateWeightLoss. weightChange is first minus last body weight, so 80 to 78
     * gives 2.0 and a positive value means weight went down. weeks counts the started weeks
     * between the two entries.
     */
    public static class WeightLoss {
        public double weightChange;

        public int weeks;
    }

    /**
     * The first number is the minimum count of recorded usage days, the second the minimum span in
     * days between first and last recorded usage. Stages are looked up by ordinal from the stored
     * stage value, so reordering the constants changes what stored values mean.
     */
    public enum Stage {
        INITIAL(5, 5), // periods are 5 days
        STAGE1(10, 90), // 3 months
        STAGE2(20, 90), // 3 months
        STAGE3(50, 90); // 3 months

        private int mMinAppUsageDays;
        private int mMinAppUsageTimeSpanInDays;

        Stage(int minAppUsageDays, int minAppUsageTimeSpanInDays) {
            mMinAppUsageDays = minAppUsageDays;
            mMinAppUsageTimeSpanInDays = minAppUsageTimeSpanInDays;
        }

        public final int getMinAppUsageDays() {
            return mMinAppUsageDays;
        }

        public final int getMinAppUsageTimeSpanInDays() {
            return mMinAppUsageTimeSpanInDays;
        }
    }

    /**
     * Passed as the format argument of the salutation string, so the salutation carries this
     * literal placeholder rather than a name.
     */
    public static String profilePlaceholderName = "{profile_placeholder_name}";
    /**
     * Highest stage advanceStage will store; with STAGE2 here, STAGE3 is never reached through
     * advanceStage.
     */
    private final static Stage maxStage = Stage.STAGE2;

    @Inject
    public UserSharedPreferences userPreferences;
    @Inject
    SessionSharedPreferences sessionPreferences;
    @Inject
    FirebaseRemoteConfigWrapper remoteConfig;
    @Inject
    public UnitConfig unitConfig;

    /**
     * Injection runs in the constructor, so the application component from EGymApp must already
     * exist when this object is created.
     */
    public RatingDialogManager() {
        EGymApp.getApplicationComponent().inject(this);
    }

    /**
     * Checks the app usage rating stats, whether the current exercise set i.e
     * Session Details is complete and shows the app rating dialog if required. The
     * app rating dialog is shown only for certain conditions.
     * 1. The rating dialog must be enabled in the remote config and the app store rating not done yet
     * 2. Exercise set shouldn't be empty
     * 3. All exercise in current exercise set should be in DONE status
     * 4. At least 4 sessions before today should contain a DONE exercise
     * 5. Minimum number of app usage days and usage time span of the current stage should be met
     */
    public final boolean maybeShowTrainingRating(Activity activity, final ArrayList<ExerciseViewModel> exercisesOfSession,
                                                 final SessionDetailsController sessionController) {
        // Once rating is enabled and not done, usage is recorded on every call, whether or not the
        // dialog ends up showing.
        if (shouldShowRating()) {
            // collect user statistics
            recordAppUsage();
            // check if we should show rating dialog
            List<RestMobileExerciseDTO> currentExerciseList = new ArrayList<>();
            // Unwrapping the view models lets the same done-counting helper serve both the current
            // session and the stored sessions.
            for (ExerciseViewModel exercise : exercisesOfSession) {
                currentExerciseList.add(exercise.exercise);
            }
            if (areAllExercisesDone(currentExerciseList) && hasEnoughTrainingDays(sessionController.getAllSessions())) {
                String salutation = activity.getString(R.string.rating_salutation_training, profilePlaceholderName);
                if (showRatingDialog(activity, salutation, TrackerEnums.TrackerAction.RATING_TRIGGER_TRAINING)) {
                    return true;
                }
            }
        }
        return false;
    }

    public final void recordAppUsage() {
        Timber.d("update app usage rating");
        userPreferences.recordRatingAppUsage(DateTime.now(DateTimeZone.UTC));
    }

    /**
     * Unlike maybeShowTrainingRating, this checks only the stage thresholds, not the remote-config
     * switch or store-done flag. Callers that skip shouldShowRating can therefore show the dialog
     * again.
     */
    public final boolean showRatingDialog(Activity activity, String salutationString, TrackerEnums.TrackerAction trigger) {
        // check if our criterion is met
        if (isStageCriteriaMet()) {
            // start rating activity
            return startRatingActivity(activity, salutationString, trigger);
        }

        return false;
    }

    private static boolean startRatingActivity(Activity activity, String salutationString, TrackerEnums.TrackerAction trigger) {
        // start rating activity
        Intent i = Henson.with(activity).ratingIntent().build();
        // The fragment extras (trigger and salutation) are copied into the activity intent, and
        // RatingFragment reads them back from its host activity when it attaches.
        i.putExtras(Henson.with(activity).ratingFragmentIntent().ratingTrigger(trigger).salutation(salutationString).build());
        activity.startActivity(i);

        // Always true once started; a false result from showRatingDialog comes only from the stage
        // check.
        return true;
    }

    /**
     * An empty list fails because the done count must both equal the size and be positive. [done,
     * done] passes, while [] and [done, open] do not.
     */
    private static boolean areAllExercisesDone(List<RestMobileExerciseDTO> exercises) {
        // count all done exercises
        int count = countDoneExercises(exercises);

        // all done? Yeah! == but not empty :-)
        return (count == exercises.size() && count > 0);
    }

    /**
     * A null list counts as zero done exercises, so hasEnoughTrainingDays simply skips sessions
     * without exercises.
     */
    private static int countDoneExercises(List<RestMobileExerciseDTO> exercises) {
        int count = 0;
        if (exercises == null) return 0;
        for (RestMobileExerciseDTO exercise : exercises) {
            if (exercise.isDone())
                count++;
        }
        return count;
    }

    /**
     * Enabled as soon as the remote config has the rating-dialog parameter, whatever its value,
     * provided the store rating is not marked done.
     */
    public final boolean shouldShowRating() {
        if (remoteConfig.hasParameter(FirebaseRemoteConfigWrapper.FirebaseRemoteConfigParameter.RATING_DIALOG.getParameter())) {
            return !userPreferences.isRatingAppStoreDone();
        }
        return false;
    }

    private static boolean hasEnoughTrainingDays(List<RestMobileSessionDetailsDTO> sessionsDetails) {

        // Without a session list there are no training days to count.
        if (sessionsDetails == null) {
            return false;
        }

        // get today's iso date
        String todayIsoDate = DateTimeUtils.getTodayDate();

        int sessionsDone = 0;

        for (RestMobileSessionDetailsDTO sessionDetail : sessionsDetails) {
            // Sessions dated today are skipped, so the session just finished never counts; the ISO
            // date strings are compared ignoring case. Three earlier sessions with a done exercise
            // plus today's give false, and a fourth earlier one returns true at once.
            if (!sessionDetail.getSessionIsoDate().equalsIgnoreCase(todayIsoDate)) {
                if (countDoneExercises(sessionDetail.getExercises()) > 0) {
                    if (++sessionsDone >= 4) {
                        return true;
                    }
                }
            }
        }

        return false;
    }


    /**
     * The span stays 0 when either date is missing, so every stage fails its span requirement
     * until both dates are stored. The stored stage value is used directly as an index into
     * Stage.values().
     */
    private boolean isStageCriteriaMet() {
        int days = userPreferences.getRatingAppUsageDays();

        DateTime firstDate = userPreferences.getRatingFirstAppUsageDate();
        DateTime lastDate = userPreferences.getRatingLastAppUsageDate();

        int span = 0;
        if (firstDate != null && lastDate != null) {
            span = Days.daysBetween(firstDate, lastDate).getDays();
        }

        return isStageMet(days, span, Stage.values()[userPreferences.getRatingStage()]);
    }

    /**
     * Both thresholds must hold. For STAGE1, 12 usage days over a 60-day span fails, while 10 days
     * over 90 days passes.
     */
    private static boolean isStageMet(int appUsageDays, int usageSpanDays, Stage stage) {
        int criterionAppUsageDays = stage.getMinAppUsageDays();
        int criterionSpanInDays = stage.getMinAppUsageTimeSpanInDays();

        return criterionAppUsageDays <= appUsageDays && criterionSpanInDays <= usageSpanDays;
    }

    /**
     * Sorts the caller's list in place, then compares the first and last entries; fewer than two
     * entries give null.
     */
    public static WeightLoss calculateWeightLoss(@NonNull List<RestMobileBodyDataDTO> bodyDataDTOList) {
        if (bodyDataDTOList.size() > 1) {
            Collections.sort(bodyDataDTOList, new BodyDataDTOCreationTimestampComparator());
            RestMobileBodyDataDTO firstData = bodyDataDTOList.get(0);
            RestMobileBodyDataDTO lastData = bodyDataDTOList.get(bodyDataDTOList.size() - 1);
            WeightLoss weightLoss = new WeightLoss();
            double weightChange = firstData.getBodyWeight() - lastData.getBodyWeight();
            weightLoss.weightChange = weightChange;
            DateTime firstCreationTime = new DateTime(firstData.getCreationTimestamp());
            DateTime lastCreationTime = new DateTime(lastData.getCreationTimestamp());
            LocalDate fromDate = firstCreationTime.toLocalDate();
            LocalDate toDate = lastCreationTime.toLocalDate();
            int daysDiff = Days.daysBetween(fromDate, toDate).getDays();
            // number of started weeks
            int weeks = daysDiff / 7;
            // Partial weeks round up. 10 days make 1 full week with a remainder of 3, so 2 weeks;
            // 14 days give exactly 2, and two entries on the same day give 0.
            weeks = daysDiff % 7 > 0 ? weeks + 1 : weeks;
            weightLoss.weeks = weeks;
            return weightLoss;
        }
        return null;
    }

    /**
     * Called when the user cancels or declines the dialog. Values below INITIAL's ordinal are
     * treated as INITIAL, and the result is capped at maxStage: stored 0 becomes 1, 1 becomes 2,
     * and 2 stays 2.
     */
    public final void advanceStage() {
        int oldStage = userPreferences.getRatingStage();
        if (oldStage < Stage.INITIAL.ordinal()) {
            // clamp invalid values to the initial stage
            oldStage = Stage.INITIAL.ordinal();
        }
        int newStage = oldStage + 1;
        if (newStage > maxStage.ordinal()) {
            // don't go beyond max stage
            newStage = maxStage.ordinal();
        }
        userPreferences.setRatingStage(newStage);
    }

    /**
     * A loss of at least one base unit (one kilogram) is worth mentioning; a gain never is.
     */
    public static boolean isRelevantWeightLoss(double weightLossInBaseUnit) {
        return weightLossInBaseUnit >= 1.0;
    }

    /**
     * A rating of 3.0 or more counts as good; 2.9 does not.
     */
    public static boolean isGoodRating(double rating) {
        return rating >= 3.0;
    }

}
