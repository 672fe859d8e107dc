/*
 * Declares the contract between the bio-age analysis screen and its presenter. The presenter is a
 * refreshable presenter typed to the View declared here. The View lists the display operations the
 * presenter can call: showing each body-part age or its empty state, and switching between
 * loading, content, error and empty screens. It also covers pulsing or highlighting the bubbles,
 * selecting sketch body parts, and opening the onboarding, the calculation-change dialog or the
 * info screen.
 */
package de.evtalor.mobile.android.analysis.bioage;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.view.ClickableBody;

public interface AnalysisBioAgeContract {

    interface Presenter extends BaseRefreshablePresenter<View> {
    }

    interface View extends BaseView {
        void stopOverallBubblePulse();

        void setSketchBodyPart(ClickableBody.BodyPart bodyPart);

        void showBioAgeResult(String bioageText, boolean resetCaption, int captionStringRes);

        void highlightBubble(ClickableBody.BodyPart bodyPart);

        void showLowerBodyAgeEmpty();

        void startOverallBubblePulse();

        void resetBodyPartSelection();

        void showBioAgeOnboarding();

        void showCalculationChangeDialog();

        void showOverallAge(String overallAge);

        void showCoreAge(String coreAge);

        void setBodyPartsVisible(boolean visible);

        void setAllBubblesHighlighted(boolean highlighted);

        void showContent();

        void showLoading();

        void showUpperBodyAge(String upperBodyAge);

        void setFemaleSketch(boolean isFemale);

        void setGenderSelection(EnumTypes.Gender gender);

        /**
         * Redeclared with the project's REST exception type, so the presenter passes request
         * failures here.
         */
        @Override
        void showError(EgymRestException retrofitError);

        void showEmptyState();

        void showLowerBodyAge(String lowerBodyAge);

        void openBioAgeInfo(boolean showOldMeasurementsWarning);

        void showOverallAgeEmpty();

        void showCoreAgeEmpty();

        void showUpperBodyAgeEmpty();
    }
}
