/*
 * Binds the bio-age info screen's views to fields of its activity. It routes the weight field's
 * editor, focus and touch events, and the gender and compute clicks, to the activity's methods.
 * The constructor looks up every view by id. unbind later nulls those fields and detaches each
 * listener, so it must run once, after binding, when the views are no longer used.
 */
package de.evtalor.mobile.android.analysis.bioage;

import android.annotation.SuppressLint;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymTextView;

public class AnalysisBioAgeInfoActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind, so a second unbind finds it null and throws.
   */
  private AnalysisBioAgeInfoActivity target;

  /**
   * The weight, gender and compute views are kept so unbind can remove their listeners after the
   * activity's fields have been nulled.
   */
  private View weightEditView;

  private View genderView;

  private View computeView;

  @SuppressLint("ClickableViewAccessibility")
  @UiThread
  public AnalysisBioAgeInfoActivity_ViewBinding(final AnalysisBioAgeInfoActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the quoted field and methods, when the
    // layout lacks the id. A renamed or removed id therefore fails at bind time instead of leaving
    // a null field.
    target.weightInputLayout = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_info_weight_input, "field 'weightInputLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.analysis_bioage_info_weight_edit, "field 'weightEditText', method 'onWeightInputEdited', method 'onWeightInputFocused', and method 'onWeightInputTouched'");
    target.weightEditText = Utils.castView(view, R.id.analysis_bioage_info_weight_edit, "field 'weightEditText'", EGymEditText.class);
    weightEditView = view;
    ((TextView) view).setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        return target.onWeightInputEdited(textView, actionId, event);
      }
    });
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onWeightInputFocused(focusedView, hasFocus);
      }
    });
    // When onWeightInputTouched returns true the touch is consumed, so the edit text's own touch
    // handling is skipped for that event.
    view.setOnTouchListener(new View.OnTouchListener() {
      @Override
      public boolean onTouch(View touchedView, MotionEvent event) {
        return target.onWeightInputTouched(touchedView);
      }
    });
    target.weightUnitTextView = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_info_weight_unit, "field 'weightUnitTextView'", EGymTextView.class);
    view = Utils.findRequiredView(source, R.id.analysis_bioage_info_gender_edit, "field 'genderTextView' and method 'toggleGender'");
    target.genderTextView = Utils.castView(view, R.id.analysis_bioage_info_gender_edit, "field 'genderTextView'", EGymTextView.class);
    genderView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it after the
    // first one, so a quick double tap toggles gender only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.toggleGender();
      }
    });
    view = Utils.findRequiredView(source, R.id.analysis_bioage_info_compute, "field 'computeBioAgeButton' and method 'onComputeButtonClicked'");
    target.computeBioAgeButton = Utils.castView(view, R.id.analysis_bioage_info_compute, "field 'computeBioAgeButton'", EGymTextView.class);
    computeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onComputeButtonClicked(clickedView);
      }
    });
    target.oldMeasurementsTextView = Utils.findRequiredViewAsType(source, R.id.analysis_bioage_info_oldmeasurements, "field 'oldMeasurementsTextView'", EGymTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnalysisBioAgeInfoActivity target = this.target;
    // Rejects a repeated call; the target is cleared just below, so every later call lands here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.weightInputLayout = null;
    target.weightEditText = null;
    target.weightUnitTextView = null;
    target.genderTextView = null;
    target.computeBioAgeButton = null;
    target.oldMeasurementsTextView = null;

    ((TextView) weightEditView).setOnEditorActionListener(null);
    weightEditView.setOnFocusChangeListener(null);
    weightEditView.setOnTouchListener(null);
    weightEditView = null;
    genderView.setOnClickListener(null);
    genderView = null;
    computeView.setOnClickListener(null);
    computeView = null;
  }
}
