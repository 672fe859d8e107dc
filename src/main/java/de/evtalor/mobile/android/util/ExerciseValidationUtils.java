/*
 * Checks an exercise's fields against per-type limits and reports the first failure as an
 * ExerciseValidationResult. isValid and canBeSubmitted build on validateExercise. getErrorMessage
 * turns a result into a localized message, using the unit configuration to format weight and
 * distance limits.
 */
package de.evtalor.mobile.android.util;

import android.content.Context;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.Distance;
import de.evtalor.mobile.android.metrics.ExerciseWeight;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.Unit;
import de.evtalor.mobile.android.metrics.UnitConfig;

import java.util.List;

import org.joda.time.LocalDate;

public class ExerciseValidationUtils {

    /**
     * Checks run in order and stop at the first failure. Strength sets are checked in list order,
     * and within a set the duration or reps check comes before weight, so a set with bad reps and
     * bad weight gives REPS_ERROR. Types without a case return VALID.
     */
    @Nullable
    public static ExerciseValidationResult validateExercise(RestMobileExerciseDTO exercise) {
        switch (exercise.getExerciseType()) {
            case STRENGTH:
                List<RestMobileExerciseSetDTO> sets = exercise.getSets();
                // An empty set list gives NO_SETS before any per-set check runs.
                if (sets.isEmpty()) {
                    return ExerciseValidationResult.NO_SETS;
                }
                for (int i = 0; i < sets.size(); i++) {
                    RestMobileExerciseSetDTO set = sets.get(i);
                    // Time-based sets are judged only by duration. Every other set type is judged
                    // only by reps, so 999 reps passes and 1000 gives REPS_ERROR.
                    if (set.getSetType() == EnumTypes.RestSetType.TIME_BASED) {
                        if (set.getDuration() < 1 || set.getDuration() > 59940000L) {
                            return ExerciseValidationResult.DURATION_STRENGTH_ERROR;
                        }
                    } else {
                        if (set.getNumberOfReps() <= 0 || set.getNumberOfReps() > 999) {
                            return ExerciseValidationResult.REPS_ERROR;
                        }
                    }
                    // Weight is checked for every set, whatever its type, with inclusive bounds 0
                    // and 999.
                    if(set.getWeight() < 0 || set.getWeight() > 999) {
                        return ExerciseValidationResult.WEIGHT_ERROR;
                    }
                }
                break;
            case ENDURANCE:
                // Duration is required here; null fails the same way an out-of-range value does.
                boolean durationValid = (exercise.getDuration() != null &&
                        exercise.getDuration() >= 1 &&
                        exercise.getDuration() <= 35999000L);
                if(!durationValid) {
                    return ExerciseValidationResult.DURATION_ENDURANCE_ERROR;
                }
                // Distance is optional: null passes. A present value fails only outside 0 to
                // 999000 inclusive, so 1000000 gives DISTANCE_ERROR.
                boolean distanceExists = exercise.getDistance() != null;
                boolean distanceValid = distanceExists &&
                        exercise.getDistance() >= 0 &&
                        exercise.getDistance() <= 999000;
                if(distanceExists && !distanceValid) {
                    return ExerciseValidationResult.DISTANCE_ERROR;
                }
                break;
            case MOBILITY:
                if (exercise.getDuration() == null ||
                        exercise.getDuration() < 1 ||
                        exercise.getDuration() > 3599000L) {
                    return ExerciseValidationResult.DURATION_MOBILITY_ERROR;
                }
                break;
            case FITNESS_CLASS:
            case SPORT:
                // Fitness class and sport share one range and one result, DURATION_ERROR.
                if (exercise.getDuration() == null ||
                        exercise.getDuration() < 1 ||
                        exercise.getDuration() > 35940000L) {
                    return ExerciseValidationResult.DURATION_ERROR;
                }
                break;
            default:
                break;
        }
        return ExerciseValidationResult.VALID;
    }

    public static boolean isValid(RestMobileExerciseDTO exercise) {
        return validateExercise(exercise) == ExerciseValidationResult.VALID;
    }

    /**
     * Range limits are passed as format arguments to the string resources. VALID has no case and
     * yields null.
     */
    @Nullable
    public static String getErrorMessage(ExerciseValidationResult errorResult, Context context, UnitConfig units) {
        switch (errorResult) {
            case NO_SETS:
                return context.getString(R.string.error_input_no_sets);
            case DURATION_ERROR:
                return context.getString(R.string.error_input_duration, 0, 599);
            case DURATION_STRENGTH_ERROR:
                return context.getString(R.string.error_input_duration, 0, 999);
            case DURATION_ENDURANCE_ERROR:
                return context.getString(R.string.error_input_duration, 0, 599);
            case DURATION_MOBILITY_ERROR:
                return context.getString(R.string.error_input_duration, 0, 59);
            case REPS_ERROR:
                return context.getString(R.string.error_input_repetitions, 1, 999);
            case WEIGHT_ERROR:
                // The 0 and 999 limits are wrapped in ExerciseWeight with the user's units, so the
                // message shows them in that unit, followed by the unit's short label.
                ExerciseWeight minWeight = new ExerciseWeight(0.0, units);
                ExerciseWeight maxWeight = new ExerciseWeight(999.0, units);
                Unit weightUnit = units.getUnit(MeasurementType.EXERCISE_WEIGHT);
                return context.getString(R.string.error_input_weight, minWeight.getWeightText(), maxWeight.getWeightText(), context.getString(weightUnit.getShortLabelStringRes()));
            case DISTANCE_ERROR:
                // Distance limits are formatted the same way, through Distance and the configured
                // distance unit.
                Distance distanceMin = new Distance(0, units);
                Distance distanceMax = new Distance(999000, units);
                Unit distanceUnit = units.getUnit(MeasurementType.DISTANCE);
                return context.getString(R.string.error_input_distance,
                        distanceMin.getFormattedDistance(),
                        distanceMax.getFormattedDistance(),
                        context.getString(distanceUnit.getShortLabelStringRes()));
            case INVALID_INPUT:
                return context.getString(R.string.error_invalid_input);
        }
        return null;
    }

    /**
     * All three conditions must hold, checked left to right. A date equal to today passes, and a
     * future date fails before validation runs.
     */
    public static boolean canBeSubmitted(RestMobileExerciseDTO exercise, LocalDate date) {
        return !exercise.isDone() && !date.isAfter(LocalDate.now()) && isValid(exercise);
    }

    public enum ExerciseValidationResult {
        VALID,
        NO_SETS,
        DURATION_ERROR, // FC, Sport
        DURATION_STRENGTH_ERROR,
        DURATION_ENDURANCE_ERROR,
        DURATION_MOBILITY_ERROR,
        REPS_ERROR,
        WEIGHT_ERROR,
        DISTANCE_ERROR,
        INVALID_INPUT
    }
}
