/*
 * Binds and unbinds SelectTemplateExercisesActivity's container view with ButterKnife, layered on
 * the base activity's binding.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class SelectTemplateExercisesActivity_ViewBinding extends BaseSelectExerciseActivity_ViewBinding {
  private SelectTemplateExercisesActivity target;

  @UiThread
  public SelectTemplateExercisesActivity_ViewBinding(SelectTemplateExercisesActivity target,
      View source) {
    super(target, source);

    this.target = target;

    // Throws if the layout lacks exercise_fragment or that view is not a FrameLayout; the text
    // names the field in the error.
    target.fragmentContainer = Utils.findRequiredViewAsType(source, R.id.exercise_fragment, "field 'fragmentContainer'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SelectTemplateExercisesActivity target = this.target;
    // A second unbind throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fragmentContainer = null;

    // This class's own field is cleared before the base binding releases its views.
    super.unbind();
  }
}
