package de.evtalor.mobile.android.exercisedetails;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.ui.DataSource;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.util.ExerciseValidationUtils;

/**
 * Contract between an exercise detail screen and its presenter. Subtype contracts, such as the
 * duration one, extend these interfaces instead of replacing them.
 */
public interface BaseExerciseDetailContract {

    interface View {

        void showExerciseImages(String startImageUrl, String endImageUrl, EnumTypes.RestExerciseType exerciseType, BaseExerciseDetailPresenter.ExerciseImagesListener listener);

        void showTitleRes(int string);

        void showSubtitle(String subTitle);

        void setProgressVisible(boolean isModalRoot);

        void setButtonsState(boolean buttonCheckEnabled, boolean buttonUncheckEnabled);

        void showCheckmark();

        void hideCheckmark();

        void setSmartStartVisible(boolean smartStartVisible);

        void showEgymTrackedText(String egymTrackedLater);

        void showAutoTrackedText(String autoTrackedLater);

        void setAutoTracked(boolean isAutoTracked);

        void hideButtons();

        /**
         * Takes the check and uncheck enabled flags in the same order as setButtonsState.
         */
        void setCheckButtonsState(boolean buttonCheckEnabled, boolean buttonUncheckEnabled);

        boolean isChecked();

        void setCheckedState(boolean isModalRoot);

        void setUncheckVisible(boolean isModalRoot);

        void hideAutoButton();

        void showDescription(String description);

        void setDescriptionVisible(boolean b);

        void setTickVisible(boolean checked);

        void setTriangleVisible(boolean visible);

        void setAutoButtonVisible(boolean visible);

        ExerciseViewModel getExerciseViewModel(int position);

        void setScrollEnabled(boolean scrollEnabled);

        boolean getUserVisibleHint();

        void setChecked(boolean checked);

        void showMessage(String message);

        void showValidationResult(ExerciseValidationUtils.ExerciseValidationResult validationResult, UnitConfig unitConfig);

        void showFormattedMessage(int informationTitle, Object... parameters);

        void showContent();

        void bindDataSource(DataSource dataSource);
    }

    /**
     * Besides the BasePresenter lifecycle, the view pushes visibility changes in through
     * setUserVisible.
     */
    interface Presenter extends BasePresenter<View> {

        void setUserVisible(boolean isVisibleToUser);
    }
}
