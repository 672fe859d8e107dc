/*
 * Connects a TrackingBottomBar to its inflated views. The constructor looks up each required id,
 * casts it to the field's type and assigns it, and gives three of the views debounced click
 * listeners that call the bar's handler methods. Those three views are also kept here, so unbind
 * can detach their listeners after clearing the bar's fields. unbind works once; a second call
 * throws.
 */
package de.evtalor.mobile.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class TrackingBottomBar_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, and the null is the sign that the bindings are already cleared.
   */
  private TrackingBottomBar target;

  private View selectExercisesView;

  private View checkAllView;

  private View unCheckAllView;

  /**
   * Must run on the UI thread; each lookup throws IllegalStateException, naming the quoted field
   * or method, if the id is absent or the view has the wrong type.
   */
  @UiThread
  public TrackingBottomBar_ViewBinding(final TrackingBottomBar target, View source) {
    this.target = target;

    View view;
    target.checkAllButtonsContainer = Utils.findRequiredViewAsType(source, R.id.tracking_bottombar_check_all_container, "field 'checkAllButtonsContainer'", ViewGroup.class);
    target.divider = Utils.findRequiredViewAsType(source, R.id.tracking_bottombar_divider, "field 'divider'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.tracking_bottombar_button_select_exercises, "field 'selectExerciseButtonLayout' and method 'onSelectExercisesClick'");
    target.selectExerciseButtonLayout = Utils.castView(view, R.id.tracking_bottombar_button_select_exercises, "field 'selectExerciseButtonLayout'", ViewGroup.class);
    selectExercisesView = view;
    // DebouncingOnClickListener drops clicks that come before it re-arms on a later main-thread
    // message, so a quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSelectExercisesClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tracking_bottombar_button_check_all, "field 'checkAllButton' and method 'onCheckAllButtonClick'");
    target.checkAllButton = Utils.castView(view, R.id.tracking_bottombar_button_check_all, "field 'checkAllButton'", ImageView.class);
    checkAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCheckAllButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tracking_bottombar_button_uncheck_all, "field 'unCheckAllButton' and method 'onUnCheckAllButtonClick'");
    target.unCheckAllButton = Utils.castView(view, R.id.tracking_bottombar_button_uncheck_all, "field 'unCheckAllButton'", ImageView.class);
    unCheckAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onUnCheckAllButtonClick();
      }
    });
    target.addedPointsTextView = Utils.findRequiredViewAsType(source, R.id.tracking_bottombar_added_points_text, "field 'addedPointsTextView'", EGymTextView.class);
    target.doneExercisesText = Utils.findRequiredViewAsType(source, R.id.tracking_bottombar_exercises_text, "field 'doneExercisesText'", EGymTextView.class);
    target.pointsText = Utils.findRequiredViewAsType(source, R.id.tracking_bottombar_points_text, "field 'pointsText'", EGymTextView.class);
    target.bottomBarPointsView = Utils.findRequiredViewAsType(source, R.id.tracking_bottombar_points_content, "field 'bottomBarPointsView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingBottomBar target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.checkAllButtonsContainer = null;
    target.divider = null;
    target.selectExerciseButtonLayout = null;
    target.checkAllButton = null;
    target.unCheckAllButton = null;
    target.addedPointsTextView = null;
    target.doneExercisesText = null;
    target.pointsText = null;
    target.bottomBarPointsView = null;

    // Removing the listeners drops the views' references to the bar, which the anonymous listener
    // classes hold.
    selectExercisesView.setOnClickListener(null);
    selectExercisesView = null;
    checkAllView.setOnClickListener(null);
    checkAllView = null;
    unCheckAllView.setOnClickListener(null);
    unCheckAllView = null;
  }
}
