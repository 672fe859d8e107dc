/*
 * Butter Knife binding for BioAgeBubble that finds the age, title and empty text views in the
 * source view and assigns them to the bubble's fields; unbind nulls those fields again.
 */
package de.evtalor.mobile.android.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class BioAgeBubble_ViewBinding implements Unbinder {
  private BioAgeBubble target;

  @UiThread
  public BioAgeBubble_ViewBinding(BioAgeBubble target, View source) {
    this.target = target;

    // Each required lookup fails if its id is missing from the source view.
    target.ageView = Utils.findRequiredViewAsType(source, R.id.bioage_bubble_age, "field 'ageView'", EGymTextView.class);
    target.titleView = Utils.findRequiredViewAsType(source, R.id.bioage_bubble_title, "field 'titleView'", EGymTextView.class);
    target.emptyView = Utils.findRequiredViewAsType(source, R.id.bioage_bubble_title_empty, "field 'emptyView'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BioAgeBubble target = this.target;
    // Unbinding twice throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ageView = null;
    target.titleView = null;
    target.emptyView = null;
  }
}
