/*
 * Loads max-strength analyses from the repository and turns each one whose general exercise is
 * known into a view model. The results go into a list that is kept and refilled on every load. It
 * then moves the view into its content, scroll, onboarding or empty state and records which screen
 * variant was seen. attachView must run before loadAnalysis, since the result callbacks call the
 * view. The refresh flag and the one-time exercise to open are state shared across loads: the
 * first is reset after every load, and the second is cleared once it has matched.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import android.os.Bundle;

import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceAnalysisV3DTO;
import de.evtalor.mobile.android.DartInjectable;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.model.GeneralExerciseDTOWrapper;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.GeneralExerciseController;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import timber.log.Timber;

public class MaxStrengthPresenter implements DartInjectable, MaxStrengthContract.Presenter {
    /**
     * The same list object is cleared and refilled on each load, so anything holding this
     * reference sees the new rows after notifyAdapterChanged.
     */
    List<AnalysisMaxStrengthViewModel> analysisModels;
    @Nullable
    Long exerciseIdToOpen;
    /**
     * Passed to the repository and also decides whether a REST error is shown. finishLoading
     * resets it on both success and failure.
     */
    boolean refreshRequested;

    private MaxStrengthContract.View view;
    final CompositeDisposable disposables = new CompositeDisposable();
    private final GeneralExerciseController generalExerciseController;
    private final ApplicationTracker applicationTracker;
    private final AnalysisRepository analysisRepository;
    private final MaxStrengthMapper maxStrengthMapper;

    @Inject
    MaxStrengthPresenter(
            final GeneralExerciseController generalExerciseController,
            final ApplicationTracker applicationTracker,
            final AnalysisRepository analysisRepository,
            final MaxStrengthMapper maxStrengthMapper) {
        this.generalExerciseController = generalExerciseController;
        this.applicationTracker = applicationTracker;
        this.analysisRepository = analysisRepository;
        this.maxStrengthMapper = maxStrengthMapper;
        analysisModels = new ArrayList<>();
    }

    @Override
    public final void attachView(MaxStrengthContract.View view, Bundle savedState) {
        this.view = view;
        // The view is assigned before state is restored, so the view is set whether or not
        // savedState holds anything.
        Icepick.restoreInstanceState(this, savedState);
    }

    public final void loadAnalysis() {
        // The subscription is added to disposables so it can be released with the others; the
        // repository call gets the current refresh flag.
        disposables.add(analysisRepository.loadMaxStrengthAnalyses(refreshRequested).subscribeWith(new EgymRepositoryObserver<List<RestMobileMaxForceAnalysisV3DTO>>() {
            @Override
            public void onSuccess(final List<RestMobileMaxForceAnalysisV3DTO> value) {
                List<RestMobileMaxForceAnalysisV3DTO> analysisModelsDTO = value;
                if (!analysisModels.isEmpty()) analysisModels.clear();
                int exerciseIndex = -1;
                // A null or empty response goes straight to the empty view. A non-empty response
                // whose exercises are all unknown still takes the content branch with zero rows.
                if (analysisModelsDTO != null && analysisModelsDTO.size() > 0) {
                    for (int i = 0; i < analysisModelsDTO.size(); i++) {
                        RestMobileMaxForceAnalysisV3DTO currentAnalysisDTO = analysisModelsDTO.get(i);
                        final GeneralExerciseDTOWrapper generalExercise = generalExerciseController.getById(currentAnalysisDTO.getGeneralExerciseId());
                        // Unknown exercises are skipped. For this reason analysisModels can be
                        // shorter than the response, and positions must come from
                        // analysisModels.size(), not i.
                        if (generalExercise == null) {
                            Timber.e("General exercise with id %s was not found, filtering out for now", currentAnalysisDTO.getGeneralExerciseId());
                            continue;
                        }
                        if (exerciseIdToOpen != null && exerciseIdToOpen.longValue() == generalExercise.getGeneralExerciseId()) {
                            // This is the row's position after any skips. Example: the response is
                            // A, B (unknown), C and the target is C; i is 2 but exerciseIndex is
                            // 1, matching C's place in the list.
                            exerciseIndex = analysisModels.size();
                            exerciseIdToOpen = null;
                        }
                        AnalysisMaxStrengthViewModel viewModel = MaxStrengthMapper.createViewModel(generalExercise, currentAnalysisDTO.getMaxForceTests());
                        analysisModels.add(viewModel);
                    }
                    // The adapter is notified before content is shown and before scrolling, so the
                    // scroll target already exists when scrollToPosition runs.
                    view.notifyAdapterChanged();
                    view.showContent();
                    if (exerciseIndex >= 0) {
                        view.scrollToPosition(exerciseIndex);
                    }
                    view.showOnboarding();
                } else {
                    view.showEmptyView();
                }

                // The tracked screen follows the built rows, not the raw response. So a response
                // made only of unknown exercises is tracked as the empty screen.
                if (analysisModels.isEmpty()) {
                    applicationTracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_MAX_STRENGTH_EMPTY);
                } else {
                    applicationTracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_MAX_STRENGTH);
                }
                finishLoading();
            }

            @Override
            public final void handleRestError(EgymRestException ex) {
                view.showEmptyView();
                // The error is shown only while refreshRequested is set. Otherwise only the empty view
                // appears.
                if (refreshRequested)
                    view.showError(ex);
                finishLoading();
            }

            // Shared by both callbacks, so every load ends with the loading indicator hidden and
            // the next load counted as a non-refresh unless the flag is set again.
            private void finishLoading() {
                refreshRequested = false;
                view.hideLoading();
            }
        }));
    }
}
