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
         * setSwitchesEnabled and setInfoVisible take animate first, while setSwitchState takes it
         * second.
         */
        void setSwitchesEnabled(boolean animate, boolean enabled);

        void setConnected(DataSource source, boolean connected);

        void setProgress(float progress);

        void setInfoVisible(boolean animate, boolean visible);

        void hideProgress();

        void showProgress(boolean animate);

        void setLayoutsVisible(boolean animate, boolean enabled);

        void setGoalImage(@DrawableRes int resId);

        void setSwitchState(boolean enabled, boolean animate);

        String getConnectionText(Locale locale, String connected, String disconnected, DataSource source);

        void showIntro();

        void navigateToNext();

        void showThirdPartyEvent(boolean connect, TrackerEnums.ScreenName screenName, String label, DataSource source);

        void showRetry();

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
