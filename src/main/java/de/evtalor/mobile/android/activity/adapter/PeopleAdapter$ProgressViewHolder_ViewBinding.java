/*
 * Connects a PeopleAdapter.ProgressViewHolder to its inflated row: the constructor looks up the
 * progress bar by id and stores it in the holder, and unbind clears that reference once.
 */
package de.evtalor.mobile.android.activity.adapter;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class PeopleAdapter$ProgressViewHolder_ViewBinding implements Unbinder {
  private PeopleAdapter.ProgressViewHolder target;

  @UiThread
  public PeopleAdapter$ProgressViewHolder_ViewBinding(PeopleAdapter.ProgressViewHolder target,
      View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ranking_progressbar, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleAdapter.ProgressViewHolder target = this.target;
    // A second unbind call fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
  }
}
