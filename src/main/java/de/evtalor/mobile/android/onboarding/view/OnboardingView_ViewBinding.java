/*
 * Binds the pager, page indicator and next-button text of OnboardingView from the inflated pager
 * layout. Clicks on the next text are routed to showNextHighlightOrCloseView. unbind nulls the
 * three fields and detaches the click listener, and a second unbind throws IllegalStateException.
 */
package de.evtalor.mobile.android.onboarding.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.WrapContentHeightViewPager;

public class OnboardingView_ViewBinding implements Unbinder {
  private OnboardingView target;

  private View nextTextView;

  @UiThread
  public OnboardingView_ViewBinding(OnboardingView target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type, so the pager layout
    // must contain all three ids.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.onboarding_viewpager, "field 'viewPager'", WrapContentHeightViewPager.class);
    target.onboardingIndicator = Utils.findRequiredViewAsType(source, R.id.onboarding_indicator, "field 'onboardingIndicator'", CirclePageIndicator.class);
    View view;
    // The next-text view is looked up once and used both for the field and as the click target,
    // and kept in nextTextView so unbind can remove the listener.
    view = Utils.findRequiredView(source, R.id.onboarding_next_text, "field 'nextText' and method 'showNextHighlightOrCloseView'");
    target.nextText = Utils.castView(view, R.id.onboarding_next_text, "field 'nextText'", EGymTextView.class);
    nextTextView = view;
    // The debouncing listener ignores further clicks until the main thread runs its re-enable
    // step, which keeps a fast double tap from skipping two pages or fading out twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.showNextHighlightOrCloseView();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnboardingView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.onboardingIndicator = null;
    target.nextText = null;

    // Removing the listener stops later clicks from reaching the target whose fields were just
    // cleared.
    nextTextView.setOnClickListener(null);
    nextTextView = null;
  }
}
