/*
 * Wires the three views of a goal row into the fields of a SelectGoalAdapter.ViewHolder and clears
 * them again on unbind. The constructor looks up each view by id in the row's root and fails if a
 * view is missing or has the wrong type.
 */
package de.evtalor.mobile.android.wizard.select_goal;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class SelectGoalAdapter$ViewHolder_ViewBinding implements Unbinder {
  private SelectGoalAdapter.ViewHolder holder;

  @UiThread
  public SelectGoalAdapter$ViewHolder_ViewBinding(SelectGoalAdapter.ViewHolder holder, View source) {
    this.holder = holder;

    holder.goalImage = Utils.findRequiredViewAsType(source, R.id.wizard_listitem_goal_image, "field 'goalImage'", ImageView.class);
    holder.goalTextView = Utils.findRequiredViewAsType(source, R.id.wizard_listitem_goal_name, "field 'goalTextView'", TextView.class);
    holder.selectedBackgroundView = Utils.findRequiredView(source, R.id.wizard_listitem_selected_background, "field 'selectedBackgroundView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectGoalAdapter.ViewHolder holder = this.holder;
    // unbind may run only once; a second call finds the holder already null and throws instead of
    // clearing twice.
    if (holder == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.holder = null;

    holder.goalImage = null;
    holder.goalTextView = null;
    holder.selectedBackgroundView = null;
  }
}
