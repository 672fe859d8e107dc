/*
 * Connects the chart's view fields to child views of a source view and disconnects them again. The
 * constructor looks up nine ids and assigns each typed view to the matching chart field. unbind
 * nulls those same fields and can run only once per binding.
 */
package de.evtalor.mobile.android.level.view;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class EGymLevelChart_ViewBinding implements Unbinder {
  /**
   * Holds the chart until unbind; null marks a binding that has already been cleared.
   */
  private EGymLevelChart chart;

  @UiThread
  public EGymLevelChart_ViewBinding(EGymLevelChart chart, View source) {
    this.chart = chart;

    // Each lookup requires the id to exist in source with the given type. Otherwise it fails, and
    // the quoted text names the field in the error. So the source must contain all nine views.
    chart.arcProgress = Utils.findRequiredViewAsType(source, R.id.levels_progressBar, "field 'arcProgress'", EGymLevelArcProgress.class);
    chart.nextLevelRoot = Utils.findRequiredViewAsType(source, R.id.levels_nextPoints_root, "field 'nextLevelRoot'", LinearLayout.class);
    chart.nextLevelLowerTextView = Utils.findRequiredViewAsType(source, R.id.levels_nextPoints_lower_text, "field 'nextLevelLowerTextView'", EGymTextView.class);
    chart.nextLevelUpperTextView = Utils.findRequiredViewAsType(source, R.id.levels_nextPoints_upper_text, "field 'nextLevelUpperTextView'", EGymTextView.class);
    chart.currentPointsRoot = Utils.findRequiredViewAsType(source, R.id.levels_currentPoints_root, "field 'currentPointsRoot'", LinearLayout.class);
    chart.currentPointsTextView = Utils.findRequiredViewAsType(source, R.id.levels_currentPoints_text, "field 'currentPointsTextView'", EGymTextView.class);
    chart.currentPointsLowerTextView = Utils.findRequiredViewAsType(source, R.id.levels_currentPoints_lowertext, "field 'currentPointsLowerTextView'", EGymTextView.class);
    chart.maintainLevelRoot = Utils.findRequiredViewAsType(source, R.id.levels_maintainLevel_root, "field 'maintainLevelRoot'", LinearLayout.class);
    chart.maintainLevelTextView = Utils.findRequiredViewAsType(source, R.id.levels_maintainLevel_upper_text, "field 'maintainLevelTextView'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EGymLevelChart chart = this.chart;
    // The reference is cleared before the fields are nulled, so a second unbind call always
    // reaches this throw.
    if (chart == null) throw new IllegalStateException("Bindings already cleared.");
    this.chart = null;

    // After this, any chart method that touches these views would dereference null, so unbind must
    // come after the chart's last use of them.
    chart.arcProgress = null;
    chart.nextLevelRoot = null;
    chart.nextLevelLowerTextView = null;
    chart.nextLevelUpperTextView = null;
    chart.currentPointsRoot = null;
    chart.currentPointsTextView = null;
    chart.currentPointsLowerTextView = null;
    chart.maintainLevelRoot = null;
    chart.maintainLevelTextView = null;
  }
}
