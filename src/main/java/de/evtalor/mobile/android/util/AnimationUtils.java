package de.evtalor.mobile.android.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;

public class AnimationUtils {
  private AnimationUtils() {
  }

  /**
   * Both fades run for 350 ms at the same time. isClickable only sets the enabled state of the
   * incoming view.
   */
  public static void crossFade(View viewToFadeIn, View viewToFadeOut, boolean isClickable) {
    // Set the content view to 0% opacity but visible, so that it is visible
    viewToFadeIn.setAlpha(0f);
    viewToFadeIn.setVisibility(View.VISIBLE);

    // Always set isClickable
    viewToFadeIn.setEnabled(isClickable);

    // Animate the content view to 100% opacity, and clear any animation
    // listener set on the view.
    viewToFadeIn.animate()
        .alpha(1f)
        .setDuration(350L)
        .setListener(null);

    // Animate the loading view to 0% opacity. After the animation ends,
    // set its visibility to GONE as an optimization step (it won't
    // participate in layout passes, etc.)
    viewToFadeOut.animate()
        .alpha(0f)
        .setDuration(350L)
        .setListener(new AnimatorListenerAdapter() {
          @Override
          public void onAnimationEnd(Animator animation) {
            viewToFadeOut.setVisibility(View.GONE);
            // Alpha is reset after hiding, so a later plain setVisibility(VISIBLE) shows the view
            // opaque rather than invisible.
            viewToFadeOut.setAlpha(1f);
          }
        });
  }

  /**
   * animDelay is the number of milliseconds before the 350 ms fade starts. The view is made
   * visible at once, but its enabled state only changes when the animation starts, after the
   * delay.
   */
  public static void fadeInWithDelay(final View viewToFadeIn, int animDelay,
                                     final boolean isClickable) {
    viewToFadeIn.setVisibility(View.VISIBLE);
    AlphaAnimation animation = new AlphaAnimation(0.0f, 1.0f);
    animation.setDuration(350L);
    animation.setStartOffset(animDelay);
    animation.setAnimationListener(new Animation.AnimationListener() {
      @Override
      public void onAnimationStart(Animation animation) {
        // Always set isClickable on start
        viewToFadeIn.setEnabled(isClickable);
      }

      @Override
      public void onAnimationEnd(Animation animation) {

      }

      @Override
      public void onAnimationRepeat(Animation animation) {

      }
    });
    viewToFadeIn.startAnimation(animation);
  }
}
