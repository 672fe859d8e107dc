/*
 * Sets out the two sides of the weight screen. View lists what the presenter may ask of the
 * screen: texts, input styling, the onboarding hint, the chart, the rating dialog, and paired
 * setters and getters that turn typed text into a weight value and a value back into display text.
 * Presenter adds nothing to BaseRefreshablePresenter.
 */
package de.evtalor.mobile.android.analysis.weight;

import androidx.annotation.DrawableRes;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.rating.RatingDialogManager;

import java.util.List;

public interface WeightContract {

    interface View extends BaseView {
        void setWeightInputText(String text);

        void setInputBackground(@DrawableRes int id);

        void setWeightHint(String hint);

        void showOnboardingHint();

        void setLatestResultValue(String value);

        void renderChart(List<RestMobileBodyDataDTO> bodyData, boolean animate);

        /**
         * Returns null for a valid value; addWeightEntry treats any non-null result as the message
         * to show.
         */
        String getWeightError(Double value);

        Double getBodyWeight();

        void setBodyWeight(Double value);

        void setBodyWeightText(String value);

        String getBodyWeightText();

        void showRatingDialog(RatingDialogManager.WeightLoss weightLoss);
    }

    interface Presenter extends BaseRefreshablePresenter<View> {
    }

}
