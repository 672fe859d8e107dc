/*
 * Binds the view pager and tab layout of a SelectTrainingExercisesActivity to views found by id,
 * on top of the base class bindings, and clears them again on unbind.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.SelectExerciseViewPager;

public class SelectTrainingExercisesActivity_ViewBinding extends BaseSelectExerciseActivity_ViewBinding {
  private SelectTrainingExercisesActivity activity;

  @UiThread
  public SelectTrainingExercisesActivity_ViewBinding(SelectTrainingExercisesActivity target,
      View source) {
    super(target, source);

    this.activity = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.select_exercise_view_pager, "field 'viewPager'", SelectExerciseViewPager.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.select_exercise_tab_layout, "field 'tabLayout'", TabLayout.class);
  }

  @Override
  public void unbind() {
    SelectTrainingExercisesActivity target = this.activity;
    // A second unbind throws here instead of clearing the base bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    target.viewPager = null;
    target.tabLayout = null;

    // This class's fields are cleared before the base class clears its own.
    super.unbind();
  }
}
