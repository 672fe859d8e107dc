package de.evtalor.mobile.android.analysis.bioage;

import androidx.annotation.StringRes;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;

/**
 * This specifies the contract between the view and the presenter.
 */
interface AnalysisBioAgeInfoContract {

  /**
   * Implemented by the bio-age info screen. The presenter changes the screen only through these
   * calls.
   */
  interface View extends BaseView {

    void showWeightHint();

    void setWeight(double weight);

    void setGender(EnumTypes.Gender gender);

    String getWeightError(double weight);

    void showDiscardDialog();

    void showProgress();

    void hideProgress();

    @Override
    void showErrorResId(@StringRes int errorRes);

    @Override
    void showMessage(String message);

    void openBioAge(boolean hasChanges);

    void setComputeEnabled(boolean hasChanges);

    void setWeightText(String text);

    void setOldMeasurementsWarningVisible(boolean visible);

    /**
     * Returns the showOldMeasurementsWarning flag the screen was opened with; the presenter
     * passes it to setOldMeasurementsWarningVisible.
     */
    boolean isOldMeasurementsWarningShown();

  }


  interface Presenter extends BasePresenter<View> {
  }

}
