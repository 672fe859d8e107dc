/*
 * Declares the view and presenter sides of the max-strength analysis screen. The view exposes
 * content, empty, onboarding, scrolling and error states, and the presenter is driven through the
 * refreshable base contract.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.BaseView;
import de.evtalor.mobile.android.exception.EgymRestException;

public interface MaxStrengthContract {
    interface View extends BaseView {
        @Override
        void showError(EgymRestException egymRestException);

        void scrollToPosition(int position);

        void showContent();

        void showOnboarding();

        void notifyAdapterChanged();

        void showEmptyView();
    }

    /**
     * The presenter adds nothing of its own; every call comes from BaseRefreshablePresenter, typed
     * to this View.
     */
    interface Presenter extends BaseRefreshablePresenter<View> {

    }

}
