package de.evtalor.mobile.android.exerciseselection;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;

import java.util.ArrayList;

/**
 * Contract between the select-exercise activity and its presenter.
 */
public interface BaseSelectExerciseContract {

    interface View extends BaseView {
        /**
         * sets view in search mode
         * @param on true if search mode is on
         */
        void setSearchMode(boolean on);

        /**
         * adds the given exercises to the selection
         * @param items list of selected items
         */
        void addSelectedExercises(ArrayList<ExerciseViewModel> items);

        void showOverlay();

        void showDiscardDialog();

        void collapseSearchView();

        void setupToolbar();
    }

    interface Presenter extends BasePresenter<BaseSelectExerciseContract.View> {

        void onSearchExpanded();

        void onSearchCollapsed();

        void onExerciseSelected(ExerciseViewModel exerciseViewModel);

        void onExerciseDeselected(ExerciseViewModel exerciseViewModel);

        void onSearchOverlayClicked();

        /**
         * The activity passes the exercise library caption as title.
         */
        void onExercisesAdded(String title, ArrayList<ExerciseViewModel> exerciseList);

        void setupScreen();

        /**
         * hasSelection says whether the bottom bar holds exercises. The activity performs the
         * default back only when this returns true.
         */
        boolean shouldHandleBack(boolean hasSelection);

        /**
         * The activity only calls this with a non-empty query.
         */
        void onSearchResultCount(String query, int count);
    }
}
