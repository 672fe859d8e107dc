/*
 * Defines the template picker's roles: a refreshable presenter with no extra methods, and a view
 * the presenter drives through list updates, screen states, error reporting, a data-privacy banner
 * and single-template replacement.
 */
package de.evtalor.mobile.android.exerciseselection.selecttemplate;

import de.evtalor.mobile.android.BaseRefreshablePresenter;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.template_edit.SyncedTemplateWrapperModel;
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;

import java.util.List;

interface SelectTemplateContract {

    interface Presenter extends BaseRefreshablePresenter<View> {
    }

    interface View {

        void showTemplates(List<TemplateViewModel> templates);

        void showError(EgymRestException e);

        void stopRefreshing();

        void replaceTemplate(SyncedTemplateWrapperModel syncedTemplateWrapperModel);

        void showEmpty();

        void showContent();

        void setDataPrivacyVisible(boolean show);

        void openDataPrivacy();

        /**
         * Called on every failed load, whether or not the load was forced.
         */
        void onLoadFailed();

    }
}
