/*
 * Fetches the user's templates from the repository, sorts them in descending creation time and
 * drives the template view's states. It also forwards single synced templates from the
 * repository's update stream to the view. The update subscription starts in the constructor, and
 * every load subscription joins the same composite, which the fragment clears when its view is
 * destroyed. view is set by the fragment or by attachView and is used inside the callbacks without
 * a null check.
 */
package de.evtalor.mobile.android.exerciseselection.selecttemplate;

import android.os.Bundle;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.repository.TemplateRepository;
import de.evtalor.mobile.android.template_edit.SyncedTemplateWrapperModel;
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;
import de.evtalor.mobile.android.ui.viewmodel.TemplatesWrapperViewModel;

import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.inject.Inject;

public class SelectTemplatePresenter implements SelectTemplateContract.Presenter {

    SelectTemplateContract.View view;
    final CompositeDisposable disposables = new CompositeDisposable();

    private final TemplateRepository repository;

    @Override
    public final void attachView(@NonNull SelectTemplateContract.View view, Bundle savedInstanceState) {
        this.view = view;
    }

    @Inject
    SelectTemplatePresenter(TemplateRepository repository) {
        this.repository = repository;
        // Subscribed once per presenter instance and held in disposables along with the loads.
        disposables.add(this.repository.observeTemplateUpdates().subscribe(this::onTemplateUpdated));
    }

    private void onTemplateUpdated(SyncedTemplateWrapperModel syncedTemplateWrapperModel) throws Exception {
        // Null updates are ignored; for any other, the view finds the matching list entry.
        if (syncedTemplateWrapperModel != null) {
            view.replaceTemplate(syncedTemplateWrapperModel);
        }
    }

    /**
     * forceUpdate goes to the repository and also decides whether errors show a message: e.g.
     * pull-to-refresh passes true and gets a snackbar, while a resume passes false and only falls
     * back to empty.
     */
    public final void loadTemplates(boolean forceUpdate) {
        final Single<TemplatesWrapperViewModel> templatesListSingle = repository.getUserTemplates(forceUpdate);
        disposables.add((Disposable) templatesListSingle.subscribeWith(new EgymRepositoryObserver<TemplatesWrapperViewModel>() {
            @Override
            public void onSuccess(@NonNull TemplatesWrapperViewModel t) {
                // hasMore shows the data-privacy banner; otherwise the banner is hidden.
                if (t.getHasMore()) {
                    view.setDataPrivacyVisible(true);
                } else {
                    view.setDataPrivacyVisible(false);
                }

                final List<TemplateViewModel> templates = t.getTemplates();

                // Sorts the repository's list in place before it is handed to the view.
                Collections.sort(templates, new TemplateModelCreationTimeComparator());
                // The templates are set before the state switch, so an empty result still clears
                // old rows.
                view.showTemplates(templates);
                if (templates.isEmpty()) {
                    view.showEmpty();
                } else {
                    view.showContent();
                }
                view.stopRefreshing();
            }

            @Override
            public final void handleRestError(@NonNull EgymRestException restException) {
                if (forceUpdate) {
                    view.showError(restException);
                }
                // onLoadFailed runs for every REST error, forced or not, and stops the spinner.
                view.onLoadFailed();
            }
        }));
    }

    /**
     * Orders by creation time, latest first, treating a missing time as 0 so it sorts after any
     * positive time, then by higher session id first. E.g. created 200, null and 100 sort to 200,
     * 100, null, and two entries at 100 with ids 5 and 8 give 8, then 5. Every element must be a
     * TemplateViewModel with a session.
     */
    class TemplateModelCreationTimeComparator implements Comparator {
        @Override
        public int compare(@NonNull Object lhs, @NonNull Object rhs) {
            final TemplateViewModel lhsModel = (TemplateViewModel) lhs;
            final TemplateViewModel rhsModel = (TemplateViewModel) rhs;
            long createdLhs = 0L; long createdRhs = 0L;
            if (lhsModel.session.getCreated() != null) {
                createdLhs = lhsModel.session.getCreated();
            }
            if (rhsModel.session.getCreated() != null) {
                createdRhs = rhsModel.session.getCreated();
            }
            if (createdLhs > createdRhs) {
                return -1;
            }
            if (createdLhs < createdRhs) {
                return 1;
            }
            long idLhs = lhsModel.session.getSessionId();
            long idRhs = rhsModel.session.getSessionId();
            if (idLhs > idRhs) {
                return -1;
            }
            if (idLhs < idRhs) {
                return 1;
            }
            return 0;
        }
    }
}
