/*
 * Wires the two dialog buttons to HighRatingFragment's click handlers, on top of the field
 * bindings made by RatingFragment_ViewBinding. The constructor calls super first so the shared
 * fields exist, then looks up each required button and attaches a debouncing click listener.
 * unbind clears its own listeners and references before delegating to the parent, and a second
 * call throws.
 */
package de.evtalor.mobile.android.rating;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class HighRatingFragment_ViewBinding extends RatingFragment_ViewBinding {
  private HighRatingFragment target;

  private View positiveButtonView;

  private View negativeButtonView;

  @UiThread
  public HighRatingFragment_ViewBinding(final HighRatingFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // The description string names the handler method for the error that is raised when the id is
    // missing from the layout.
    view = Utils.findRequiredView(source, R.id.fragment_rating_button_positive, "method 'onPositiveButtonClick'");
    positiveButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onPositiveButtonClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.fragment_rating_button_negative, "method 'onNegativeButtonClick'");
    negativeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onNegativeButtonClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (this.target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    positiveButtonView.setOnClickListener(null);
    positiveButtonView = null;
    negativeButtonView.setOnClickListener(null);
    negativeButtonView = null;

    super.unbind();
  }
}
