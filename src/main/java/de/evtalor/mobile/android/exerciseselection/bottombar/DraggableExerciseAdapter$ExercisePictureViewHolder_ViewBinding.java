/*
 * Binds the container, placeholder image and exercise image of a draggable exercise list item to
 * views found by id, and clears them on unbind.
 */
package de.evtalor.mobile.android.exerciseselection.bottombar;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.ExerciseImageView;

public class DraggableExerciseAdapter$ExercisePictureViewHolder_ViewBinding implements Unbinder {
  private DraggableExerciseAdapter.ExercisePictureViewHolder target;

  @UiThread
  public DraggableExerciseAdapter$ExercisePictureViewHolder_ViewBinding(
      DraggableExerciseAdapter.ExercisePictureViewHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the item layout or the found view has another
    // type, so the layout must define all three views.
    target.container = Utils.findRequiredViewAsType(source, R.id.draggable_exercise_list_container, "field 'container'", FrameLayout.class);
    target.emptyImageView = Utils.findRequiredViewAsType(source, R.id.draggable_exercise_list_image_empty, "field 'emptyImageView'", ImageView.class);
    target.exerciseImageView = Utils.findRequiredViewAsType(source, R.id.draggable_exercise_list_image, "field 'exerciseImageView'", ExerciseImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DraggableExerciseAdapter.ExercisePictureViewHolder target = this.target;
    // Unbinding twice throws; the target reference is dropped before the fields are cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.container = null;
    target.emptyImageView = null;
    target.exerciseImageView = null;
  }
}
