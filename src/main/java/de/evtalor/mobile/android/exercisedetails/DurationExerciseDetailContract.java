/*
 * Extends the base exercise detail contract for duration exercises. Its View adds hours, minutes,
 * seconds and distance fields that can be filled with an enabled flag, hidden one by one, given a
 * Done action and a distance format. Its Presenter adds nothing to the base one.
 */
package de.evtalor.mobile.android.exercisedetails;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.metrics.NumberConfig;

interface DurationExerciseDetailContract {

    interface View extends BaseExerciseDetailContract.View {

        void setDurationHours(boolean enabled, String text);

        void setDurationMinutes(boolean enabled, String text);

        void setDurationSeconds(boolean enabled, String text);

        void setDistance(boolean enabled, String text);

        void hideHoursField();

        void hideSecondsField();

        void hideDistanceField();

        void setImeOptionsForField(ExerciseDetailInputFieldEnum field);

        /**
         * Unlike setDurationMinutes, only replaces the text and leaves visibility and enabled
         * state as they are.
         */
        void setMinutesText(String text);

        void setSecondsText(String text);

        void setDistanceNumberConfig(NumberConfig distanceNumberConfig);

        void setDistanceLabel(@StringRes int labelStringRes);

        void setBottomLineHidden(boolean hidden);
    }

    interface Presenter extends BaseExerciseDetailContract.Presenter {

    }
}
