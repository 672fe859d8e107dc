/*
 * Connects a TemplateEditActivity to views found under a root view. The constructor looks up each
 * required view, stores it in the activity's fields and attaches listeners that forward editor
 * actions, focus changes and clicks to the activity's handler methods. unbind undoes this by
 * clearing the fields and detaching the listeners, and it may run only once.
 */
package de.evtalor.mobile.android.template_edit;

import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymTextView;

public class TemplateEditActivity_ViewBinding implements Unbinder {
  private TemplateEditActivity target;

  /**
   * Kept only so unbind can detach the editor-action and focus listeners from the same view.
   */
  private View templateEditView;

  private View addExercisesButton;

  @UiThread
  public TemplateEditActivity_ViewBinding(final TemplateEditActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or, for the typed lookups, if the view has
    // the wrong class, so a layout change surfaces when binding runs.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.exercisesCountTextView = Utils.findRequiredViewAsType(source, R.id.template_edit_workout_num_exercises, "field 'exercisesCountTextView'", EGymTextView.class);
    // A single lookup serves the field and both listeners. The description string names all three
    // so a failure message lists every binding that needed this view.
    view = Utils.findRequiredView(source, R.id.template_edit_workout_edit, "field 'templateEditText', method 'onEditorAction', and method 'onFocusChange'");
    target.templateEditText = Utils.castView(view, R.id.template_edit_workout_edit, "field 'templateEditText'", EGymEditText.class);
    templateEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {
        // The returned boolean is the activity's answer to whether it consumed the action, and it
        // is passed straight back to TextView.
        return target.onEditorAction(Utils.castParam(p0, "onEditorAction", 0, "onEditorAction", 0, EditText.class), p1, p2);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    target.templateTypeTextView = Utils.findRequiredViewAsType(source, R.id.template_edit_workout_type, "field 'templateTypeTextView'", EGymTextView.class);
    target.addExercisesRoot = Utils.findRequiredView(source, R.id.template_edit_button_root, "field 'addExercisesRoot'");
    view = Utils.findRequiredView(source, R.id.template_edit_button_add_exercises, "method 'onAddExercisesButtonClicked'");
    addExercisesButton = view;
    // DebouncingOnClickListener lets the first of several rapid clicks reach doClick and ignores
    // the rest for a short interval, so the handler does not fire twice from a double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onAddExercisesButtonClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TemplateEditActivity target = this.target;
    // The cleared target marks a finished unbind, so a second call throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.exercisesCountTextView = null;
    target.templateEditText = null;
    target.templateTypeTextView = null;
    target.addExercisesRoot = null;

    ((TextView) templateEditView).setOnEditorActionListener(null);
    templateEditView.setOnFocusChangeListener(null);
    templateEditView = null;

    addExercisesButton.setOnClickListener(null);
    addExercisesButton = null;
  }
}
