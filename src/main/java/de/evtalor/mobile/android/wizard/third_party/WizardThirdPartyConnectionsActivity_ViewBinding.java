/*
 * Binds the activity's view fields to views found by id in a source view and wires the continue
 * button's click to the activity's handler. unbind reverses this by clearing every bound field and
 * the click listener, and it may be called only once per binding.
 */
package de.evtalor.mobile.android.wizard.third_party;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.ThirdPartySwitchLayout;

public class WizardThirdPartyConnectionsActivity_ViewBinding implements Unbinder {
  private WizardThirdPartyConnectionsActivity target;

  /**
   * Kept apart from target.continueButton so unbind can still remove the click listener after the
   * target's fields are nulled.
   */
  private View continueButtonView;

  @UiThread
  public WizardThirdPartyConnectionsActivity_ViewBinding(final WizardThirdPartyConnectionsActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the quoted field when the id is missing from
    // the layout, so the layout and the activity must change together.
    target.bgGoalImage = Utils.findRequiredViewAsType(source, R.id.wizard_thirdparty_goal_image, "field 'bgGoalImage'", ImageView.class);
    target.runkeeperLayout = Utils.findRequiredViewAsType(source, R.id.wizard_thirdparty_runkeeper_holder, "field 'runkeeperLayout'", ThirdPartySwitchLayout.class);
    target.nokiaLayout = Utils.findRequiredViewAsType(source, R.id.wizard_thirdparty_nokia_holder, "field 'nokiaLayout'", ThirdPartySwitchLayout.class);
    target.fitbitLayout = Utils.findRequiredViewAsType(source, R.id.wizard_thirdparty_fitbit_holder, "field 'fitbitLayout'", ThirdPartySwitchLayout.class);
    target.polarLayout = Utils.findRequiredViewAsType(source, R.id.wizard_thirdparty_polar_holder, "field 'polarLayout'", ThirdPartySwitchLayout.class);
    view = Utils.findRequiredView(source, R.id.wizard_thirdparty_continue_button, "field 'continueButton' and method 'onContinueButtonClicked'");
    target.continueButton = view;
    continueButtonView = view;
    // DebouncingOnClickListener drops clicks that follow one another too quickly, so a rapid
    // double tap calls onContinueButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onContinueButtonClicked(clickedView);
      }
    });
    target.infoText = Utils.findRequiredView(source, R.id.wizard_thirdparty_info_text, "field 'infoText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardThirdPartyConnectionsActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bgGoalImage = null;
    target.runkeeperLayout = null;
    target.nokiaLayout = null;
    target.fitbitLayout = null;
    target.polarLayout = null;
    target.continueButton = null;
    target.infoText = null;

    // Removing the listener drops the anonymous listener's reference to the captured target
    // activity.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
