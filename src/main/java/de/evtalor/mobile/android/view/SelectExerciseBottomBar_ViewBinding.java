/*
 * ButterKnife binding for SelectExerciseBottomBar. The constructor looks up the recycler view, the
 * button text and the add button in the inflated source, casts them to their field types, and
 * sends clicks on the add button to onAddButtonClick. unbind clears those fields and the click
 * listener; a second unbind throws.
 */
package de.evtalor.mobile.android.view;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class SelectExerciseBottomBar_ViewBinding implements Unbinder {
  private SelectExerciseBottomBar bar;

  private View addButtonView;

  @UiThread
  public SelectExerciseBottomBar_ViewBinding(SelectExerciseBottomBar bar, View source) {
    this.bar = bar;

    bar.recyclerView = Utils
        .findRequiredViewAsType(source, R.id.select_exercise_bottom_bar_recycler_view,
            "field 'recyclerView'", RecyclerView.class);
    bar.addButtonText = Utils
        .findRequiredViewAsType(source, R.id.select_exercise_bottom_bar_add_button_text, "field 'addButtonText'",
            EGymTextView.class);
    View view = Utils
        .findRequiredView(source, R.id.select_exercise_bottom_bar_add_button,
            "field 'addButton' and method 'onAddButtonClick'");
    bar.addButton = Utils.castView(view,
        R.id.select_exercise_bottom_bar_add_button, "field 'addButton'",
        FrameLayout.class);
    // The button view is kept so unbind can still remove its click listener after the bar's field
    // is nulled.
    this.addButtonView = view;
    // ButterKnife's debouncing listener drops clicks that follow too closely on one already being
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        bar.onAddButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectExerciseBottomBar bar = this.bar;
    if (bar == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // Nulled first so that a second unbind reaches the check above and throws.
    this.bar = null;

    bar.recyclerView = null;
    bar.addButtonText = null;
    bar.addButton = null;

    addButtonView.setOnClickListener(null);
    addButtonView = null;

  }
}
