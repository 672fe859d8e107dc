/*
 * Defines both sides of the forgot-password screen. View lists the UI operations the presenter
 * drives: email errors and selection, success and error messages, title, loading state and the
 * send button. Presenter is BasePresenter bound to this View and adds no methods.
 */
package de.evtalor.mobile.android.password.forgot;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;

interface ForgotPasswordContract {
    interface View extends BaseView {
        void clearEmailError();

        void showSuccessMessage(String email);

        /**
         * Takes a string resource id.
         */
        void showErrorMessage(@StringRes int message);

        void setEmail(String email);

        void setTitle(int title);

        void setLoading(boolean loading);

        void setSendButtonEnabled(boolean enabled);

        void setEmailSelection(int position);

        @Override
        void showError(EgymRestException restException);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
