/*
 * Shows exercises in two collapsible sections, recent and all, and keeps its own copies of both
 * lists so the headers and adapter can be rebuilt when the view is recreated. onCreate and
 * createContentView hook the fragment into the presenter. onViewStateRestored builds the adapter
 * and shows the loading state, and the first onResume after view creation starts the load. The
 * presenter then calls showExercises once per section, or showError, which move the screen to
 * content or error and stop the pull-to-refresh spinner. onDestroyView cancels loads, detaches the
 * view and re-arms the next load.
 */
package de.evtalor.mobile.android.exerciseselection.selectexercise;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseExpandableRecyclerFragment;
import de.evtalor.mobile.android.exerciseselection.SelectExerciseListAdapter;
import de.evtalor.mobile.android.ui.UiStateController;
import de.evtalor.mobile.android.ui.enums.SelectExerciseHeader;
import de.evtalor.mobile.android.ui.listener.ExerciseSelectedListener;
import de.evtalor.mobile.android.ui.viewmodel.ExerciseViewModel;
import de.evtalor.mobile.android.ui.viewmodel.ExpandableListHeaderViewModel;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SelectExerciseFragment extends BaseExpandableRecyclerFragment implements SelectExerciseContract.View {

    @BindView(R.id.exercise_recycler_content_view)
    View contentView;
    @BindView(R.id.loading_view)
    View loadingView;

    @Inject
    SelectExercisePresenter presenter;

    /**
     * Owned by the fragment and shared by reference with recentHeader, so clearing and refilling
     * it changes what the adapter shows; it outlives view recreation, as does allExercises.
     */
    private List<ExerciseViewModel> recentExercises = new ArrayList<>();
    /**
     * Set in onViewStateRestored; showExercises relies on it being set, which holds because loads
     * start in onResume, after view state is restored.
     */
    private ExpandableListHeaderViewModel recentHeader;

    private List<ExerciseViewModel> allExercises = new ArrayList<>();
    private ExpandableListHeaderViewModel allHeader;

    private Unbinder unbinder;

    public static SelectExerciseFragment newInstance() {
        return new SelectExerciseFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EGymApp.getApplicationComponent().inject(this);
        // The presenter's view is set here and in createContentView rather than through
        // attachView(); onDestroyView clears it again.
        presenter.view = this;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Exercises are loaded on the first resume after each view creation
        if (presenter.pendingLoad) {
            presenter.load();
            // Cleared after loading so later resumes skip it; pull-to-refresh calls load()
            // directly.
            presenter.pendingLoad = false;
        }
    }

    @Override
    public final View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View createdView = inflater.inflate(R.layout.fragment_select_exercise, container, false);
        // Binding must come before the builder below, since it is what fills loadingView and
        // contentView.
        unbinder = ButterKnife.bind(this, createdView);
        presenter.view = this;
        final UiStateController.Builder stateControllerBuilder = new UiStateController.Builder();
        stateControllerBuilder.loadingView = loadingView;
        stateControllerBuilder.contentView = contentView;
        uiStateController = stateControllerBuilder.build();

        return createdView;
    }

    @Override
    public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
        super.onViewStateRestored(savedInstanceState);

        // Titles use the current size of the retained lists, e.g. 0 on first creation and the last
        // loaded count after the view is recreated.
        recentHeader = new ExpandableListHeaderViewModel(getResources().getString(R.string.tracking_select_recent_exercises,
                String.valueOf(recentExercises.size())), recentExercises);
        allHeader = new ExpandableListHeaderViewModel(getResources().getString(R.string.tracking_select_all_exercises,
                String.valueOf(allExercises.size())), allExercises);

        final List<ExpandableListHeaderViewModel> headers = new ArrayList<>();
        headers.add(recentHeader);
        headers.add(allHeader);
        // The host activity must implement ExerciseSelectedListener; otherwise this cast throws
        // ClassCastException.
        setRecyclerAdapter(new SelectExerciseListAdapter(getActivity(), (ExerciseSelectedListener) getActivity(), headers));
        // The screen stays in loading until showExercises or showError switches the state.
        getUiStateController().showLoading();
    }

    @Override
    public final void initViews() {
        setupRefreshListener(this::refreshExercises);
    }

    /**
     * Starts the spinner and reloads both sections; the first section to arrive already calls
     * setRefreshing(false) in showExercises, so the spinner can stop before the second section
     * lands.
     */
    private void refreshExercises() {
        setRefreshing(true);
        presenter.load();
    }

    @Override
    public void onDestroyView() {
        // Clearing stops pending loads so they no longer reach this view.
        presenter.disposables.clear();
        presenter.view = null;
        // Re-armed so the next view, which starts in the loading state, is loaded on its first
        // resume; without it that view would stay in loading.
        presenter.pendingLoad = true;
        // Nulls the bound views; it may run only once per bind, because a second unbind throws.
        unbinder.unbind();

        super.onDestroyView();
    }

    @Override
    public final void showExercises(List<ExerciseViewModel> exerciseViewModels, SelectExerciseHeader header) {
        // The header's parent position is used twice: as an index into
        // SelectExerciseHeader.values() to pick the branch, and as the group position given to
        // expandableItemManager.
        final int newSize = exerciseViewModels.size();
        final int position = header.getParentPosition();
        switch (SelectExerciseHeader.values()[position]) {
            case RECENT:
                final int oldRecentSize = recentExercises.size();
                // When the count changes, the section is emptied and refilled with remove and
                // insert notifications and the title count is redone; e.g. 3 old and 5 new items
                // give remove(0, 3), insert(0, 5) and a title showing 5.
                if (exerciseViewModels.size() != oldRecentSize) {
                    recentExercises.clear();
                    recentHeader.items = recentExercises;
                    expandableItemManager.notifyChildItemRangeRemoved(position, 0, oldRecentSize);
                    // With an empty result the section stays empty; the title still gets the new count.
                    if (!exerciseViewModels.isEmpty()) {
                        recentExercises.addAll(exerciseViewModels);
                        recentHeader.items = recentExercises;
                        expandableItemManager.notifyChildItemRangeInserted(position, 0, recentExercises.size());
                    }
                    recentHeader.title = getResources().getString(R.string.tracking_select_recent_exercises,
                            String.valueOf(newSize));
                    expandableItemManager.notifyGroupItemChanged(position);
                } else {
                    // Same count: the contents are swapped in place and only a change notification
                    // goes out, e.g. 4 old and 4 new give change(0, 4); the title keeps its
                    // number, which would not differ.
                    recentExercises.clear();
                    recentExercises.addAll(exerciseViewModels);
                    recentHeader.items = recentExercises;
                    expandableItemManager.notifyChildItemRangeChanged(position, 0, recentExercises.size());
                }
                break;
            // Mirrors the RECENT branch for allExercises and allHeader.
            case ALL:
                final int oldAllSize = allExercises.size();
                if (exerciseViewModels.size() != oldAllSize) {
                    allExercises.clear();
                    allHeader.items = allExercises;
                    expandableItemManager.notifyChildItemRangeRemoved(position, 0, oldAllSize);
                    if (!exerciseViewModels.isEmpty()) {
                        allExercises.addAll(exerciseViewModels);
                        allHeader.items = allExercises;
                        expandableItemManager.notifyChildItemRangeInserted(position, 0, allExercises.size());
                    }
                    allHeader.title = getResources().getString(R.string.tracking_select_all_exercises, String.valueOf(newSize));
                    expandableItemManager.notifyGroupItemChanged(position);
                } else {
                    allExercises.clear();
                    allExercises.addAll(exerciseViewModels);
                    allHeader.items = allExercises;
                    expandableItemManager.notifyChildItemRangeChanged(position, 0, allExercises.size());
                }
                break;
            default:
                break;
        }
        // Every call, for either section, switches to content and stops the spinner.
        getUiStateController().showContent();
        setRefreshing(false);
    }

    @Override
    public final void showError() {
        // Replaces whatever the screen shows with the error state and stops the spinner.
        getUiStateController().showErrorState();
        setRefreshing(false);
    }
}
