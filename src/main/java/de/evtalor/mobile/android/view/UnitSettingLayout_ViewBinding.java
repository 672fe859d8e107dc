/*
 * Finds the title and value text views by id and assigns them to a UnitSettingLayout, then nulls
 * both on unbind. A missing or mistyped view throws at bind time, and a second unbind throws too.
 */
package de.evtalor.mobile.android.view;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class UnitSettingLayout_ViewBinding implements Unbinder {
  private UnitSettingLayout target;

  @UiThread
  public UnitSettingLayout_ViewBinding(UnitSettingLayout target, View source) {
    this.target = target;

    target.title = Utils.findRequiredViewAsType(source, R.id.unit_setting_title, "field 'title'", EGymTextView.class);
    target.value = Utils.findRequiredViewAsType(source, R.id.unit_setting_value, "field 'value'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UnitSettingLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is cleared before the fields, so any later unbind fails at the check
    // above.
    this.target = null;

    target.title = null;
    target.value = null;
  }
}
