/*
 * Binds IntroActivity's four view fields to views found by ID in a source view, and clears them
 * again on unbind. findRequiredViewAsType throws when a view is missing or has another type, so
 * the layout must contain all four IDs.
 */
package de.evtalor.mobile.android.intro;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.CirclePageIndicator;
import de.evtalor.mobile.android.view.EGymLongPressableTextView;

public class IntroActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, marking whether the bindings are live.
   */
  private IntroActivity target;

  @UiThread
  public IntroActivity_ViewBinding(IntroActivity target, View source) {
    this.target = target;

    target.viewPager = Utils.findRequiredViewAsType(source, R.id.activity_intro_viewpager, "field 'viewPager'", ViewPager.class);
    target.introIndicator = Utils.findRequiredViewAsType(source, R.id.activity_intro_indicator, "field 'introIndicator'", CirclePageIndicator.class);
    target.backgroundImageView = Utils.findRequiredViewAsType(source, R.id.activity_intro_background, "field 'backgroundImageView'", ImageView.class);
    target.goToLoginButton = Utils.findRequiredViewAsType(source, R.id.activity_intro_button, "field 'goToLoginButton'", EGymLongPressableTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IntroActivity target = this.target;
    // A second unbind throws, since the target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to its views.
    target.viewPager = null;
    target.introIndicator = null;
    target.backgroundImageView = null;
    target.goToLoginButton = null;
  }
}
