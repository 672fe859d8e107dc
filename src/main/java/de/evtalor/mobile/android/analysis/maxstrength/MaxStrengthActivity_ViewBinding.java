/*
 * Looks up four views by id under a source view and stores them in fields of the max-strength
 * activity. unbind nulls those fields again so the activity no longer holds the views. A binding
 * can be cleared only once: unbind clears its target on the first call and throws on any later
 * call.
 */
package de.evtalor.mobile.android.analysis.maxstrength;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class MaxStrengthActivity_ViewBinding implements Unbinder {
  private MaxStrengthActivity target;

  @UiThread
  public MaxStrengthActivity_ViewBinding(MaxStrengthActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent under source or the view is not of the
    // given class. The quoted field name is used only in that error message.
    target.analysisRecyclerView = Utils.findRequiredViewAsType(source,
        R.id.analysis_max_strength_recyclerview,
        "field 'analysisRecyclerView'",
        RecyclerView.class);
    target.analysisEmptyView = Utils.findRequiredViewAsType(source,
        R.id.analysis_max_strength_empty_view,
        "field 'analysisEmptyView'",
        LinearLayout.class);
    target.analysisLoadingView = Utils.findRequiredViewAsType(source,
        R.id.loading_view,
        "field 'analysisLoadingView'",
        ProgressBar.class);
    target.progressBar = Utils.findRequiredViewAsType(source,
        R.id.progress_bar_indeterminate,
        "field 'progressBar'",
        ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MaxStrengthActivity target = this.target;
    // The target is cleared before the fields, so a second unbind fails here instead of touching
    // the activity again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.analysisRecyclerView = null;
    target.analysisEmptyView = null;
    target.analysisLoadingView = null;
    target.progressBar = null;
  }
}
