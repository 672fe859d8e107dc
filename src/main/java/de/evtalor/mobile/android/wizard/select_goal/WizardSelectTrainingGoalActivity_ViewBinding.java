/*
 * Binds the activity's RecyclerView field to the view with the goal list id, failing if it is
 * missing or is not a RecyclerView, and sets the field to null on unbind. unbind may be called
 * once; a second call throws because target is already cleared.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class WizardSelectTrainingGoalActivity_ViewBinding implements Unbinder {
  private WizardSelectTrainingGoalActivity target;

  @UiThread
  public WizardSelectTrainingGoalActivity_ViewBinding(WizardSelectTrainingGoalActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.wizard_select_goal_recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardSelectTrainingGoalActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.recyclerView = null;
  }
}
