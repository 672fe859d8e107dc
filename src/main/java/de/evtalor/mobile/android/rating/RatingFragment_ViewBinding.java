/*
 * Binds the seven views of the shared rating layout to RatingFragment's fields, checking that each
 * id exists and has the expected type, and clears them on unbind. Subclass bindings such as
 * HighRatingFragment_ViewBinding call this constructor first and this unbind last. After unbind
 * the view fields are null, so the fragment must not touch them until views are bound again. A
 * second unbind throws.
 */
package de.evtalor.mobile.android.rating;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.RatingBar;

public class RatingFragment_ViewBinding implements Unbinder {
  private RatingFragment target;

  @UiThread
  public RatingFragment_ViewBinding(RatingFragment target, View source) {
    this.target = target;

    // Each lookup throws, naming the quoted field, if the id is missing or the view has another
    // class.
    target.ratingBar = Utils.findRequiredViewAsType(source, R.id.fragment_rating_bar, "field 'ratingBar'", RatingBar.class);
    target.textTitle = Utils.findRequiredViewAsType(source, R.id.fragment_rating_title, "field 'textTitle'", TextView.class);
    target.textSubtitle = Utils.findRequiredViewAsType(source, R.id.fragment_rating_subtitle, "field 'textSubtitle'", TextView.class);
    target.buttonPositive = Utils.findRequiredViewAsType(source, R.id.fragment_rating_button_positive, "field 'buttonPositive'", TextView.class);
    target.buttonNegative = Utils.findRequiredViewAsType(source, R.id.fragment_rating_button_negative, "field 'buttonNegative'", TextView.class);
    target.loadingView = Utils.findRequiredViewAsType(source, R.id.fragment_rating_loading, "field 'loadingView'", FrameLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.fragment_rating_content, "field 'contentLayout'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local lets the binding drop its own reference first and still null the
    // fragment's fields afterwards.
    RatingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ratingBar = null;
    target.textTitle = null;
    target.textSubtitle = null;
    target.buttonPositive = null;
    target.buttonNegative = null;
    target.loadingView = null;
    target.contentLayout = null;
  }
}
