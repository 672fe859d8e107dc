package de.evtalor.mobile.android.login.password;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;

/**
 * Contract between the login password screen and its presenter.
 */
class LoginPasswordContract {

  interface View extends BaseView {

    void showLoginError();

    void showEmail(String email);

    /**
     * Shows a message for the password field itself, unlike showLoginError.
     */
    void openForgotPassword(String message);

    void showGdprAgreement(GDPRAgreementViewModel gdprAgreementViewModel);

    void openRedirection(String deepLink);

    void showProgress();

    void setInputEnabled(boolean enabled);

    void clearPasswordError();

    void hideProgress();

    void setLoginEnabled(boolean enabled);
  }

  /**
   * Adds nothing beyond the BasePresenter methods.
   */
  interface Presenter extends BasePresenter<View> {

  }
}
