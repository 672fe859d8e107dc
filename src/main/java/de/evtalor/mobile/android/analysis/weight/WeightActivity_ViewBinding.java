/*
 * Connects WeightActivity's layout to its fields and handlers. The constructor looks up each
 * required view in source, stores it in the target's field, and wires the edit text's
 * editor-action, focus and touch listeners and the add button's click listener to the activity's
 * methods. It keeps the two views that carry listeners so unbind() can remove those listeners and
 * set every bound field to null. unbind works once; a second call throws.
 */
package de.evtalor.mobile.android.analysis.weight;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymLineChart;
import de.evtalor.mobile.android.view.EGymTextView;

public class WeightActivity_ViewBinding implements Unbinder {
  private WeightActivity target;

  private View addButtonView;

  private View weightEditView;

  @UiThread
  @SuppressLint({
    "ClickableViewAccessibility"
  })
  public WeightActivity_ViewBinding(final WeightActivity target, View source) {
    this.target = target;

    View view;
    // A single lookup serves the field and all three listeners. The description string names them
    // in the error that is raised if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.analysis_weight_edit, "field 'weightEditText', method 'onWeightInputEdited', method 'onWeightInputFocused', and method 'onWeightInputTouched'");
    target.weightEditText = Utils.castView(view, R.id.analysis_weight_edit, "field 'weightEditText'", EGymEditText.class);
    weightEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // Whatever the activity returns is passed through; WeightActivity returns false, so the
        // action is not consumed.
        return target.onWeightInputEdited(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        target.onWeightInputFocused(v, hasFocus);
      }
    });
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // The MotionEvent is dropped and only the view is passed on; the activity's false result
        // lets normal touch handling continue.
        return target.onWeightInputTouched(v);
      }
    });
    target.bodyDataChart = Utils.findRequiredViewAsType(source, R.id.analysis_chart, "field 'bodyDataChart'", EGymLineChart.class);
    target.latestResultValueTextView = Utils.findRequiredViewAsType(source, R.id.analysis_chart_latest_result_value, "field 'latestResultValueTextView'", EGymTextView.class);
    target.latestResultUnitTextView = Utils.findRequiredViewAsType(source, R.id.analysis_chart_latest_result_unit, "field 'latestResultUnitTextView'", EGymTextView.class);
    target.weightInputView = Utils.findRequiredViewAsType(source, R.id.analysis_weight_input, "field 'weightInputView'", LinearLayout.class);
    target.unitTextView = Utils.findRequiredViewAsType(source, R.id.analysis_weight_postfix, "field 'unitTextView'", EGymTextView.class);
    target.chartUnitTextView = Utils.findRequiredViewAsType(source, R.id.analysis_chart_unit_label, "field 'chartUnitTextView'", EGymTextView.class);
    view = Utils.findRequiredView(source, R.id.analysis_weight_add, "method 'onWeightButtonClicked'");
    addButtonView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so a double tap does not
    // submit the same weight twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onWeightButtonClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeightActivity target = this.target;
    // target is null only after a previous unbind, so this guard stops a second unbind from
    // running.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means any later call fails at the guard above, even if the steps below
    // throw.
    this.target = null;

    target.weightEditText = null;
    target.bodyDataChart = null;
    target.latestResultValueTextView = null;
    target.latestResultUnitTextView = null;
    target.weightInputView = null;
    target.unitTextView = null;
    target.chartUnitTextView = null;

    ((TextView) weightEditView).setOnEditorActionListener(null);
    weightEditView.setOnFocusChangeListener(null);
    weightEditView.setOnTouchListener(null);
    weightEditView = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;
  }
}
