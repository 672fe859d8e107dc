/*
 * Binds the two dismiss views of the tutorial screen to its onCloseButtonClick handler and removes
 * that binding again on unbind.
 */
package de.evtalor.mobile.android.level;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class LevelTutorialKeepLevelActivity_ViewBinding implements Unbinder {
  private LevelTutorialKeepLevelActivity target;

  private View closeImageView;
  private View continueButtonView;

  @UiThread
  public LevelTutorialKeepLevelActivity_ViewBinding(final LevelTutorialKeepLevelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the layout lacks the id; the quoted text names the bound method
    // in that error. DebouncingOnClickListener drops clicks that follow right after an accepted
    // one, so a double tap calls the handler once.
    view = Utils.findRequiredView(source, R.id.activity_levels_tutorial_keep_level_close_image, "method 'onCloseButtonClick'");
    closeImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_levels_tutorial_keep_level_continue_button, "method 'onCloseButtonClick'");
    continueButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCloseButtonClick();
      }
    });
  }

  /**
   * Only the first call succeeds: target is cleared first, so a second call throws
   * IllegalStateException. Removing the listeners drops their captured reference to the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    LevelTutorialKeepLevelActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeImageView.setOnClickListener(null);
    closeImageView = null;

    continueButtonView.setOnClickListener(null);
    continueButtonView = null;

  }
}
