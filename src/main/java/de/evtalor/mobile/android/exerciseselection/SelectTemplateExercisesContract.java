/*
 * Declares the view and presenter roles for template exercise selection; the view only adds a way
 * to hand back the chosen exercises.
 */
package de.evtalor.mobile.android.exerciseselection;

import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.ArrayList;

interface SelectTemplateExercisesContract {

    interface View
            extends BaseSelectExerciseContract.View {

        void returnExercises(ArrayList<ExerciseViewModel> exerciseViewModels);
    }

    interface Presenter
            extends BaseSelectExerciseContract.Presenter {

    }
}
