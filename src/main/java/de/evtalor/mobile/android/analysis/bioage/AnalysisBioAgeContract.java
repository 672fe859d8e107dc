package de.evtalor.mobile.android.analysis.bioage;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.view.ClickableBody;

/**
 * Pairs the bio-age screen's refreshable presenter with the View it drives.
 */
public interface AnalysisBioAgeContract {

    interface Presenter extends BaseRefreshablePresenter<View> {
    }

    /**
     * The view is passive: the presenter decides what to show, and these methods only change what
     * is visible or enabled.
     */
    interface View extends BaseView {
        void showOverallBubble();

        void highlightBodyPart(ClickableBody.BodyPart bodyPart);

        void showBioAgeResult(String bioageText, boolean resetCaption, int captionStringRes);

        void unhighlightBodyPart(ClickableBody.BodyPart bodyPart);

        void showBodyView();

        void hideBodyView();

        void hideEmptyView();

        void showLoadingView();

        void hideLoadingView();

        void setWeightValue(String format);

        void setWeightError(String message);

        void setSaveEnabled(boolean saveEnabled);

        void setComputeEnabled(boolean computeEnabled);

        void showConfirmation();

        void showProgressDialog();

        void setComputeLabel(String string);

        void setOldMeasurementsShown(boolean oldMeasurementsShown);

        void setGenderSelection(EnumTypes.Gender gender);

        /**
         * Redeclared from BaseView; errors reach this screen as EgymRestException.
         */
        @Override
        void showError(EgymRestException retrofitError);

        void dismissDialogs();

        void setGenderLabel(String label);

        void setGenderEnabled(boolean genderEnabled);

        void refreshWeightHintView();

        void hideProgressDialog();

        void resetWeightInput();
    }
}
