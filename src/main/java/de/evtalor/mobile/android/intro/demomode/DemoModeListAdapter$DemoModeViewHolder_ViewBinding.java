/*
 * Binds the two views of one demo-mode list row to the row holder's fields by id. The constructor
 * looks up each view in the row and fails if a view is missing or has another type. unbind clears
 * both fields again and may run only once per binding.
 */
package de.evtalor.mobile.android.intro.demomode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class DemoModeListAdapter$DemoModeViewHolder_ViewBinding implements Unbinder {
  private DemoModeListAdapter.DemoModeViewHolder target;

  @UiThread
  public DemoModeListAdapter$DemoModeViewHolder_ViewBinding(DemoModeListAdapter.DemoModeViewHolder target,
      View source) {
    this.target = target;

    target.username = Utils.findRequiredViewAsType(source, R.id.item_demomode_username, "field 'username'", EGymTextView.class);
    target.userImage = Utils.findRequiredViewAsType(source, R.id.item_demomode_userimage, "field 'userImage'", AppCompatImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoModeListAdapter.DemoModeViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a second unbind call throw.
    this.target = null;

    target.username = null;
    target.userImage = null;
  }
}
