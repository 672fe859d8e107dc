/*
 * Defines what the password screen's presenter may ask of its view: field errors, dialogs,
 * navigation, legal content and tracking, with the presenter itself bound to that view type.
 */
package de.evtalor.mobile.android.password;

import androidx.annotation.StringRes;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;
import de.evtalor.mobile.android.tracker.TrackerEnums;

import java.util.Locale;

public interface PasswordContract {

    interface View extends BaseView {

        void clearPasswordFields();

        void setTitleText(@StringRes int resId);

        void setSubTitle(@StringRes int resId);

        void navigateAway();

        void openGdprAgreement(GDPRAgreementViewModel viewModel);

        void setEmail(String email);

        /**
         * showTandC chooses whether the terms block is shown; locale is passed through for the
         * legal content.
         */
        void showLegalContent(boolean showTandC, Locale locale);

        /**
         * One method both shows the dialog, with true, and hides it, with false.
         */
        void showProgressDialog(boolean loading);

        void showRestError(EgymRestException e);

        void showTokenLoginError();

        void showPasswordTooShort();

        void showConfirmPasswordTooShort();

        void showPasswordMismatch();

        void clearPasswordError();

        void clearConfirmPasswordError();

        TrackerEnums.ScreenName getTrackedScreenName();
    }

    interface Presenter extends BasePresenter<View> {

    }
}
