/*
 * Declares the contract between an exercise detail screen and its presenter. View lists what a
 * presenter can drive on screen: images, name, description, room, device setup, trainer comment,
 * check buttons, checkmark, validation results and messages. View also lets the presenter read an
 * ExerciseViewModel by position and the user-visible hint back from it. Presenter binds a
 * BasePresenter lifecycle to that View and adds refreshInputs. Duration screens extend both
 * interfaces with their own input fields.
 */
package de.evtalor.mobile.android.exercisedetails;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.ui.DataSource;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.ExerciseValidationUtils;

public interface BaseExerciseDetailContract {

    interface View {

        void showExerciseImages(String startImageUrl, String endImageUrl, EnumTypes.RestExerciseType exerciseType, BaseExerciseDetailPresenter.ExerciseImagesListener listener);

        void notifyExerciseDone(int position);

        void showDescription(String description);

        void setCheckEnabled(boolean enabled);

        /**
         * Sets the enabled state of the check and uncheck buttons separately, while
         * setCheckButtonsVisible only toggles their visibility.
         */
        void setButtonsState(boolean buttonCheckEnabled, boolean buttonUncheckEnabled);

        void showSaveError();

        void enableLayoutTransitions();

        void setEgymLogoVisible(boolean visible);

        void showRoom(String room);

        void showTrainerComment(String trainerComment);

        void setAutoTracked(boolean isAutoTracked);

        void showDescriptionPlaceholder();

        /**
         * Takes whether the exercise is checked and whether the change is animated.
         */
        void setCheckmarkVisible(boolean checked, boolean animate);

        boolean resetExerciseImage();

        void setContentVisible(boolean visible);

        void refreshInputs(boolean animate);

        void disableLayoutTransitions();

        void showDeviceSetup(String deviceSetup);

        void setEgymTrackedTextVisible(boolean visible);

        void setSmartStartVisible(boolean visible);

        void setBottomMarginVisible(boolean visible);

        void setAutoButtonVisible(boolean visible);

        /**
         * Lets the presenter read the ExerciseViewModel for a position back through the view.
         */
        ExerciseViewModel getExerciseViewModel(int position);

        void setCheckButtonsVisible(boolean visible);

        boolean getUserVisibleHint();

        void setChecked(boolean checked);

        void showExerciseName(String exerciseName);

        void showValidationResult(ExerciseValidationUtils.ExerciseValidationResult validationResult, UnitConfig unitConfig);

        /**
         * The duration fragment calls this with a string resource and the limit as the single
         * format argument, as in error_max_minutes with 59.
         */
        void showFormattedMessage(int informationTitle, Object... parameters);

        void notifyDataChanged();

        void bindDataSource(DataSource dataSource);
    }

    /**
     * Besides the BasePresenter lifecycle, the view has its inputs refreshed through
     * refreshInputs.
     */
    interface Presenter extends BasePresenter<View> {

        void refreshInputs(boolean animate);
    }
}
