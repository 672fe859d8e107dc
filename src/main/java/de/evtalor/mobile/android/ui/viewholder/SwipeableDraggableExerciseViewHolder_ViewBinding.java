/*
 * Links an exercise row's six view fields to its layout and wires the root view's click to
 * onListItemClick. The constructor looks up each view by id and fails if one is missing or has the
 * wrong type. unbind clears the fields and the click listener and may be called only once.
 */
package de.evtalor.mobile.android.ui.viewholder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.ExerciseImageView;

public class SwipeableDraggableExerciseViewHolder_ViewBinding implements Unbinder {
  private SwipeableDraggableExerciseViewHolder target;

  /**
   * Kept so unbind can still detach the click listener after the target's fields are nulled.
   */
  private View rootView;

  @UiThread
  public SwipeableDraggableExerciseViewHolder_ViewBinding(final SwipeableDraggableExerciseViewHolder target,
      View source) {
    this.target = target;

    View view;
    // The root is looked up once and serves both as the rootLayout field and as the click source.
    view = Utils.findRequiredView(source, R.id.session_exercise_list_item_root_view, "field 'rootLayout' and method 'onListItemClick'");
    target.rootLayout = Utils.castView(view, R.id.session_exercise_list_item_root_view, "field 'rootLayout'", FrameLayout.class);
    rootView = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before it re-enables
    // itself, so a fast double tap calls onListItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onListItemClick();
      }
    });
    // dragHandler is a plain View, so no type cast is checked for it.
    target.dragHandler = Utils.findRequiredView(source, R.id.session_exercise_list_dragger, "field 'dragHandler'");
    target.exerciseName = Utils.findRequiredViewAsType(source, R.id.session_exercise_list_name, "field 'exerciseName'", EGymTextView.class);
    target.detailsHolder = Utils.findRequiredViewAsType(source, R.id.session_exercise_list_details_holder, "field 'detailsHolder'", LinearLayout.class);
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.session_exercise_list_image, "field 'exerciseImageView'", ExerciseImageView.class);
    target.checkmarkImageView = Utils.findRequiredViewAsType(source, R.id.session_exercise_list_image_checkmark, "field 'checkmarkImageView'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwipeableDraggableExerciseViewHolder target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.dragHandler = null;
    target.exerciseName = null;
    target.detailsHolder = null;
    target.exerciseImageView = null;
    target.checkmarkImageView = null;

    // Removing the listener also drops the anonymous listener's reference to target, which nulling
    // the fields alone would leave in place.
    rootView.setOnClickListener(null);
    rootView = null;
  }
}
