/*
 * Shows one row per exercise in a RecyclerView: the exercise name and image, the latest
 * max-strength result in the user's weight unit, a trend icon and tint, and a line chart in a
 * collapsible holder. Each view model's enabled flag records whether its chart is open.
 * onBindViewHolder reads that flag, and toggleChart flips it while animating the holder's height
 * between zero and a fixed dimension. Rows toggle either from a click on their details area or
 * through animateChartAt, which needs the RecyclerView captured in onAttachedToRecyclerView. After
 * a toggle ends, the list may scroll so the row stays in view.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.drawable.DrawableCompat;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v3.RestMobileMaxForceTestV3DTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.metrics.ExerciseWeight;
import de.evtalor.mobile.android.metrics.MeasurementType;
import de.evtalor.mobile.android.metrics.UnitConfig;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.view.EGymLineChart;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.ExerciseImageView;

import java.util.List;

import javax.inject.Inject;

public class AnalysisMaxStrengthAdapter extends RecyclerView.Adapter {

    private Context context;

    /**
     * Both fields are filled by the application component's inject call in the constructor and are
     * read on every bind.
     */
    @Inject
    UnitConfig unitConfig;
    @Inject
    LocaleManager localeManager;

    /**
     * Held as given, not copied, so changes made by the list's owner appear after the next notify.
     * toggleChart writes the enabled flag of these entries.
     */
    private List<AnalysisMaxStrengthViewModel> viewModels;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Injection runs before the adapter can be attached, so unitConfig and localeManager are ready
     * for the first bind.
     */
    public AnalysisMaxStrengthAdapter(List<AnalysisMaxStrengthViewModel> viewModels, Context context) {
        this.viewModels = viewModels;
        this.context = context;
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        // The layout manager must be a LinearLayoutManager or this cast throws. toggleChart uses
        // it to find the last visible row.
        this.layoutManager = (LinearLayoutManager) this.recyclerView.getLayoutManager();
    }

    @Override
    public final int getItemCount() {
        return viewModels.size();
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        AnalysisMaxStrengthItemViewHolder analysisItemViewHolder = (AnalysisMaxStrengthItemViewHolder) holder;
        final AnalysisMaxStrengthViewModel model = viewModels.get(position);
        // Visibility follows the stored flag, so a recycled row does not keep the open or closed
        // state of the item it showed before.
        analysisItemViewHolder.machineChartsHolder.setVisibility(model.enabled == true ? View.VISIBLE : View.GONE);
        if (model.enabled == true) {
            // A finished collapse leaves the holder's layout height at 0, so an open row restores
            // the full chart height before it is shown.
            analysisItemViewHolder.machineChartsHolder.getLayoutParams().height = (int) context.getResources().getDimension(R.dimen.analysis_chartsholder_height);
            analysisItemViewHolder.machineChartsHolder.requestLayout();
        }
        // The list is read as oldest to newest. The last entry is taken as the latest result, so
        // each model needs at least one test.
        final List<RestMobileMaxForceTestV3DTO> maxForceTests = model.maxForceTests;
        analysisItemViewHolder.machineName.setText(model.generalExercise.getNameByDefaultLocale(localeManager.getSupportedLocale()));
        analysisItemViewHolder.machineImage.loadExerciseImage(model.generalExercise.getImageId(), EnumTypes.RestExerciseType.EGYM_MACHINE, true, null);
        analysisItemViewHolder.latestResultUnitTextView.setText(unitConfig.getUnit(MeasurementType.EXERCISE_WEIGHT).getLongLabelStringRes());
        analysisItemViewHolder.chartUnitTextView.setText(unitConfig.getUnit(MeasurementType.EXERCISE_WEIGHT).getShortLabelStringRes());
        // The short label resource serves both the chart's unit label and the combined weight text
        // below.
        int exerciseUnit = unitConfig.getUnit(MeasurementType.EXERCISE_WEIGHT).getShortLabelStringRes();
        final ExerciseWeight exerciseWeight = new ExerciseWeight(maxForceTests.get(maxForceTests.size() - 1).getMeasurement(), unitConfig);

        analysisItemViewHolder.latestResultUnitTextView.setText(unitConfig.getUnit(MeasurementType.EXERCISE_WEIGHT).getLongLabelStringRes());
        analysisItemViewHolder.latestResultValueTextView.setText(exerciseWeight.getWeightText());
        analysisItemViewHolder.chartUnitTextView.setText(exerciseUnit);
        // Joins the weight text and the short unit label with a space; for example, a weight text
        // of 80 and a label reading kg give "80 kg".
        analysisItemViewHolder.maxStrengthWeight.setText(exerciseWeight.getWeightText() + " " + context.getString(exerciseUnit));
        // The trend compares only the last two results. For example, 70 then 75 gives TREND_UP, 75
        // then 70 gives TREND_DOWN, and equal values or a single test stay TREND_STEADY.
        EGymLineChart.AnalysisTrend analysisTrend = EGymLineChart.AnalysisTrend.TREND_STEADY;
        if (maxForceTests.size() >= 2) {
            if (maxForceTests.get(maxForceTests.size() - 1).getMeasurement() > maxForceTests.get(maxForceTests.size() - 2).getMeasurement()) {
                analysisTrend = EGymLineChart.AnalysisTrend.TREND_UP;
            } else if (maxForceTests.get(maxForceTests.size() - 1).getMeasurement() < maxForceTests.get(maxForceTests.size() - 2).getMeasurement()) {
                analysisTrend = EGymLineChart.AnalysisTrend.TREND_DOWN;
            }
        }
        analysisItemViewHolder.machineChart.setMaxForceTests(maxForceTests, analysisTrend, localeManager.getUserLocale(), localeManager.getSupportedLocale());

        int trendDownColor = ContextCompat.getColor(context, R.color.trend_down);
        int trendUpColor = ContextCompat.getColor(context, R.color.trend_up);
        int trendSteadyColor = ContextCompat.getColor(context, R.color.trend_steady);
        // Starts at the down color because the TREND_DOWN case sets only the icon.
        int trendColor = trendDownColor;
        switch (analysisTrend) {
            case TREND_DOWN:
                analysisItemViewHolder.machineTrendIcon.setImageResource(R.drawable.icn_trend_down);
                break;
            case TREND_UP:
                analysisItemViewHolder.machineTrendIcon.setImageResource(R.drawable.ico_trend_up);
                trendColor = trendUpColor;
                break;
            case TREND_STEADY:
            default:
                analysisItemViewHolder.machineTrendIcon.setImageResource(R.drawable.icn_trend_steady);
                trendColor = trendSteadyColor;
                break;
        }

        // mutate gives this row its own drawable state, so tinting it does not recolor the
        // triangle in other rows that share the same resource.
        Drawable rightArrow = analysisItemViewHolder.dividerTriangle.getDrawable().mutate();
        DrawableCompat.setTint(rightArrow, trendColor);
        analysisItemViewHolder.horizontalDivider.setBackgroundColor(trendColor);
    }

    /**
     * Does nothing when the row at that layout position has no view holder, for example when it is
     * not laid out yet. It also needs the adapter attached, so that recyclerView is set.
     */
    public final void animateChartAt(int position) {
        AnalysisMaxStrengthItemViewHolder viewHolder = (AnalysisMaxStrengthItemViewHolder) recyclerView.findViewHolderForLayoutPosition(position);
        if(viewHolder != null) {
            toggleChart(viewHolder.machineChartsHolder, position);
        }
    }

    /**
     * Open or closed is decided by isShown, not by the model flag. Opening makes the holder
     * visible and sets the flag before growing from 0. Closing keeps the holder visible while it
     * shrinks and clears the flag only when the animation ends.
     */
    private void toggleChart(final RelativeLayout machineChartsHolder, final int position) {
        ValueAnimator anim;
        final AnalysisMaxStrengthViewModel model = viewModels.get(position);
        final int targetHeight = (int) this.context.getResources().getDimension(R.dimen.analysis_chartsholder_height);
        if (!machineChartsHolder.isShown()) {

            machineChartsHolder.setVisibility(View.VISIBLE);
            machineChartsHolder.setEnabled(true);
            viewModels.get(position).enabled = true;
            anim = ValueAnimator.ofInt(0, targetHeight);
        } else {
            anim = ValueAnimator.ofInt(targetHeight, 0);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationStart(final Animator animation) {
                    super.onAnimationStart(animation);
                    // Transient state tells the RecyclerView not to recycle this view while it is
                    // still shrinking.
                    ViewCompat.setHasTransientState(machineChartsHolder, true);
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    machineChartsHolder.setVisibility(View.GONE);
                    machineChartsHolder.setEnabled(false);
                    AnalysisMaxStrengthAdapter.this.viewModels.get(position).enabled = false;
                    ViewCompat.setHasTransientState(machineChartsHolder, false);
                }
            });
        }
        // Both directions take 200 ms on an ease-in-out curve, and every animation frame rewrites
        // the holder's height.
        anim.setDuration(200);
        anim.setInterpolator(new AccelerateDecelerateInterpolator());
        anim.addUpdateListener(valueAnimator -> updateChartHeight(machineChartsHolder, valueAnimator));
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Runs after either direction. It scrolls to the row when the position is at or
                // beyond the last visible row, or when the row is the last item.
                if (position >= layoutManager.findLastVisibleItemPosition() || position == viewModels.size() - 1) {
                    recyclerView.smoothScrollToPosition(position);
                }
            }
        });
        anim.start();
    }

    /**
     * Copies the animator's current integer into the layout height; requestLayout then makes the
     * change visible. For a target of 300 px, the height is about 150 px halfway through an
     * opening.
     */
    private static void updateChartHeight(RelativeLayout machineChartsHolder, ValueAnimator valueAnimator) {
        final ViewGroup.LayoutParams layoutParams = machineChartsHolder.getLayoutParams();
        final int animationValue = (Integer) valueAnimator.getAnimatedValue();
        layoutParams.height = animationValue;
        machineChartsHolder.requestLayout();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated against the parent for its layout parameters but not attached, because
        // RecyclerView attaches rows itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_analysis_maxstrength, parent, false);
        return new AnalysisMaxStrengthItemViewHolder(view);
    }

    /**
     * Non-static so its click handler can reach the adapter's toggleChart. Its fields are filled
     * by ButterKnife.bind in the constructor.
     */
    public class AnalysisMaxStrengthItemViewHolder extends RecyclerView.ViewHolder {

        @BindView(value = R.id.analysis_item_name)
        EGymTextView machineName;

        @BindView(value = R.id.analysis_item_image)
        ExerciseImageView machineImage;

        @BindView(value = R.id.analysis_chart)
        EGymLineChart machineChart;

        @BindView(value = R.id.analysis_chart_latest_result_value)
        EGymTextView latestResultValueTextView;

        @BindView(value = R.id.analysis_chart_latest_result_unit)
        EGymTextView latestResultUnitTextView;

        @BindView(value = R.id.analysis_charts_holder)
        RelativeLayout machineChartsHolder;

        @BindView(value = R.id.analysis_trend_icon)
        ImageView machineTrendIcon;

        @BindView(value = R.id.analysis_horizontal_divider)
        View horizontalDivider;

        @BindView(value = R.id.analysis_divider_triangle)
        ImageView dividerTriangle;

        @BindView(value = R.id.analysis_chart_unit_label)
        EGymTextView chartUnitTextView;

        @BindView(value = R.id.analysis_weight)
        EGymTextView maxStrengthWeight;

        public AnalysisMaxStrengthItemViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @OnClick({R.id.analysis_details_holder})
        public void onDetailsHolderClicked(View view) {
            // Uses the holder's current adapter position, so the toggle targets the item this row
            // shows now rather than the one it was first bound to.
            int clickedAdapterPosition = this.getAdapterPosition();
            toggleChart(machineChartsHolder, clickedAdapterPosition);
        }
    }
}
