/*
 * Drives the exercise detail pager. On attach it restores saved state and pushes the session's
 * exercises, date and edit flag to the view. After an exercise is finished, it either lets the
 * view show a training rating or moves to the next unfinished exercise. On save it hands
 * dataChanged and the list back as the screen's result. Every call goes through the attached view,
 * so attachView must run before the other methods.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.MutableBoolean;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import icepick.Icepick;
import icepick.State;

import java.util.ArrayList;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class ExerciseDetailPresenter implements DartInjectable, ExerciseDetailContract.Presenter {
    ExerciseDetailContract.View view;

    @State
    boolean dataChanged;

    @State
    ArrayList<ExerciseViewModel> exerciseViewModels;

    @State
    int currentExercisePosition = 0;

    @Nullable
    LocalDate date;
    boolean editable;

    ApplicationTracker tracker;
    /**
     * Guards saveChanges; once set, it is not cleared anywhere in this class.
     */
    private final MutableBoolean savingFlag = new MutableBoolean();
    private SessionDetailsController sessionController;

    @Override
    public final void attachView(ExerciseDetailContract.View view, Bundle savedInstanceState) {
        this.view = view;
        // Restoring before populateView lets a recreated screen show the saved list rather than
        // the one from the extras.
        Icepick.restoreInstanceState(this, savedInstanceState);
        populateView();
    }

    @Inject
    ExerciseDetailPresenter(SessionDetailsController sessionController, ApplicationTracker tracker
    ) {
        this.sessionController = sessionController;
        this.tracker = tracker;
    }

    public final boolean saveChanges() {

        // A second call returns false and does not send the result again.
        if (savingFlag.value) {
            return false;
        }
        savingFlag.value = true;

        sendResult();
        return true;
    }

    public final void onExerciseDone(int selectedPosition) {
        view.refreshPageIndicator();
        // Navigation is queued only when maybeShowTrainingRating returns false. A true result leaves the
        // page unchanged here.
        boolean isSaved = view.maybeShowTrainingRating(exerciseViewModels, sessionController);
        if (!isSaved) {
            view.runAfterSave(() -> goToNextOpenExercise(selectedPosition));
        }
    }

    /**
     * Searches forward from the page after selectedPosition, then wraps to the start, and never
     * checks the selected page itself. Example: with five exercises, selected 3 and only index 0
     * open, index 4 is done, the wrap finds 0, and page 0 is shown. If every other exercise is
     * done, the view goes back instead.
     */
    private void goToNextOpenExercise(int selectedPosition) {
        int nextOpenExercise = -1;

        ArrayList<ExerciseViewModel> allExercises = exerciseViewModels;

        for (int i = selectedPosition + 1; i < allExercises.size(); i++) {
            ExerciseViewModel exerciseViewModel = allExercises.get(i);
            if (!exerciseViewModel.exercise.isDone()) {
                nextOpenExercise = i;
                break;
            }
        }
        if (nextOpenExercise == -1) {
            for (int i = 0; i < selectedPosition; i++) {
                ExerciseViewModel exerciseViewModel = allExercises.get(i);
                if (!exerciseViewModel.exercise.isDone()) {
                    nextOpenExercise = i;
                    break;
                }
            }
        }

        // next open Exercise found and in range
        if (nextOpenExercise != -1 && nextOpenExercise < exerciseViewModels.size()) {
            view.setCurrentPage(nextOpenExercise, true);
        }
        else {
            view.onBackPressed();
        }
    }

    private void populateView() {
        view.setSessionData(exerciseViewModels, date, editable);
        view.setExercises(exerciseViewModels);
    }

    private void sendResult() {
        view.setResult(dataChanged, exerciseViewModels);
    }
}
