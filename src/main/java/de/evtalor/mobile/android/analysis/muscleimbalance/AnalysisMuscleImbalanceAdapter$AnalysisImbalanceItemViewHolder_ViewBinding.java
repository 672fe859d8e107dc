/*
 * Finds the eight child views of an imbalance list item by id and assigns them to the view
 * holder's fields: two images, two muscle names, the range chart, two middle texts and the error
 * text. unbind sets those fields back to null and detaches the binding from its holder. The
 * constructor must see every id under source, and unbind works only once: it throws if the binding
 * was already cleared.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymRangeChart;
import de.evtalor.mobile.android.view.EGymTextView;

public class AnalysisMuscleImbalanceAdapter$AnalysisImbalanceItemViewHolder_ViewBinding implements Unbinder {
  private AnalysisMuscleImbalanceAdapter.AnalysisImbalanceItemViewHolder target;

  @UiThread
  public AnalysisMuscleImbalanceAdapter$AnalysisImbalanceItemViewHolder_ViewBinding(
      AnalysisMuscleImbalanceAdapter.AnalysisImbalanceItemViewHolder target, View source) {
    this.target = target;

    // A missing id or a view of the wrong class makes findRequiredViewAsType throw, so the item
    // layout has to contain all eight ids with these view types.
    target.protagonistImage = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_protagonist_image,
        "field 'protagonistImage'",
        ImageView.class);
    target.antagonistImage = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_antagonist_image,
        "field 'antagonistImage'",
        ImageView.class);
    target.protagonistNameTextView = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_protagonist_name,
        "field 'protagonistNameTextView'",
        EGymTextView.class);
    target.antagonistNameTextView = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_antagonist_name,
        "field 'antagonistNameTextView'",
        EGymTextView.class);
    target.rangeChart = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_chart,
        "field 'rangeChart'",
        EGymRangeChart.class);
    target.middleTextFirstTextView = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_text_first,
        "field 'middleTextFirstTextView'",
        EGymTextView.class);
    target.middleTextSecondTextView = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_text_second,
        "field 'middleTextSecondTextView'",
        EGymTextView.class);
    target.errorTextView = Utils.findRequiredViewAsType(source,
        R.id.analysis_imbalance_item_error,
        "field 'errorTextView'",
        EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisMuscleImbalanceAdapter.AnalysisImbalanceItemViewHolder target = this.target;
    // A second unbind throws here before any field is touched, because the first call has already
    // cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the holder's references to the item views; any later use of these
    // fields by the adapter would fail with NullPointerException.
    target.protagonistImage = null;
    target.antagonistImage = null;
    target.protagonistNameTextView = null;
    target.antagonistNameTextView = null;
    target.rangeChart = null;
    target.middleTextFirstTextView = null;
    target.middleTextSecondTextView = null;
    target.errorTextView = null;
  }
}
