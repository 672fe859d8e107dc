/*
 * Binds LevelChangeActivity's views from the inflated layout and connects its continue and share
 * buttons to the activity's click methods; unbind undoes both. Unlike the level screen binding, it
 * has no base binding to call. Every lookup is required, so a layout missing any of these ids
 * fails as soon as the binding is created.
 */
package de.evtalor.mobile.android.level;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class LevelChangeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private LevelChangeActivity target;

  /**
   * The two button views are kept only so unbind can remove their listeners.
   */
  private View continueButtonView;
  private View shareButtonView;

  @UiThread
  public LevelChangeActivity_ViewBinding(final LevelChangeActivity target, View source) {
    this.target = target;

    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_root, "field 'activityRootView'", LinearLayout.class);
    target.levelTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_title, "field 'levelTitleTextView'", EGymTextView.class);
    target.levelSubTitleTextView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_subtitle, "field 'levelSubTitleTextView'", EGymTextView.class);
    target.levelPreviousImageView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_previous_image, "field 'levelPreviousImageView'", ImageView.class);
    target.levelNextImageView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_next_image, "field 'levelNextImageView'", ImageView.class);
    target.checkmarkImageView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_checkmark_image, "field 'checkmarkImageView'", ImageView.class);
    target.levelImageView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_image, "field 'levelImageView'", ImageView.class);
    target.levelTextView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_level_text, "field 'levelTextView'", EGymTextView.class);
    View continueButtonView;
    // The continue button is both a field and a click target; it is looked up as a View and then
    // cast for the field.
    continueButtonView = Utils.findRequiredView(source, R.id.activity_levels_change_button, "field 'levelContinueButton' and method 'onContinueButtonClick'");
    target.levelContinueButton = Utils.castView(continueButtonView, R.id.activity_levels_change_button, "field 'levelContinueButton'", EGymTextView.class);
    this.continueButtonView = continueButtonView;
    continueButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onContinueButtonClick();
      }
    });

    // The two timeout texts are bound here and toggled together by setTimeState.
    target.timeFinishedTextView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_time_finished_text, "field 'timeFinishedTextView'", EGymTextView.class);
    target.timeResetTextView = Utils.findRequiredViewAsType(source, R.id.activity_levels_change_reset_text, "field 'timeResetTextView'", EGymTextView.class);
    View shareButtonView;
    // The share button has no field on the activity; only its click is bound, so this object holds
    // the only reference to it.
    shareButtonView = Utils.findRequiredView(source, R.id.activity_levels_share_button, "method 'onShareButtonClick'");
    this.shareButtonView = shareButtonView;
    // Debounced like the continue button, so rapid taps do not start sharing twice.
    shareButtonView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onShareButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelChangeActivity target = this.target;
    // A second unbind throws instead of touching already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.activityRootView = null;
    target.levelTitleTextView = null;
    target.levelSubTitleTextView = null;
    target.levelPreviousImageView = null;
    target.levelNextImageView = null;
    target.checkmarkImageView = null;
    target.levelImageView = null;
    target.levelTextView = null;
    target.levelContinueButton = null;
    target.timeFinishedTextView = null;
    target.timeResetTextView = null;

    // The listeners are removed so the views no longer lead back to the activity through them.
    continueButtonView.setOnClickListener(null);
    continueButtonView = null;
    shareButtonView.setOnClickListener(null);
    shareButtonView = null;
  }
}
