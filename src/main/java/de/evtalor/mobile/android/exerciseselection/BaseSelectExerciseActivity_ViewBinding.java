/*
 * Binds the activity's five view fields from a source view and sends clicks on the search overlay
 * to onSearchOverlayClick; unbind clears the fields and the click listener again.
 */
package de.evtalor.mobile.android.exerciseselection;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.SelectExerciseBottomBar;

public class BaseSelectExerciseActivity_ViewBinding implements Unbinder {
  private BaseSelectExerciseActivity target;

  private View searchOverlayView;

  @UiThread
  public BaseSelectExerciseActivity_ViewBinding(final BaseSelectExerciseActivity target,
      View source) {
    this.target = target;

    View view;
    // Each required lookup throws IllegalStateException naming the field if the id is missing or
    // the view has the wrong type.
    target.rootLayout = Utils.findRequiredViewAsType(source, R.id.select_exercise_root, "field 'rootLayout'", CoordinatorLayout.class);
    // The overlay view is looked up once and kept in searchOverlayView so unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.select_exercise_overlay, "field 'searchOverlay' and method 'onSearchOverlayClick'");
    target.searchOverlay = Utils.castView(view, R.id.select_exercise_overlay, "field 'searchOverlay'", FrameLayout.class);
    searchOverlayView = view;
    // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onSearchOverlayClick();
      }
    });
    target.searchContainer = Utils.findRequiredViewAsType(source, R.id.select_exercise_search_container, "field 'searchContainer'", FrameLayout.class);
    target.searchRecyclerView = Utils.findRequiredViewAsType(source, R.id.select_exercise_search_recycler_view, "field 'searchRecyclerView'", RecyclerView.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.select_exercise_bottombar, "field 'bottomBar'", SelectExerciseBottomBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseSelectExerciseActivity target = this.target;
    // A second call to unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootLayout = null;
    target.searchOverlay = null;
    target.searchContainer = null;
    target.searchRecyclerView = null;
    target.bottomBar = null;

    // Detaching the listener stops the overlay from calling into the activity after unbinding.
    searchOverlayView.setOnClickListener(null);
    searchOverlayView = null;
  }
}
