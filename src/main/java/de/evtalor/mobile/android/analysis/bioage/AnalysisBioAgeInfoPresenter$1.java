package de.evtalor.mobile.android.analysis.bioage;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;

/**
 * On success, clears both change flags and re-enables the compute button.
 */
class AnalysisBioAgeInfoPresenter$1 extends EgymRepositoryObserver {
  final AnalysisBioAgeInfoPresenter presenter;

  AnalysisBioAgeInfoPresenter$1(AnalysisBioAgeInfoPresenter presenter) {
    super();
    this.presenter = presenter;
  }


  /**
   * Restful error happened, call the respective view's method based on it.
   *
   * @param e Exception that caused the restful error
   */
  @Override
  public final void handleRestError(@NonNull EgymRestException e) {
    // Loading is hidden first on both paths, so an error never leaves the indicator showing.
    hideProgress();

    // Not-found errors and non-REST errors are not shown to the user.
    if (e.getErrorType() == EgymRestException.ErrorType.REST &&
        ! e.isNotFoundError()) {
      presenter.view.showError(e);
    }
  }

  private void hideProgress() {
    presenter.updateState.setUpdating(false);
    presenter.view.hideLoading2();
  }

  @Override
  public void onSuccess(@NonNull Object pojo) {
    hideProgress();

    presenter.weightChanged = false;
    presenter.genderChanged = false;
    presenter.view.setComputeButtonEnabled(true);
  }
}
