package de.evtalor.mobile.android.exerciseselection;

import de.evtalor.mobile.android.ui.enums.SelectExerciseType;

/**
 * Contract between the training-exercise selection screen and its presenter. Extends the shared
 * select-exercise contract.
 */
interface SelectTrainingExercisesContract {

    interface View extends BaseSelectExerciseContract.View  {

        void showExerciseType(SelectExerciseType type);

        void setProgressVisible(boolean visible);

        void showEmptyState();

        void showLoadingIndicator();

        void hideLoadingIndicator();
    }

    interface Presenter extends BaseSelectExerciseContract.Presenter {}

}
