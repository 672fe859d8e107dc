/*
 * Binds and unbinds recyclerView on a BaseEndlessScrollRecyclerFragment using ButterKnife's
 * runtime helpers.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EndlessScrollRecyclerView;

public class BaseEndlessScrollRecyclerFragment_ViewBinding implements Unbinder {
  private BaseEndlessScrollRecyclerFragment target;

  @UiThread
  public BaseEndlessScrollRecyclerFragment_ViewBinding(BaseEndlessScrollRecyclerFragment target,
      View source) {
    this.target = target;

    // Looks up R.id.recycler_view under source and casts it to EndlessScrollRecyclerView.
    // ButterKnife throws if the view is missing or of another type, so the layout must contain it.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", EndlessScrollRecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseEndlessScrollRecyclerFragment target = this.target;
    // Clearing target first makes a second unbind throw instead of silently nulling the field
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
