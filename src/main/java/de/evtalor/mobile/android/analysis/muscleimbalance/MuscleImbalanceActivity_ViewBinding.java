/*
 * ButterKnife binding that looks up the three views named by the activity's @BindView fields in
 * the source view and assigns them, then nulls them again on unbind.
 */
package de.evtalor.mobile.android.analysis.muscleimbalance;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class MuscleImbalanceActivity_ViewBinding implements Unbinder {
  private MuscleImbalanceActivity target;

  @UiThread
  public MuscleImbalanceActivity_ViewBinding(MuscleImbalanceActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source, R.id.analysis_imbalance_recyclerview, "field 'analysisRecyclerView'", RecyclerView.class);
    target.analysisEmptyView = Utils.findRequiredViewAsType(source, R.id.analysis_imbalance_empty_view, "field 'analysisEmptyView'", LinearLayout.class);
    target.analysisLoadingView = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'analysisLoadingView'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MuscleImbalanceActivity target = this.target;
    // Unbinding works once; a second call throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.analysisRecyclerView = null;
    target.analysisEmptyView = null;
    target.analysisLoadingView = null;
  }
}
