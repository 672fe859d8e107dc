/*
 * Defines the exercise picker's two roles: a refreshable presenter with no extra methods, and a
 * view that receives one section's exercise list or an error signal.
 */
package de.evtalor.mobile.android.exerciseselection.selectexercise;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.ui.enums.SelectExerciseHeader;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.List;

interface SelectExerciseContract {

    interface Presenter extends BaseRefreshablePresenter<View> {
    }

    interface View {

        void showExercises(List<ExerciseViewModel> exerciseViewModels, SelectExerciseHeader header);

        void showError();
    }
}
