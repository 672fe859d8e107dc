/*
 * Declares the contract between the third-party connections screen and its presenter. View lists
 * what the presenter and its observers may ask the screen to show, navigate to or build. Presenter
 * adds nothing beyond BasePresenter.
 */
package de.evtalor.mobile.android.wizard.third_party;

import androidx.annotation.DrawableRes;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.DataSource;

import java.util.Locale;

interface WizardThirdPartyConnectionsContract {
    interface View extends BaseView {

        /**
         * The update*Toggle methods all take connecting first and the granted status from the web
         * flow second.
         */
        void updateNokiaToggle(boolean connecting, boolean granted);

        /**
         * WizardThirdPartyStatusObserver calls this once per status entry, with connected true
         * only for the CONNECTED state.
         */
        void setConnected(DataSource source, boolean connected);

        void setGoalImageAlpha(float alpha);

        void updateFitbitToggle(boolean connecting, boolean granted);

        void hideContinueButton();

        void setRowsEnabled(boolean enabled);

        void updatePolarToggle(boolean connecting, boolean granted);

        void setGoalImage(@DrawableRes int resId);

        void updateRunkeeperToggle(boolean connecting, boolean granted);

        /**
         * This is the only View method that returns a value. The URL string is built by the View
         * implementation from these four arguments.
         */
        String buildConnectionUrl(Locale locale, String connected, String disconnected, DataSource source);

        void showOfflinePopup();

        void hideInfoText();

        void openThirdPartyWebView(boolean connecting, TrackerEnums.ScreenName screenName, String url, DataSource source);

        void showNoNetworkError();

        void showErrorDefault();

        void navigateToProfile();

        void navigateToTracking();

        /**
         * Redeclared from BaseView. Both observers in this package route REST failures here.
         */
        @Override
        void showError(EgymRestException e);
    }

    interface Presenter extends BasePresenter<View> {
    }
}
