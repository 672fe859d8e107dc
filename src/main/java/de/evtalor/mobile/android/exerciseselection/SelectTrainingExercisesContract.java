/*
 * Declares the view and presenter contract for choosing training exercises; the view adds tab
 * scrolling, template actions and returning to tracking, while the presenter adds nothing to its
 * base.
 */
package de.evtalor.mobile.android.exerciseselection;

import de.evtalor.mobile.android.ui.enums.SelectExerciseType;

interface SelectTrainingExercisesContract {

    interface View extends BaseSelectExerciseContract.View  {

        void scrollTabToTop(SelectExerciseType type);

        void returnToTracking(boolean sessionStateChanged);

        void showTemplatesTab();

        void openTemplateCreation();

        void reloadTemplates();
    }

    interface Presenter extends BaseSelectExerciseContract.Presenter {}

}
