/*
 * Connects a SelectExerciseFragment's content and loading view fields to views found in the
 * inflated layout, after the base recycler binding, and undoes this in unbind.
 */
package de.evtalor.mobile.android.exerciseselection.selectexercise;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.fragment.BaseRecyclerFragment_ViewBinding;

public class SelectExerciseFragment_ViewBinding extends BaseRecyclerFragment_ViewBinding {
  private SelectExerciseFragment target;

  @UiThread
  public SelectExerciseFragment_ViewBinding(SelectExerciseFragment target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredView throws if the layout lacks the id; the quoted text names the field in that
    // message.
    target.contentView = Utils.findRequiredView(source, R.id.exercise_recycler_content_view, "field 'contentView'");
    target.loadingView = Utils.findRequiredView(source, R.id.loading_view, "field 'loadingView'");
  }

  @Override
  public void unbind() {
    SelectExerciseFragment target = this.target;
    // A second unbind throws, since target is cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentView = null;
    target.loadingView = null;

    super.unbind();
  }
}
