/*
 * Connects a LevelInfoActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and wires the next, start and close views to the activity's
 * click handlers. References to the three clickable views are kept so unbind can remove their
 * listeners. unbind clears everything once, and a second call throws.
 */
package de.evtalor.mobile.android.level;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymTextView;

public class LevelInfoActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and set to null by unbind, which uses that null to detect a repeated
   * unbind.
   */
  private LevelInfoActivity target;

  private View nextButtonView;

  private View startButtonView;

  /**
   * The close view has no field on the activity; this reference exists only so unbind can detach
   * its listener.
   */
  private View closeButtonView;

  @UiThread
  public LevelInfoActivity_ViewBinding(final LevelInfoActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type; the quoted
    // text names the field or method in that error.
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_levels_info_viewpager, "field 'viewPager'", ViewPager.class);
    target.tutorialIndicator = Utils.findRequiredViewAsType(source, R.id.activity_levels_info_indicator, "field 'tutorialIndicator'", CirclePageIndicator.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.activity_levels_info_cutout, "field 'backgroundImageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.activity_levels_info_next_button, "field 'nextButton' and method 'onNextButtonClick'");
    target.nextButton = Utils.castView(view, R.id.activity_levels_info_next_button, "field 'nextButton'", EGymTextView.class);
    nextButtonView = view;
    // DebouncingOnClickListener ignores a click that comes too soon after a previous one before
    // forwarding to the handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onNextButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_levels_info_start_button, "field 'startButton' and method 'onStartButtonClick'");
    target.startButton = Utils.castView(view, R.id.activity_levels_info_start_button, "field 'startButton'", EGymTextView.class);
    startButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onStartButtonClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_levels_info_close_image, "method 'onCloseButtonClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clicked) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelInfoActivity target = this.target;
    // Stops a second unbind after the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.tutorialIndicator = null;
    target.backgroundImageView = null;
    target.nextButton = null;
    target.startButton = null;

    // Removing the listeners means the views no longer hold callbacks into the activity once it is
    // unbound.
    nextButtonView.setOnClickListener(null);
    nextButtonView = null;
    startButtonView.setOnClickListener(null);
    startButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
