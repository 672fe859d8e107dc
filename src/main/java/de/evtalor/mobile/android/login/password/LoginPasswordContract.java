/*
 * Defines the calls between the login-password screen and its presenter. The presenter drives all
 * display changes through View: progress, whether input and the login button are enabled, password
 * errors, the email shown, and where to go after login. Presenter adds nothing to the shared base
 * presenter contract.
 */
package de.evtalor.mobile.android.login.password;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;

class LoginPasswordContract {

  interface View extends BaseView {

    void showLoginError();

    void showEmail(String email);

    /**
     * Opens the forgot-password screen for the email; this screen stays on the back stack.
     */
    void openForgotPassword(String email);

    void showGdprAgreement(GDPRAgreementViewModel gdprAgreementViewModel);

    /**
     * The deep link may be null when the screen was opened without one.
     */
    void openRedirection(String deepLink);

    void showProgress();

    void setInputEnabled(boolean enabled);

    void clearPasswordError();

    void hideProgress();

    void setLoginEnabled(boolean enabled);
  }

  interface Presenter extends BasePresenter<View> {

  }
}
