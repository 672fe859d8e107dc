/*
 * Connects WizardSelectDaysCircle to its inflated layout. It finds the two text views and the plus
 * and minus buttons by id, assigns the text views into the target's fields and routes button
 * clicks to onPlusClicked and onMinusClicked. unbind undoes this by clearing the fields and
 * listeners, and it may run only once.
 */
package de.evtalor.mobile.android.view;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class WizardSelectDaysCircle_ViewBinding implements Unbinder {
  private WizardSelectDaysCircle target;

  private View minusButton;

  private View plusButton;

  @UiThread
  public WizardSelectDaysCircle_ViewBinding(final WizardSelectDaysCircle target,
      final View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view has another type; the
    // description string names the field in that error.
    target.daysView = Utils.findRequiredViewAsType(source, R.id.view_wizard_days_days_number, "field 'daysView'", TextView.class);
    target.daysStringView = Utils.findRequiredViewAsType(source, R.id.view_wizard_days_days_text, "field 'daysStringView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_wizard_days_plus, "method 'onPlusClicked'");
    plusButton = view;
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a fast double tap
    // counts once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(final View clickedView) {
        target.onPlusClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_wizard_days_minus, "method 'onMinusClicked'");
    minusButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(final View clickedView) {
        target.onMinusClicked(clickedView);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    WizardSelectDaysCircle target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysView = null;
    target.daysStringView = null;

    plusButton.setOnClickListener(null);
    plusButton = null;
    minusButton.setOnClickListener(null);
    minusButton = null;
  }
}
