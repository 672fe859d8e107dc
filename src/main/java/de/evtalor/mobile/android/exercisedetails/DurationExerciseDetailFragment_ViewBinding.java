/*
 * Binds the duration fragment's layout views to its fields and sends editor actions from the four
 * numeric inputs to the fragment's onTextAction, on top of the base binding for shared views. The
 * constructor calls the base binding first. For each input it then looks up the view by id, casts
 * it to EGymEditText, keeps the raw view in a private field and attaches an editor listener. The
 * label, layout and container views are looked up without listeners. unbind undoes all of this in
 * reverse and can succeed only once per instance.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymTextView;

public class DurationExerciseDetailFragment_ViewBinding extends BaseExerciseDetailFragment_ViewBinding {
  /**
   * Held until unbind; a null value marks the binding as cleared and makes a repeated unbind
   * throw.
   */
  private DurationExerciseDetailFragment target;

  /**
   * Raw references to the four inputs, kept so that unbind can remove their editor listeners after
   * the fragment's own fields are nulled.
   */
  private View durationHoursValueView;

  private View durationMinutesValueView;

  private View durationSecondsValueView;

  private View distanceValueView;

  @UiThread
  public DurationExerciseDetailFragment_ViewBinding(final DurationExerciseDetailFragment target, View source) {
    // The base binding runs first, so the shared views are bound before the duration-specific
    // ones.
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws with this description when the id is missing from the source view,
    // so a layout without any one of these ids fails while binding is being built.
    view = Utils.findRequiredView(source, R.id.fragment_exercise_duration_hours_value, "field 'durationHoursValue' and method 'onTextAction'");
    target.durationHoursValue = Utils.castView(view, R.id.fragment_exercise_duration_hours_value, "field 'durationHoursValue'", EGymEditText.class);
    durationHoursValueView = view;
    ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          // The listener drops the KeyEvent and passes on only the view and action id; the
          // returned boolean tells the platform whether the action was consumed.
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            return target.onTextAction(textView, actionId);
          }
        });
    view = Utils.findRequiredView(source, R.id.fragment_exercise_duration_minutes_value, "field 'durationMinutesValue' and method 'onTextAction'");
    target.durationMinutesValue = Utils.castView(view, R.id.fragment_exercise_duration_minutes_value, "field 'durationMinutesValue'", EGymEditText.class);
    durationMinutesValueView = view;
    ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            return target.onTextAction(textView, actionId);
          }
        });
    view = Utils.findRequiredView(source, R.id.fragment_exercise_duration_seconds_value, "field 'durationSecondsValue' and method 'onTextAction'");
    target.durationSecondsValue = Utils.castView(view, R.id.fragment_exercise_duration_seconds_value, "field 'durationSecondsValue'", EGymEditText.class);
    durationSecondsValueView = view;
    ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            return target.onTextAction(textView, actionId);
          }
        });
    // The distance input is bound and wired just like the three duration inputs, even when the
    // presenter later hides it.
    view = Utils.findRequiredView(source, R.id.fragment_exercise_distance_value, "field 'distanceValue' and method 'onTextAction'");
    target.distanceValue = Utils.castView(view, R.id.fragment_exercise_distance_value, "field 'distanceValue'", EGymEditText.class);
    distanceValueView = view;
    ((TextView) view).setOnEditorActionListener(
        new TextView.OnEditorActionListener() {
          public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
            return target.onTextAction(textView, actionId);
          }
        });
    // These views get no listeners, so findRequiredViewAsType does the lookup and cast in one step
    // and no raw reference is kept.
    target.durationHoursLabel = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_duration_hours_label, "field 'durationHoursLabel'", FrameLayout.class);
    target.durationMinutesLabel = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_duration_minutes_label, "field 'durationMinutesLabel'", FrameLayout.class);
    target.durationSecondsLabel = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_duration_seconds_label, "field 'durationSecondsLabel'", FrameLayout.class);
    target.distanceLabel = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_distance_label, "field 'distanceLabel'", FrameLayout.class);
    target.distanceLabelTextView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_distance_label_text, "field 'distanceLabelTextView'", EGymTextView.class);
    target.durationHoursLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_duration_hours_layout, "field 'durationHoursLayout'", FrameLayout.class);
    target.durationMinutesLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_duration_minutes_layout, "field 'durationMinutesLayout'", FrameLayout.class);
    target.durationSecondsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_duration_seconds_layout, "field 'durationSecondsLayout'", FrameLayout.class);
    target.distanceLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_distance_layout, "field 'distanceLayout'", FrameLayout.class);
    target.labelsLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_labels, "field 'labelsLayout'", LinearLayout.class);
    target.valuesLayout = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_values, "field 'valuesLayout'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    DurationExerciseDetailFragment target = this.target;
    // The target is copied to a local and the field is cleared before any other work, so a second
    // call throws here and never touches the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's fields drops its references to the unbound view hierarchy.
    target.durationHoursValue = null;
    target.durationMinutesValue = null;
    target.durationSecondsValue = null;
    target.distanceValue = null;
    target.durationHoursLabel = null;
    target.durationMinutesLabel = null;
    target.durationSecondsLabel = null;
    target.distanceLabel = null;
    target.distanceLabelTextView = null;
    target.durationHoursLayout = null;
    target.durationMinutesLayout = null;
    target.durationSecondsLayout = null;
    target.distanceLayout = null;
    target.labelsLayout = null;
    target.valuesLayout = null;

    ((TextView) durationHoursValueView).setOnEditorActionListener(null);
    // Each editor listener is removed before its kept view reference is dropped; the anonymous
    // listeners capture the fragment, so leaving them attached would keep it reachable from the
    // views.
    durationHoursValueView = null;
    ((TextView) durationMinutesValueView).setOnEditorActionListener(null);
    durationMinutesValueView = null;
    ((TextView) durationSecondsValueView).setOnEditorActionListener(null);
    durationSecondsValueView = null;
    ((TextView) distanceValueView).setOnEditorActionListener(null);
    distanceValueView = null;

    // The base unbind runs last, after this class has released its own views and listeners.
    super.unbind();
  }
}
