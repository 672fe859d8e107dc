/*
 * Connects the fragment's onboardingTextView field to the view with id fragment_onboarding_text in
 * the inflated layout, and nulls that field again on unbind.
 */
package de.evtalor.mobile.android.onboarding;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class OnboardingTextFragment_ViewBinding implements Unbinder {
  private OnboardingTextFragment target;

  @UiThread
  public OnboardingTextFragment_ViewBinding(OnboardingTextFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks that id or the view is not an EGymTextView, so a mismatched
    // layout fails at bind time rather than on first use.
    target.onboardingTextView = Utils.findRequiredViewAsType(source, R.id.fragment_onboarding_text, "field 'onboardingTextView'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingTextFragment target = this.target;
    // Nulling target first makes a second unbind throw instead of silently repeating.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.onboardingTextView = null;
  }
}
