/*
 * Shows an exercise's duration on the duration detail view, plus its distance for endurance
 * exercises, and writes edits back to the exercise. attachView builds Duration and Distance values
 * from the bound exercise view model. loadData and bindView therefore rely on attachView having
 * run and detachView not yet, while view is set. loadData chooses which of the hours, minutes,
 * seconds and distance fields to show by exercise type and gives the keyboard's last action to the
 * last shown field. onDurationChanged copies duration.millis into the exercise DTO and marks the
 * presenter changed.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.os.Bundle;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.metrics.Distance;
import de.evtalor.mobile.android.metrics.Duration;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.tracker.EventTracker;

import javax.inject.Inject;

public class DurationExerciseDetailPresenter extends BaseExerciseDetailPresenter implements DurationExerciseDetailContract.Presenter {
    /**
     * Narrowed view set in attachView and cleared in detachView; any view call in between these
     * fails with a null pointer.
     */
    DurationExerciseDetailContract.View view;
    /**
     * onDurationChanged reads millis from this object, so duration edits reach the exercise only
     * through that call.
     */
    Duration duration;
    Distance distance;

    @Inject
    DurationExerciseDetailPresenter(EventTracker tracker, UnitConfig unitConfig, DemoModeManager demoModeManager, LocaleManager localeManager) {
        super(tracker, unitConfig, demoModeManager, localeManager);
    }

    @Override
    public final void attachView(BaseExerciseDetailContract.View view, Bundle savedInstanceState) {
        // The base attach runs first; the duration and distance below are derived from
        // exerciseViewModel after it.
        super.attachView(view, savedInstanceState);
        // A missing exercise or a null duration both give zero milliseconds, so Duration is never
        // built from null.
        long durationMillis = 0;

        if (exerciseViewModel.exercise != null) {
            Long duration = exerciseViewModel.exercise.getDuration();
            if (duration != null) {
                durationMillis = duration;
            }
        }
        this.duration = new Duration(durationMillis);
        this.distance = new Distance(exerciseViewModel.getDistance(), unitConfig);
        // The cast needs the attached view to implement the duration contract; any other view
        // throws ClassCastException here.
        this.view = (DurationExerciseDetailContract.View) view;
    }

    @Override
    public final void detachView() {
        this.view = null;
        super.detachView();
    }

    @Override
    public final void loadData() {
        boolean editable = isEditable();
        // Assigned in every switch branch, so it is always set before the distance check may
        // replace it.
        ExerciseDetailInputFieldEnum lastImeOptionField;
        // By type: ENDURANCE and the default show hours, minutes and seconds and end at SEC; SPORT
        // and FITNESS_CLASS hide seconds and end at MIN; MOBILITY hides hours and ends at SEC.
        switch (exerciseViewModel.getExerciseType()) {
            case ENDURANCE:
                view.setDurationHours(editable, String.valueOf(duration.hours));
                view.setDurationMinutes(editable, String.valueOf(duration.minutes));
                view.setDurationSeconds(editable, String.valueOf(duration.seconds));
                lastImeOptionField = ExerciseDetailInputFieldEnum.SEC;
                break;
            case SPORT:
            case FITNESS_CLASS:
                view.setDurationHours(editable, String.valueOf(duration.hours));
                view.setDurationMinutes(editable, String.valueOf(duration.minutes));
                view.hideSecondsField();
                lastImeOptionField = ExerciseDetailInputFieldEnum.MIN;
                break;
            case MOBILITY:
                view.hideHoursField();
                view.setDurationSeconds(editable, String.valueOf(duration.seconds));
                view.setDurationMinutes(editable, String.valueOf(duration.minutes));
                lastImeOptionField = ExerciseDetailInputFieldEnum.SEC;
                break;
            default:
                view.setDurationHours(editable, String.valueOf(duration.hours));
                view.setDurationMinutes(editable, String.valueOf(duration.minutes));
                view.setDurationSeconds(editable, String.valueOf(duration.seconds));
                lastImeOptionField = ExerciseDetailInputFieldEnum.SEC;
                break;
        }
        // Distance shows only for endurance, and then only when editable or a nonzero distance is
        // stored; a read-only run with distance 0 or null hides it. When shown, DISTANCE replaces
        // SEC as the last field.
        if (exerciseViewModel.getExerciseType().equals(EnumTypes.RestExerciseType.ENDURANCE)
                && (editable || exerciseViewModel.getDistance() != null && exerciseViewModel.getDistance() != 0)) {
            view.setDistance(editable, distance.getFormattedDistance());
            lastImeOptionField = ExerciseDetailInputFieldEnum.DISTANCE;
        } else {
            view.hideDistanceField();
        }
        // Applied after all visibility changes, so the keyboard action attaches to the last
        // visible field.
        view.setImeOptionsForField(lastImeOptionField);
    }

    @Override
    public final void refreshInputs(boolean isFirstView) {
        // Transitions are on only for the first view, so those initial field changes animate; they
        // are switched off after loadData so later refreshes update without animation.
        if (isFirstView) {
            view.enableLayoutTransitions();
        }
        loadData();
        view.disableLayoutTransitions();
    }

    @Override
    public final void bindView() {
        super.bindView();
        // The bottom line is hidden exactly when the base presenter's sourceVisible flag is true.
        view.setBottomLineHidden(sourceVisible);
        // The label and number format both come from the unit currently configured for distance.
        view.setDistanceLabel(unitConfig.getUnit(MeasurementType.DISTANCE).getShortLabelStringRes());
        view.setDistanceNumberConfig(unitConfig.getConfig(MeasurementType.DISTANCE));
    }

    final void onDurationChanged() {
        RestMobileExerciseDTO exercise = exerciseViewModel.exercise;
        // With no exercise, the change is only marked and nothing is written.
        if (exercise != null) {
            exercise.setDuration(duration.millis);
        }
        super.markChanged();
    }
}
