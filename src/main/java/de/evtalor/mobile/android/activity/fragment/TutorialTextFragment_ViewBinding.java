/*
 * Looks up the tutorial title and description views in the inflated layout, each cast to
 * EGymTextView, and nulls both fields on unbind.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class TutorialTextFragment_ViewBinding implements Unbinder {
  private TutorialTextFragment target;

  @UiThread
  public TutorialTextFragment_ViewBinding(TutorialTextFragment target, View source) {
    this.target = target;

    // A required lookup fails when the id is missing from the layout or the view has another type.
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.fragment_tutorial_text_title, "field 'titleTextView'", EGymTextView.class);
    target.introTextView = Utils.findRequiredViewAsType(source, R.id.fragment_tutorial_text_description, "field 'introTextView'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TutorialTextFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.introTextView = null;
  }
}
