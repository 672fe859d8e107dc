/*
 * Holds the weight history and drives WeightContract.View. loadWeightHistory subscribes to the
 * repository's body data, passes it through filterDailyBodyData and shows the last entry and the
 * chart. submitWeight has the view turn typed text into a value, validates it, starts the upload,
 * and appends the entry locally so the chart updates without waiting for the server, then may
 * offer the rating dialog. Every subscription is added to disposables, which WeightActivity
 * disposes in onDestroy. attachView has to come first, since every path uses view.
 */
package de.evtalor.mobile.android.analysis.weight;

import android.os.Bundle;

import androidx.annotation.NonNull;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyWeightDTO;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.exception.EgymRepositoryObserver;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.repository.AnalysisRepository;
import de.evtalor.mobile.android.repository.ProfileRepository;
import de.evtalor.mobile.android.repository.cache.NetworkCacheManager;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.Utils;

import icepick.Icepick;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

import org.joda.time.DateTime;

import timber.log.Timber;

public class WeightPresenter implements WeightContract.Presenter {

    /**
     * This field is package-visible so the activity can dispose it. RxJava disposes right away
     * anything added to an already disposed CompositeDisposable, so later loads or uploads on this
     * presenter would not run.
     */
    final CompositeDisposable disposables = new CompositeDisposable();

    private final AnalysisRepository analysisRepository;
    private final ProfileRepository profileRepository;
    private final ApplicationTracker applicationTracker;
    private final RatingDialogManager ratingDialogManager;
    private final CustomDimensions customDimensions;

    private NetworkCacheManager networkCacheManager;
    /**
     * view is set only by attachView and never cleared here.
     */
    WeightContract.View view;
    /**
     * showWeightHistory treats the last element as the latest entry, and finishRequest reads this
     * list to choose which screen to track.
     */
    private List<RestMobileBodyDataDTO> weightHistory;

    @Override
    public final void attachView(WeightContract.View view, Bundle bundle) {
        this.view = view;
        Icepick.restoreInstanceState(this, bundle);
    }

    /**
     * This field holds the display text of the latest entry, set by showWeightHistory and used
     * after a successful upload to restore the input hint.
     */
    private String lastWeightText;

    /**
     * This flag is set by forceRefresh, passed to loadBodyData as it stands when a load
     * subscribes, and cleared by finishRequest.
     */
    boolean refreshRequested;

    @Inject
    WeightPresenter(AnalysisRepository analysisRepository,
                    ProfileRepository profileRepository,
                    NetworkCacheManager networkCacheManager,
                    ApplicationTracker applicationTracker,
                    RatingDialogManager ratingDialogManager,
                    CustomDimensions customDimensions) {
        this.analysisRepository = analysisRepository;
        this.profileRepository = profileRepository;
        this.networkCacheManager = networkCacheManager;
        this.applicationTracker = applicationTracker;
        this.ratingDialogManager = ratingDialogManager;
        this.customDimensions = customDimensions;
        // Starting with an empty list lets submitWeight work before the first load returns,
        // because the add and calculateWeightLoss then operate on an empty history.
        this.weightHistory = new ArrayList<>();
    }

    public final void loadWeightHistory() {
        EgymRepositoryObserver<List<RestMobileBodyDataDTO>> analysisLoadObserver = new EgymRepositoryObserver<List<RestMobileBodyDataDTO>>() {
            @Override
            public void onSuccess(@NonNull List<RestMobileBodyDataDTO> response) {
                // Replaces the whole list, so any entries added locally by addWeightEntry are
                // overwritten by what the server returned.
                weightHistory = Utils.filterDailyBodyData(response);
                showWeightHistory(weightHistory, false);

                // A forced refresh that succeeds while offline still tells the user there is no
                // connection; a normal load does not.
                if (refreshRequested && !view.isNetworkConnected()) {
                    view.showErrorResId(R.string.error_no_network_connection);
                }
                finishRequest();
            }

            @Override
            public final void handleRestError(@NonNull EgymRestException error) {
                view.showError(error);
                finishRequest();
            }

            // Both the success and error paths end here. On error weightHistory keeps its previous
            // contents, so the empty or non-empty screen is tracked from that older state.
            private void finishRequest() {
                view.hideLoading();
                if (weightHistory.isEmpty()) {
                    applicationTracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_WEIGHT_EMPTY);
                } else {
                    applicationTracker.trackScreen(TrackerEnums.ScreenName.ANALYSIS_WEIGHT);
                }
                refreshRequested = false;
            }

        };

        // refreshRequested is read once, when this load subscribes. Two loads started back to back
        // both run, and each one clears the flag when it finishes.
        disposables.add(analysisRepository.loadBodyData(refreshRequested)
                .subscribeWith(analysisLoadObserver));
    }

    public final void submitWeight(String weightText) {
        // Null or empty text only shows an error. Nothing is parsed and nothing is changed.
        if (Utils.isNullOrEmpty(weightText)) {
            view.showErrorResId(R.string.profile_invalid_weight);
            return;
        }
        // The text goes through the view's BodyWeight so getBodyWeight below returns it as a
        // value.
        view.setBodyWeightText(weightText);

        // The rating check runs only after a valid entry has been added, so calculateWeightLoss
        // already sees the new weight in the history.
        if (addWeightEntry(view.getBodyWeight())) {
            RatingDialogManager.WeightLoss weightLoss = RatingDialogManager.calculateWeightLoss(weightHistory);
            view.showRatingDialog(weightLoss);
        }
    }

    private boolean addWeightEntry(Double value) {
        String error = view.getWeightError(value);
        if (error != null) {
            view.showMessage(error);
            // Invalid input is cleared from the field as well as reported to the user.
            view.setWeightInputText("");
            return false;
        }

        // The upload starts first and the local list is updated without waiting for it. A failed
        // upload shows an error but leaves the local entry in the chart.
        uploadWeight(value);
        RestMobileBodyDataDTO bodyData = new RestMobileBodyDataDTO();
        bodyData.setCreationTimestamp(DateTime.now().getMillis());
        bodyData.setBodyWeight(value);
        weightHistory.add(bodyData);
        // Re-applies the same filter used on loaded data, so locally added entries follow the same
        // rules as server data.
        weightHistory = Utils.filterDailyBodyData(weightHistory);
        showWeightHistory(weightHistory, true);
        return true;
    }

    private void showWeightHistory(@NonNull List<RestMobileBodyDataDTO> response, boolean animate) {
        // An empty list leaves the view untouched: no chart, hint or latest value is set.
        if (!response.isEmpty()) {
            RestMobileBodyDataDTO latestBodyData = response.get(response.size() - 1);
            // The latest value takes a round trip through the view's BodyWeight, so the text shown
            // as the result and the hint is formatted by the view.
            view.setBodyWeight(latestBodyData.getBodyWeight());
            lastWeightText = view.getBodyWeightText();
            view.setLatestResultValue(lastWeightText);
            view.setWeightHint(lastWeightText);
            view.showOnboardingHint();
            view.renderChart(response, animate);
        }
    }

    private void uploadWeight(final double weight) {
        Timber.i("Submitting weight to server...");
        RestMobileBodyWeightDTO bodyWeight = new RestMobileBodyWeightDTO();
        bodyWeight.setBodyWeight(weight);

        disposables.add(
                profileRepository.postBodyWeight(bodyWeight)
                        .subscribeWith(new EgymRepositoryObserver<Ignore>() {
                            @Override
                            public final void handleRestError(EgymRestException error) {
                                view.showError(error);
                            }

                            @Override
                            public void onSuccess(@NonNull Ignore ignore) {
                                view.showMessageResId(R.string.profile_success_uploading_weight);
                                // lastWeightText is set by showWeightHistory, which addWeightEntry
                                // calls right after starting this upload. When it is set, the
                                // field is emptied and the latest weight is shown only as the
                                // hint.
                                if (!Utils.isNullOrEmpty(lastWeightText)) {
                                    view.setWeightInputText("");
                                    view.setWeightHint(lastWeightText);
                                    view.showOnboardingHint();
                                }
                            }
                        }));

        // The cache is invalidated right after subscribing, not when the upload finishes, so a
        // reload started before the server answers may not include the new weight.
        networkCacheManager.invalidateProfileAndAnalysis();
    }


}
