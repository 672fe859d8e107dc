/*
 * Pairs the deep link presenter with the view methods that it and the Branch callback call on
 * BaseDeepLinkActivity, which implements them.
 */
package de.evtalor.mobile.android.activity.base;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.mobile.android.BasePresenter;

interface BaseDeepLinkContract {

    interface Presenter extends BasePresenter<View> {
    }

    interface View {

        void openLoginWithToken(boolean logUserOut, @NonNull RestMobileTokenLoginDTO tokenLoginDTO);

        void openLoginWithEmail(String email);

        void handleUri(String url, boolean applyCampaign);

        void showBranchIoError();

        /**
         * True when the current intent is missing or has no data URI.
         */
        boolean hasNoDeepLink();

        String getDeepLinkScheme();

        void resolveInternally();
    }
}
