/*
 * Defines what the training-days presenter can ask of its screen: reading and presetting the day
 * count, hiding the profile-flow elements, styling the goal image, moving on or closing, and
 * showing the offline popup. The presenter side adds nothing beyond BasePresenter.
 */
package de.evtalor.mobile.android.wizard.select_days;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.wizard.WizardViewModel;

interface WizardSelectTrainingDaysContract {

    interface View extends BaseView {
        int getSelectedDays();

        void setSelectedDays(int days);

        void hideContinueButton();

        void hideInfoText();

        void setGoalImage(int drawable);

        void setGoalImageAlpha(float alpha);

        void openNextWizard(WizardViewModel viewModel);

        void closeScreen();

        void showOfflinePopup();
    }

    interface Presenter extends BasePresenter<View> {

    }


}
