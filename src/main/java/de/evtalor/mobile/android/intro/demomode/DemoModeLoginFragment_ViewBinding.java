/*
 * Assigns the fragment's list view from the inflated layout by id, failing if the view is missing
 * or is not a RecyclerView. unbind clears the field, and a second unbind call throws because
 * target is set to null first.
 */
package de.evtalor.mobile.android.intro.demomode;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class DemoModeLoginFragment_ViewBinding implements Unbinder {
  private DemoModeLoginFragment target;

  @UiThread
  public DemoModeLoginFragment_ViewBinding(DemoModeLoginFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_demomode_recycler_view, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DemoModeLoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
