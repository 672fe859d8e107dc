/*
 * Declares the login screen's model-view-presenter pair. View lists the calls a presenter can make
 * on the screen: input validity, progress, errors, the sent-email state and the shown user.
 * Presenter is a BasePresenter bound to that View.
 */
package de.evtalor.mobile.android.login;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.login.password.User;

interface LoginContract {

    interface View extends BaseView {
        void setInputValid(boolean valid);

        void hideProgress();

        void openNeedHelp();

        boolean checkNoConnection();

        void showEmailSent(String email);

        void setFormEnabled(boolean enable);

        void showGenericError();

        void clearEmailError();

        /**
         * Takes a string resource id, as LoginPresenter.checkEmail does with
         * R.string.general_error_invalid_email.
         */
        void showErrorResource(@StringRes int errorMessageId);

        void showEmailSentScreen(String email, String redirectionDeepLink);

        void showUser(User user);

        void showEmail(String email);

        void showTokenLoginError();

        void showProgress();
    }

    interface Presenter extends BasePresenter<View> {
    }

}
