/*
 * Defines the contract between the exercise detail screen and its presenter: the view takes the
 * session's exercises, date and edit flag, moves between pages, and hands the changed list back as
 * its result, while the presenter adds nothing beyond the BasePresenter attach cycle.
 */
package de.evtalor.mobile.android.exercisedetails;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.repository.SessionDetailsController;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.ArrayList;

import org.joda.time.LocalDate;

interface ExerciseDetailContract {
    interface View extends BaseView {
        void setSessionData(ArrayList<ExerciseViewModel> exerciseViewModels, LocalDate date, boolean editable);
        void setExercises(ArrayList<ExerciseViewModel> exerciseViewModels);
        /**
         * ExerciseDetailPresenter queues a move to the next open exercise only when this returns
         * false.
         */
        boolean maybeShowTrainingRating(ArrayList<ExerciseViewModel> exerciseViewModels, SessionDetailsController controller);
        int getPagerPosition();
        void setResult(boolean dataChanged, ArrayList<ExerciseViewModel> exerciseViewModels);
        void setCurrentPage(int pagerPosition, boolean markerDamping);
        void showToolbarTitle();
        void onBackPressed();
        void runAfterSave(Runnable runnable);
        void refreshPageIndicator();
    }


    interface Presenter extends BasePresenter<View> {}
}
