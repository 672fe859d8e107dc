package de.evtalor.mobile.android.ui.listener;

import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

/**
 * Told when the user picks an exercise from a list.
 */
public interface ExerciseSelectedListener {
    void onExerciseSelected(ExerciseViewModel exerciseViewModel);
}
