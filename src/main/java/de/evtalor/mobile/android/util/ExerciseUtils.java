/*
 * Fills missing defaults into an exercise according to its type. A strength exercise with a null
 * or empty set list gets one rep-based set of 15 reps with the default set duration. Endurance,
 * sport and fitness-class exercises get a default duration, and mobility gets a shorter one, but
 * only when the duration is null or zero. Other types are left unchanged.
 */
package de.evtalor.mobile.android.util;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseSetDTO;
import de.evtalor.mobile.android.metrics.UnitConverter;
import de.evtalor.mobile.android.ui.SetType;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;

import java.util.ArrayList;
import java.util.List;

public class ExerciseUtils {
    public static final long DEFAULT_SET_DURATION = UnitConverter.secondsToMillis(60);
    private static final long DEFAULT_ENDURANCE_DURATION = UnitConverter.minutesToMillis(10);
    private static final long DEFAULT_MOBILITY_DURATION = UnitConverter.secondsToMillis(30);
    public static final SetType DEFAULT_SET_TYPE = SetType.REP_BASED;

    public static void applyDefaults(RestMobileExerciseDTO exercise) {
        switch (exercise.getExerciseType()) {
            case STRENGTH:
                // Existing sets are never changed; a default set is added only when no set exists.
                if (exercise.getSets() == null || exercise.getSets().isEmpty()) {
                    RestMobileExerciseSetDTO set = new RestMobileExerciseSetDTO();
                    set.setSetType(ConverterUtilsKt.toRestSetType(DEFAULT_SET_TYPE));
                    set.setNumberOfReps(15);
                    set.setDuration(DEFAULT_SET_DURATION);
                    List<RestMobileExerciseSetDTO> sets = new ArrayList<>();
                    sets.add(set);
                    exercise.setSets(sets);
                }
                break;
            case ENDURANCE:
            case SPORT:
            case FITNESS_CLASS:
                applyDurationIfMissing(exercise, DEFAULT_ENDURANCE_DURATION);
                break;
            case MOBILITY:
                applyDurationIfMissing(exercise, DEFAULT_MOBILITY_DURATION);
                break;
            default:
                break;
        }
    }

    private static void applyDurationIfMissing(RestMobileExerciseDTO exercise, long defaultDuration) {
        // Null and zero count as missing. For example, a mobility exercise with duration 0 gets 30
        // seconds in millis, while any other value, even a negative one, is kept.
        if(exercise.getDuration() == null || exercise.getDuration() == 0) {
            exercise.setDuration(defaultDuration);
        }
    }
}
