/*
 * Declares the screen operations the presenter can request from the activity: navigation, error
 * screens, the link prefix and a connectivity check. It also declares the presenter type bound to
 * that view.
 */
package de.evtalor.mobile.android.deep_links;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;
import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;

interface DeepLinkInterceptorContract {

    interface View extends BaseView {

        void openForgotPassword();

        void openForgotPasswordWithEmail(String email);

        void openLoginWithLogout(boolean logout);

        void openIntro();

        void openResetPassword(String token, RestMobilePasswordUpsertDTO emailAddress, boolean transitional);

        void openSetPassword(String token, RestMobilePasswordUpsertDTO emailAddress, boolean transitional);

        void openUrl(String urlString);

        String getEmailLinkPrefix();

        /**
         * Returns true when offline, after the no-connection error is already shown.
         */
        boolean checkNoConnection();

        void showNoConnectionError();

        void showTokenExpiredError();

        void showGeneralError(boolean runLogoutService);

    }

    interface Presenter extends BasePresenter<View> {
    }

}
