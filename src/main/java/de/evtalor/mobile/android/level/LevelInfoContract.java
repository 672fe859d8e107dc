package de.evtalor.mobile.android.level;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;

/**
 * This is the contract between LevelInfoPresenter and LevelInfoActivity. The background indices
 * run from 0 to the page count minus one.
 */
public interface LevelInfoContract {

    /**
     * Methods the presenter calls on the screen
     */
    interface View extends BaseView {

        /**
         * Signals that the background needs to be displayed
         * @param currentBackgroundIndex the index of the background which needs to be displayed
         */
        void showBackground(int currentBackgroundIndex);

        /**
         * Open the main screen
         */
        void openMainScreen();

        /**
         * Tells the view to move to the next page
         */
        void goToNextPage();

        /**
         * Tells the view to transition between the 2 backgrounds
         * @param previousBackgroundIndex the index of the previous background
         * @param currentBackgroundIndex the index of the current background
         */
        void showBackgroundTransition(int previousBackgroundIndex, int currentBackgroundIndex);

        /**
         * Tells the view to show the button to go to the start of the App
         */
        void showStartButton();

        /**
         * Tells the view to show the button to go to the next step of the tutorial
         */
        void showNextButton();
    }

    /**
     * It declares nothing of its own, and attachView with a Bundle comes from BasePresenter.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
