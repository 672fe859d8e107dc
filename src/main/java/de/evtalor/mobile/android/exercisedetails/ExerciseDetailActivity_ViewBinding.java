/*
 * Binds ExerciseDetailActivity's exercise pager, root layout and page indicator, and sends touches
 * on the pager and the root to onTouchOutsideOfSetEditTexts. The constructor looks up each view by
 * id and keeps the two touched views so unbind can detach their listeners. unbind clears the
 * activity's fields and listeners and throws if it is called a second time.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.ExerciseDetailPageIndicator;

public class ExerciseDetailActivity_ViewBinding implements Unbinder {
  private ExerciseDetailActivity target;

  private View exercisePagerView;

  private View exerciseViewRootView;

  /**
   * The lint suppression covers touch listeners that never call performClick.
   */
  @SuppressLint({ "ClickableViewAccessibility" })
  @UiThread
  public ExerciseDetailActivity_ViewBinding(final ExerciseDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.exercise_pager, "field 'exerciseViewPager' and method 'onTouchOutsideOfSetEditTexts'");
    target.exerciseViewPager = Utils.castView(view, R.id.exercise_pager, "field 'exerciseViewPager'", ViewPager.class);
    exercisePagerView = view;
    view.setOnTouchListener(
        new View.OnTouchListener() {
          public boolean onTouch(View touchedView, MotionEvent event) {
            // The view passed on is whichever one got the event, pager or root, and the activity's
            // return value decides whether the event is consumed.
            return target.onTouchOutsideOfSetEditTexts(touchedView);
          }
        });
    view = Utils.findRequiredView(source, R.id.exercise_view_root, "field 'activityRootView' and method 'onTouchOutsideOfSetEditTexts'");
    target.activityRootView = Utils.castView(view, R.id.exercise_view_root, "field 'activityRootView'", LinearLayout.class);
    exerciseViewRootView = view;
    view.setOnTouchListener(
        new View.OnTouchListener() {
          public boolean onTouch(View touchedView, MotionEvent event) {
            return target.onTouchOutsideOfSetEditTexts(touchedView);
          }
        });
    target.exerciseDetailPageIndicator = Utils.findRequiredViewAsType(source, R.id.indicator, "field 'exerciseDetailPageIndicator'", ExerciseDetailPageIndicator.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    ExerciseDetailActivity target = this.target;
    // The target is cleared first, so a second unbind throws before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.exerciseViewPager = null;
    target.activityRootView = null;
    target.exerciseDetailPageIndicator = null;

    // Detaching the listeners removes the views' references to the activity, which the anonymous
    // listeners capture.
    exercisePagerView.setOnTouchListener(null);
    exercisePagerView = null;
    exerciseViewRootView.setOnTouchListener(null);
    exerciseViewRootView = null;
  }
}
