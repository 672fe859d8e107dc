/*
 * Connects the training-days activity's view fields to the views in its layout and wires the
 * continue button to onContinueButtonClicked. The constructor looks up the four views by id; each
 * must exist with the expected type, or the lookup throws. unbind reverses every assignment, so
 * the activity keeps no references to its views.
 */
package de.evtalor.mobile.android.wizard.select_days;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.WizardSelectDaysCircle;

public class WizardSelectTrainingDaysActivity_ViewBinding implements Unbinder {
  private WizardSelectTrainingDaysActivity target;

  /**
   * Kept so that unbind can remove the click listener after the activity's own field has been
   * cleared.
   */
  private View continueButtonView;

  @UiThread
  public WizardSelectTrainingDaysActivity_ViewBinding(final WizardSelectTrainingDaysActivity target,
      View source) {
    this.target = target;

    View view;
    target.daysChooser = Utils.findRequiredViewAsType(source, R.id.wizard_select_days_chooser, "field 'daysChooser'", WizardSelectDaysCircle.class);
    target.bgGoalImage = Utils.findRequiredViewAsType(source, R.id.wizard_select_days_goal_image, "field 'bgGoalImage'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.wizard_select_days_continue_button, "field 'continueButton' and method 'onContinueButtonClicked'");
    target.continueButton = view;
    continueButtonView = view;
    // The debouncing listener ignores a click that comes right after another, so a quick double
    // tap calls onContinueButtonClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onContinueButtonClicked(v);
      }
    });
    target.infoText = Utils.findRequiredView(source, R.id.wizard_select_days_info_text, "field 'infoText'");
  }

  @Override
  @CallSuper
  public void unbind() {
    WizardSelectTrainingDaysActivity target = this.target;
    // A second unbind call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysChooser = null;
    target.bgGoalImage = null;
    target.continueButton = null;
    target.infoText = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
  }
}
