/*
 * Connects one max-strength list row's views to its view holder and later clears them. The
 * constructor looks up eleven views by ID inside the row's root view, assigns them to the holder's
 * fields, and attaches a click listener to the details area that forwards to
 * onDetailsHolderClicked. unbind undoes both steps and may run only once per binding.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymLineChart;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.ExerciseImageView;

public class AnalysisMaxStrengthAdapter$AnalysisMaxStrengthItemViewHolder_ViewBinding implements Unbinder {
  private AnalysisMaxStrengthAdapter.AnalysisMaxStrengthItemViewHolder target;

  /**
   * Kept only so unbind can remove the click listener that was set on it.
   */
  private View detailsHolderView;

  @UiThread
  public AnalysisMaxStrengthAdapter$AnalysisMaxStrengthItemViewHolder_ViewBinding(final AnalysisMaxStrengthAdapter.AnalysisMaxStrengthItemViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the ID is absent from the row layout or the view is not of the
    // requested class. The quoted string names the field in that error message.
    target.machineName = Utils.findRequiredViewAsType(source, R.id.analysis_item_name, "field 'machineName'", EGymTextView.class);
    target.machineImage = Utils.findRequiredViewAsType(source, R.id.analysis_item_image, "field 'machineImage'", ExerciseImageView.class);
    target.machineChart = Utils.findRequiredViewAsType(source, R.id.analysis_chart, "field 'machineChart'", EGymLineChart.class);
    target.latestResultValueTextView = Utils.findRequiredViewAsType(source, R.id.analysis_chart_latest_result_value, "field 'latestResultValueTextView'", EGymTextView.class);
    target.latestResultUnitTextView = Utils.findRequiredViewAsType(source, R.id.analysis_chart_latest_result_unit, "field 'latestResultUnitTextView'", EGymTextView.class);
    target.machineChartsHolder = Utils.findRequiredViewAsType(source, R.id.analysis_charts_holder, "field 'machineChartsHolder'", RelativeLayout.class);
    target.machineTrendIcon = Utils.findRequiredViewAsType(source, R.id.analysis_trend_icon, "field 'machineTrendIcon'", ImageView.class);
    target.horizontalDivider = Utils.findRequiredView(source, R.id.analysis_horizontal_divider, "field 'horizontalDivider'");
    target.dividerTriangle = Utils.findRequiredViewAsType(source, R.id.analysis_divider_triangle, "field 'dividerTriangle'", ImageView.class);
    target.chartUnitTextView = Utils.findRequiredViewAsType(source, R.id.analysis_chart_unit_label, "field 'chartUnitTextView'", EGymTextView.class);
    target.maxStrengthWeight = Utils.findRequiredViewAsType(source, R.id.analysis_weight, "field 'maxStrengthWeight'", EGymTextView.class);
    View view = Utils.findRequiredView(source, R.id.analysis_details_holder, "method 'onDetailsHolderClicked'");
    detailsHolderView = view;
    // The debouncing listener drops clicks that arrive before its posted re-enable step runs. This
    // keeps a rapid double tap from starting two chart toggles in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(
        View clickedView
      ) {
        target.onDetailsHolderClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisMaxStrengthAdapter.AnalysisMaxStrengthItemViewHolder target = this.target;
    // The target is copied to a local and the field is nulled first, so a second unbind throws
    // instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.machineName = null;
    target.machineImage = null;
    target.machineChart = null;
    target.latestResultValueTextView = null;
    target.latestResultUnitTextView = null;
    target.machineChartsHolder = null;
    target.machineTrendIcon = null;
    target.horizontalDivider = null;
    target.dividerTriangle = null;
    target.chartUnitTextView = null;
    target.maxStrengthWeight = null;

    // Clearing the listener also drops the anonymous class's reference to the holder, not just
    // this class's view reference.
    detailsHolderView.setOnClickListener(null);
    detailsHolderView = null;
  }
}
