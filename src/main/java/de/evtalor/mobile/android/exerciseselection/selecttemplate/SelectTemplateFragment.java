/*
 * Shows the user's templates for a given date, with loading, empty and content states and a
 * data-privacy banner. The date comes from arguments written by newInstance. Every resume reloads
 * without forcing an update, while pull-to-refresh forces one. The presenter answers through
 * showTemplates, showEmpty or showContent, stopRefreshing, onLoadFailed and showError, and pushes
 * single synced templates through replaceTemplate. Buttons in the empty view and the banner lead
 * to template creation and to a data-privacy screen.
 */
package de.evtalor.mobile.android.exerciseselection.selecttemplate;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.adapter.TemplateListAdapter;
import de.evtalor.mobile.android.activity.fragment.BaseRecyclerFragment;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.exerciseselection.SelectExercisesViewModel;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;
import de.evtalor.mobile.android.rest.RestErrorMapper;
import de.evtalor.mobile.android.template_edit.SyncedTemplateWrapperModel;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.ui.enums.TemplateType;
import de.evtalor.mobile.android.ui.listener.TemplateSelectedListener;
import de.evtalor.mobile.android.ui.viewmodel.TemplateViewModel;
import de.evtalor.mobile.android.util.Utils;

import java.util.List;

import javax.inject.Inject;

import org.joda.time.LocalDate;

public class SelectTemplateFragment extends BaseRecyclerFragment implements SelectTemplateContract.View {

    @BindView(R.id.template_recycler_content_view)
    View contentView;
    @BindView(R.id.loading_view)
    View loadingView;
    @BindView(R.id.template_empty_view)
    View emptyView;
    @BindView(R.id.template_data_privacy_change_root)
    View dataPrivacyChangeView;

    @Inject
    SelectTemplatePresenter presenter;

    private Unbinder unbinder;
    private TemplateListAdapter adapter;
    /**
     * Read from the arguments in onCreate and used only when opening the data-privacy screen.
     */
    private LocalDate date;

    /**
     * The bundle key must match the one read in onCreate; a fragment created any other way has no
     * arguments, and onCreate then fails.
     */
    public static SelectTemplateFragment newInstance(LocalDate date) {
        SelectTemplateFragment templateListFragment = new SelectTemplateFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("trackedExercisesDate", date);
        templateListFragment.setArguments(bundle);
        return templateListFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EGymApp.getApplicationComponent().inject(this);
        date = (LocalDate) getArguments().getSerializable("trackedExercisesDate");
        presenter.view = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so returning to this screen always shows loading and fetches
        // again.
        loadTemplates();
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View createdView = inflater.inflate(R.layout.fragment_select_template, container, false);
        // Binding must come before the builder, which needs the bound loading, empty and content
        // views.
        unbinder = ButterKnife.bind(this, createdView);
        presenter.view = this;
        final UiStateController.Builder stateControllerBuilder = new UiStateController.Builder();
        stateControllerBuilder.loadingView = loadingView;
        stateControllerBuilder.emptyView = emptyView;
        stateControllerBuilder.contentView = contentView;
        uiStateController = stateControllerBuilder.build();

        return createdView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);
        // The host activity must implement TemplateSelectedListener; otherwise the cast fails.
        adapter = new TemplateListAdapter(getActivity(), (TemplateSelectedListener) getActivity());
        setRecyclerAdapter(adapter);
        // Starts in the empty state; onResume, which follows, switches to loading.
        getUiStateController().showEmpty();
    }

    @Override
    public final void initViews() {
        setupRefreshListener(this::refreshTemplates);
    }

    private void refreshTemplates() {
        // Without a network only a snackbar is shown; the forced load still runs, and its error
        // arrives through showError.
        if (!Utils.isNetworkConnected(connectivityManager)) {
            showSnackbar(getResources().getString(R.string.error_no_network_connection));
        }
        setRefreshing(true);
        // Passing true forces an update, which is also what makes the presenter report errors
        // through showError.
        presenter.loadTemplates(true);
    }

    @OnClick(R.id.template_empty_button_create)
    public void onAddTemplateButtonClicked() {
        ((SelectTrainingExercisesActivity) getActivity()).openTemplateCreation();
    }

    @OnClick(R.id.template_data_privacy_change_button)
    public void onDataPrivacyChangeNowButtonClicked() {
        // Goes through the presenter's view, which is this fragment while the view is bound.
        presenter.view.openDataPrivacy();
    }

    @Override
    public final void openDataPrivacy() {
        SelectExercisesViewModel beforeViewModel = new SelectExercisesViewModel(date, true);
        GDPRAgreementViewModel viewModel = new GDPRAgreementViewModel(null,
                SelectTemplateFragment.class.getSimpleName(), SelectTemplateFragment.class.getSimpleName(),
                beforeViewModel, beforeViewModel);
        // The host must be SelectTrainingExercisesActivity; the intent for the privacy screen is
        // built with Henson and started from it.
        SelectTrainingExercisesActivity baseActivity = (SelectTrainingExercisesActivity) getActivity();
        baseActivity.startActivity(Henson.with(baseActivity)
                .gdprAgreementMirrorIntent()
                .viewModel(viewModel)
                .build());
    }

    public final void loadTemplates() {
        // Loading stays until the presenter reports content, empty or failure.
        getUiStateController().showLoading();
        presenter.loadTemplates(false);
    }

    @Override
    public final void showError(EgymRestException e) {
        // The message is built from the error together with the current connectivity.
        showSnackbar(RestErrorMapper.buildErrorMessage(getActivity(), connectivityManager, e));
    }

    private void showSnackbar(String message) {
        EGymApp.getSnackbarManager().showSnackbarInView(getActivity(),
                ((SelectTrainingExercisesActivity) getActivity()).rootLayout, message);
    }

    @Override
    public final void stopRefreshing() {
        setRefreshing(false);
    }

    @Override
    public final void showEmpty() {
        getUiStateController().showEmpty();
    }

    @Override
    public final void showContent() {
        getUiStateController().showContent();
    }

    @Override
    public final void setDataPrivacyVisible(boolean show) {
        dataPrivacyChangeView.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    @Override
    public final void showTemplates(List<TemplateViewModel> templates) {
        // The adapter's list is replaced wholesale and fully redrawn; the presenter picks empty or
        // content right after this call.
        adapter.templates.clear();
        adapter.templates.addAll(templates);
        adapter.notifyDataSetChanged();
    }

    @Override
    public final void replaceTemplate(SyncedTemplateWrapperModel syncedTemplateWrapperModel) {
        // Replace the entry whose session matches the synced template
        for (int i = 0; i < adapter.templates.size(); i++) {
            TemplateViewModel template = adapter.templates.get(i);
            RestMobileSessionDetailsDTO session = template.session;
            // Entries without a session are skipped. Only the first match is replaced, and if
            // nothing matches, nothing changes.
            if (session != null && session.getSessionId().equals(syncedTemplateWrapperModel.id)) {
                // The old entry's template type is kept and only the session details come from the
                // synced model; e.g. with session ids [7, 9] and synced id 9, index 1 is rebuilt
                // and notifyItemChanged(1) redraws just that row.
                TemplateType templateType = template.templateType;
                TemplateViewModel syncedTemplate = new TemplateViewModel(syncedTemplateWrapperModel.sessionDetails, templateType);
                adapter.templates.set(i, syncedTemplate);
                adapter.notifyItemChanged(i);
                return;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Cancels in-flight loads before view is nulled, so their callbacks don't reach a released
        // view.
        presenter.disposables.clear();
        presenter.view = null;
        unbinder.unbind();
        super.onDestroyView();
    }

    @Override
    public final void onLoadFailed() {
        // A failed load falls back to the empty state, which holds the create-template button.
        getUiStateController().showEmpty();
        setRefreshing(false);
    }
}
