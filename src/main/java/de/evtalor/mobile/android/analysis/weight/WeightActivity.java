/*
 * Runs the body-weight screen: it shows the stored weight history as a chart and lets the user
 * enter a new weight. It is the view half of a presenter pair. onCreate attaches it to the
 * injected WeightPresenter, onResume and swipe-to-refresh ask the presenter to load history, and
 * the keyboard's Done action or the add button pass the typed text to presenter.submitWeight. The
 * presenter calls back through the WeightContract.View methods to fill texts, draw the chart and
 * offer the rating dialog. A single BodyWeight object, built from unitConfig in onCreate, is the
 * buffer the presenter writes a text or value into and then reads back in another form.
 */
package de.evtalor.mobile.android.analysis.weight;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnEditorAction;
import butterknife.OnFocusChange;
import butterknife.OnTouch;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBodyDataDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserRefreshActivity;
import de.evtalor.mobile.android.metrics.BodyWeight;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.rating.RatingDialogManager;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.ui.OnboardingManager;
import de.evtalor.mobile.android.util.NumberUtils;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.ValidationUtils;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymLineChart;
import de.evtalor.mobile.android.view.EGymTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.inject.Inject;

public class WeightActivity extends BaseUserRefreshActivity implements WeightContract.View {

    @Inject
    WeightPresenter presenter;

    @Inject
    RatingDialogManager ratingDialogManager;

    @BindView(R.id.analysis_weight_edit)
    EGymEditText weightEditText;
    @BindView(R.id.analysis_chart)
    EGymLineChart bodyDataChart;
    @BindView(R.id.analysis_chart_latest_result_value)
    EGymTextView latestResultValueTextView;
    @BindView(R.id.analysis_chart_latest_result_unit)
    EGymTextView latestResultUnitTextView;
    @BindView(R.id.analysis_weight_input)
    LinearLayout weightInputView;
    @BindView(R.id.analysis_weight_postfix)
    EGymTextView unitTextView;
    @BindView(R.id.analysis_chart_unit_label)
    EGymTextView chartUnitTextView;

    @Inject
    OnboardingManager onboardingManager;

    @Inject
    UnitConfig unitConfig;
    private BodyWeight bodyWeight;

    @Inject
    LocaleManager localeManager;

    /**
     * onCreate reads presenter and unitConfig right after super.onCreate, so this injection must
     * already have run by then or those fields are still null.
     */
    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout has to be inflated before the bound views below are used.
        setContentView(R.layout.activity_analysis_weight);
        // Stores this activity as the presenter's view and lets Icepick restore the presenter's
        // saved state from the bundle, which is null on a fresh start.
        presenter.attachView(this, savedInstanceState);
        // The 0.0 starting value is never read by the shown presenter: it always calls
        // setBodyWeight or setBodyWeightText before reading a value or text back.
        bodyWeight = new BodyWeight(0.0, unitConfig);
        // Restricts what the input field accepts according to the body-weight entry of unitConfig,
        // so typed text matches the configured unit.
        NumberUtils.applyDecimalFilters(weightEditText, unitConfig.getConfig(MeasurementType.BODY_WEIGHT));
        // The input postfix and the chart axis label use the unit's short label; the latest-result
        // line uses the long label.
        unitTextView.setText(unitConfig.getUnit(MeasurementType.BODY_WEIGHT).getShortLabelStringRes());
        latestResultUnitTextView.setText(unitConfig.getUnit(MeasurementType.BODY_WEIGHT).getLongLabelStringRes());
        chartUnitTextView.setText(unitConfig.getUnit(MeasurementType.BODY_WEIGHT).getShortLabelStringRes());
        // Pull-to-refresh goes through forceRefresh, which forces a reload from the server instead
        // of a normal load.
        setupSwipeRefresh(R.id.activity_analysis_weight_refresh_layout, this::forceRefresh);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume with refreshRequested as it currently stands, which is false
        // unless a swipe refresh set it and its load has not finished yet.
        presenter.loadWeightHistory();
    }

    @Override
    public void onDestroy() {
        // A history load or weight upload still running is disposed, so no late result reaches a
        // destroyed activity.
        presenter.disposables.dispose();
        super.onDestroy();
    }

    @OnEditorAction({R.id.analysis_weight_edit})
    public boolean onWeightInputEdited(TextView view, int actionId, KeyEvent event) {
        // The action id is masked with IME_MASK_ACTION so that only the action bits are compared;
        // any action other than Done is ignored. Returning false leaves the event unconsumed, so
        // the default editor handling still runs.
        if ((actionId & EditorInfo.IME_MASK_ACTION) == EditorInfo.IME_ACTION_DONE) {
            String weightText = weightEditText.getText().toString();
            presenter.submitWeight(weightText);
            hideKeyboardAndClearFocus(view);
        }
        return false;
    }

    @OnFocusChange({R.id.analysis_weight_edit})
    public void onWeightInputFocused(View view, boolean hasFocus) {
        // Losing focus hides the keyboard and resets the frame to its default look. presenter.view
        // is this same activity once attachView has run.
        if (!hasFocus) {
            hideKeyboard(view);
            presenter.view.setInputBackground(R.drawable.background_edittext_framed_default);
        }
    }

    @OnTouch({R.id.analysis_weight_edit})
    public boolean onWeightInputTouched(View view) {
        // A touch switches the frame to its filled look and opens the keyboard. Returning false
        // lets the EditText still handle the touch itself, for example to place the cursor.
        presenter.view.setInputBackground(R.drawable.background_edittext_framed_filled);
        UiUtils.showSoftKeyboard(this, view);
        return false;
    }

    @OnClick({R.id.analysis_weight_add})
    public void onWeightButtonClicked(View view) {
        // Same path as the Done action, so both ways of submitting behave the same.
        String weight = weightEditText.getText().toString();
        presenter.submitWeight(weight);
        hideKeyboardAndClearFocus(view);
    }

    /**
     * Clears focus only on the view that was passed in, which for the add button is the button
     * rather than the input field.
     */
    private void hideKeyboard(View view) {
        UiUtils.hideSoftKeyboard(this, view);
        view.clearFocus();
    }

    /**
     * Clearing the input field's focus here also fires onWeightInputFocused with hasFocus false,
     * which resets the frame background.
     */
    private void hideKeyboardAndClearFocus(View view) {
        hideKeyboard(view);
        weightEditText.clearFocus();
    }

    @Override
    public final void setInputBackground(@DrawableRes int id) {
        UiUtils.setBackgroundKeepPadding(weightInputView, ContextCompat.getDrawable(this, id));
    }

    @Override
    public final void setWeightInputText(String text) {
        weightEditText.setText(text);
    }

    @Override
    public final void setWeightHint(String hint) {
        weightEditText.setHint(hint);
    }

    @Override
    public final void showOnboardingHint() {
        onboardingManager.showBodyWeightOnboarding(this, weightInputView);
    }

    @Override
    public final void setLatestResultValue(String value) {
        latestResultValueTextView.setText(value);
    }

    @Override
    public final void renderChart(List<RestMobileBodyDataDTO> bodyData, boolean animate) {
        EGymLineChart chart = bodyDataChart;
        Locale userLocale = localeManager.getUserLocale();
        Locale supportedLocale = localeManager.getSupportedLocale();
        List<EGymLineChart.ChartItem> chartItems = new ArrayList<>(bodyData.size());
        for (RestMobileBodyDataDTO data : bodyData) {
            BodyWeight weight = new BodyWeight(data.getBodyWeight(), chart.unitConfig);
            chartItems.add(chart.new ChartItem(data.getCreationTimestamp(), (float) weight.getWeight()));
        }
        chart.drawChart(chartItems, EGymLineChart.AnalysisTrend.TREND_STEADY, 2, 5.0F, animate, userLocale, supportedLocale);
    }

    @Override
    public final String getWeightError(final Double value) {
        return ValidationUtils.getWeightValidationError(value, getApplicationContext(), unitConfig);
    }

    @Override
    public final void setBodyWeight(final Double value) {
        // Writes the raw value field directly, with no parsing, so a later getBodyWeightText
        // formats that number.
        bodyWeight.value = value;
    }

    @Override
    public final void setBodyWeightText(String value) {
        // Parses typed text into bodyWeight, and getBodyWeight then returns the base-unit value
        // that is validated and uploaded.
        bodyWeight.setWeight(value);
    }

    @Override
    public final String getBodyWeightText() {
        return bodyWeight.getWeightText();
    }

    @Override
    public final Double getBodyWeight() {
        return bodyWeight.getValueInBaseUnit();
    }

    @Override
    public final void showRatingDialog(final RatingDialogManager.WeightLoss weightLoss) {
        RatingDialogManager manager = ratingDialogManager;
        if (manager.shouldShowRating()) {
            manager.recordAppUsage();
            if (weightLoss != null) {
                BodyWeight weight = new BodyWeight(weightLoss.weightChange, manager.unitConfig);
                // Only a relevant weight loss triggers the rating dialog
                if (RatingDialogManager.isRelevantWeightLoss(weight.getValueInBaseUnit())) {
                    String lossText = weight.getWeightText() + " "
                            + getString(manager.unitConfig.getUnit(MeasurementType.BODY_WEIGHT).getShortLabelStringRes());
                    // If weeks is greater than 1 the many-weeks string is used and the count is
                    // passed as text, for example 3 becomes "3"; for 1 or fewer the one-week
                    // string is used with no count.
                    manager.showRatingDialog(this,
                            weightLoss.weeks > 1
                            ? getString(R.string.rating_salutation_weight_loss_many_weeks_base,
                            RatingDialogManager.profilePlaceholderName, lossText, Integer.valueOf(weightLoss.weeks).toString())
                            : getString(R.string.rating_salutation_weight_loss_one_week_base,
                            RatingDialogManager.profilePlaceholderName, lossText),
                            TrackerEnums.TrackerAction.RATING_TRIGGER_WEIGHT_LOSS);
                }
            }
        }
    }

    /**
     * Sets the flag so the repository is asked with refresh true, and so a success while offline
     * still reports the missing connection. finishRequest clears the flag on both success and
     * error.
     */
    private void forceRefresh() {
        presenter.refreshRequested = true;
        presenter.loadWeightHistory();
    }

}
