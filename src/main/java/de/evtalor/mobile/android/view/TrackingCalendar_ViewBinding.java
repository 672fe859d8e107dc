/*
 * Finds each view field of a TrackingCalendar by id in the inflated layout, and wires the two
 * intro roots to their click methods. ButterKnife.bind(this, root) in inflateInto creates it. The
 * required-view lookups throw when an id is missing or the view has the wrong type, so a broken
 * layout fails at bind time rather than later. unbind clears every field and both listeners, and
 * it may run only once.
 */
package de.evtalor.mobile.android.view;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class TrackingCalendar_ViewBinding implements Unbinder {
  private TrackingCalendar target;

  /**
   * The clicked views are kept here because unbind nulls the target's fields before it clears
   * their listeners.
   */
  private View workoutsRootView;

  private View exercisesRootView;

  @UiThread
  public TrackingCalendar_ViewBinding(TrackingCalendar target, View source) {
    this.target = target;

    View view;
    target.daysRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_days, "field 'daysRecyclerView'", RecyclerView.class);
    target.monthTextView = Utils.findRequiredViewAsType(source, R.id.tracking_calendar_month, "field 'monthTextView'", EGymTextView.class);
    target.daysOverlayRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view_days_overlay, "field 'daysOverlayRecyclerView'", TouchThroughRecyclerView.class);
    target.calendarFrame = Utils.findRequiredViewAsType(source, R.id.tracking_calendar_frame, "field 'calendarFrame'", FrameLayout.class);
    target.screenOverlay = Utils.findRequiredViewAsType(source, R.id.tracking_calendar_overlay, "field 'screenOverlay'", FrameLayout.class);
    target.introLinearLayout = Utils.findRequiredViewAsType(source, R.id.tracking_calendar_intro, "field 'introLinearLayout'", LinearLayout.class);
    target.gotoRight = Utils.findRequiredViewAsType(source, R.id.tracking_goto_right, "field 'gotoRight'", FrameLayout.class);
    target.gotoLeft = Utils.findRequiredViewAsType(source, R.id.tracking_goto_left, "field 'gotoLeft'", FrameLayout.class);
    // The description names both the field and the method, so a lookup failure reports both uses
    // of this view.
    view = Utils.findRequiredView(source, R.id.tracking_calendar_intro_workouts_root, "field 'emptyWorkoutRoot' and method 'onWorkoutsEmptyViewClicked'");
    target.emptyWorkoutRoot = Utils.castView(view, R.id.tracking_calendar_intro_workouts_root, "field 'emptyWorkoutRoot'", ViewGroup.class);
    workoutsRootView = view;
    // The debouncing listener ignores further clicks until the main thread posts its reset, so a
    // fast double tap calls the target only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onWorkoutsEmptyViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tracking_calendar_intro_exercises_root, "field 'emptyExercisesRoot' and method 'onExercisesEmptyViewClicked'");
    target.emptyExercisesRoot = Utils.castView(view, R.id.tracking_calendar_intro_exercises_root, "field 'emptyExercisesRoot'", ViewGroup.class);
    exercisesRootView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onExercisesEmptyViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TrackingCalendar target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.daysRecyclerView = null;
    target.monthTextView = null;
    target.daysOverlayRecyclerView = null;
    target.calendarFrame = null;
    target.screenOverlay = null;
    target.introLinearLayout = null;
    target.gotoRight = null;
    target.gotoLeft = null;
    target.emptyWorkoutRoot = null;
    target.emptyExercisesRoot = null;

    // Clearing the listeners stops the views from keeping a reference to the unbound calendar.
    workoutsRootView.setOnClickListener(null);
    workoutsRootView = null;
    exercisesRootView.setOnClickListener(null);
    exercisesRootView = null;
  }
}
