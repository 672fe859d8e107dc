package de.evtalor.mobile.android.wizard.third_party;

import androidx.annotation.DrawableRes;

import de.evtalor.mobile.android.BasePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.DataSource;

import java.util.Locale;

/**
 * Contract between the third-party connections wizard screen and its presenter.
 */
interface WizardThirdPartyConnectionsContract {
    interface View extends BaseView {

        /**
         * updateNokiaToggle and updateFitbitToggle take animate first, while updateRunkeeperToggle takes it
         * second.
         */
        void updateNokiaToggle(boolean animate, boolean enabled);

        void setConnected(DataSource source, boolean connected);

        void setGoalImageAlpha(float progress);

        void updateFitbitToggle(boolean animate, boolean visible);

        void hideContinueButton();

        void setRowsEnabled(boolean animate);

        void updatePolarToggle(boolean animate, boolean enabled);

        void setGoalImage(@DrawableRes int resId);

        void updateRunkeeperToggle(boolean enabled, boolean animate);

        String getConnectionText(Locale locale, String connected, String disconnected, DataSource source);

        void showOfflinePopup();

        void hideInfoText();

        void openThirdPartyWebView(boolean connect, TrackerEnums.ScreenName screenName, String label, DataSource source);

        void showNoNetworkError();

        void showErrorDefault();

        void navigateToProfile();

        void navigateToTracking();

        @Override
        void showError(EgymRestException e);
    }

    /**
     * Adds nothing beyond BasePresenter.
     */
    interface Presenter extends BasePresenter<View> {
    }
}
