/*
 * Looks up the unit dialog's radio group, metric and USC buttons and title in the inflated layout,
 * each cast to its field type, and nulls all four fields on unbind. The auto button has no field;
 * the dialog refers to it only by its id.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymRadioButton;
import de.evtalor.mobile.android.view.EGymTextView;

public class UnitTypeDialogFragment_ViewBinding implements Unbinder {
  private UnitTypeDialogFragment target;

  @UiThread
  public UnitTypeDialogFragment_ViewBinding(UnitTypeDialogFragment target, View source) {
    this.target = target;

    // Each lookup fails when the id is missing from the layout or the view has another type.
    target.unitTypeGroup = Utils.findRequiredViewAsType(source, R.id.dialog_unit_type_group, "field 'unitTypeGroup'", RadioGroup.class);
    target.metricButton = Utils.findRequiredViewAsType(source, R.id.dialog_unit_type_metric, "field 'metricButton'", EGymRadioButton.class);
    target.uscButton = Utils.findRequiredViewAsType(source, R.id.dialog_unit_type_usc, "field 'uscButton'", EGymRadioButton.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.dialog_unit_title, "field 'titleTextView'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitTypeDialogFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.unitTypeGroup = null;
    target.metricButton = null;
    target.uscButton = null;
    target.titleTextView = null;
  }
}
