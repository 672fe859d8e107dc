/*
 * Binds ExerciseDetailItemView's header, body and expand views from the inflated source and routes
 * clicks on the expand view to onBodyExpandOrCollapse. unbind reverses this and may be called only
 * once per binding.
 */
package de.evtalor.mobile.android.view;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class ExerciseDetailItemView_ViewBinding implements Unbinder {
  private ExerciseDetailItemView target;

  private View expandClickView;

  @UiThread
  public ExerciseDetailItemView_ViewBinding(ExerciseDetailItemView target, View source) {
    this.target = target;

    target.headerTextView = Utils.findRequiredViewAsType(source, R.id.exercise_detail_item_header, "field 'headerTextView'", EGymTextView.class);
    target.bodyTextView = Utils.findRequiredViewAsType(source, R.id.exercise_detail_item_body, "field 'bodyTextView'", EGymTextView.class);
    View view;
    // One lookup serves both the field and the click handler.
    view = Utils.findRequiredView(source, R.id.exercise_detail_item_expand, "field 'expandButton' and method 'onBodyExpandOrCollapse'");
    target.expandButton = Utils.castView(view, R.id.exercise_detail_item_expand, "field 'expandButton'", ImageView.class);
    // Kept so unbind can remove the listener later.
    expandClickView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession, so one tap
    // toggles the body once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onBodyExpandOrCollapse(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExerciseDetailItemView target = this.target;
    // A second unbind fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so a repeated call hits the check above.
    this.target = null;

    target.headerTextView = null;
    target.bodyTextView = null;
    target.expandButton = null;

    // Removing the listener drops the anonymous class's reference to the target view.
    expandClickView.setOnClickListener(null);
    expandClickView = null;
  }
}
