/*
 * ButterKnife binding for BaseExerciseDetailFragment. The constructor looks up each view by id
 * under the given root and stores it in the fragment's package-visible fields. It also wires the
 * check and uncheck buttons to onExerciseDoneButtonClick through debouncing listeners. unbind
 * reverses this by nulling every field and detaching both listeners. It works only once, and a
 * second call throws IllegalStateException. A fragment that reads its views between unbind and the
 * next binding gets null.
 */
package de.evtalor.mobile.android.exercisedetails;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;
import de.evtalor.mobile.android.view.ExerciseDetailItemView;
import de.evtalor.mobile.android.view.ExerciseImageView;

public class BaseExerciseDetailFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being filled; it is set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private BaseExerciseDetailFragment target;

  /**
   * Kept only so unbind can take the click listener off the check button again.
   */
  private View checkButtonClickView;

  private View uncheckButtonClickView;

  @UiThread
  public BaseExerciseDetailFragment_ViewBinding(final BaseExerciseDetailFragment target, View source) {
    this.target = target;

    View view;
    target.exerciseStartImageView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_image_start, "field 'exerciseStartImageView'", ExerciseImageView.class);
    target.exerciseEndImageView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_image_end, "field 'exerciseEndImageView'", ExerciseImageView.class);
    target.logoEGymImageView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_logo_egym, "field 'logoEGymImageView'", ImageView.class);
    target.exerciseNameTextView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_name, "field 'exerciseNameTextView'", EGymTextView.class);
    target.autoTrackedView = Utils.findRequiredView(source, R.id.fragment_exercise_detail_auto_tracked, "field 'autoTrackedView'");
    target.checkmarkView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_checkmark, "field 'checkmarkView'", FrameLayout.class);
    target.checkmarkViewTriangle = Utils.findRequiredView(source, R.id.fragment_exercise_detail_triangle, "field 'checkmarkViewTriangle'");
    target.checkmarkViewTick = Utils.findRequiredView(source, R.id.fragment_exercise_detail_tick, "field 'checkmarkViewTick'");
    target.buttonsView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_buttons, "field 'buttonsView'", FrameLayout.class);
    // Each button is looked up once as a plain View so the same reference can receive the click
    // listener and be cast to EGymTextView for the field. Both buttons route to
    // onExerciseDoneButtonClick with the clicked view.
    view = Utils.findRequiredView(source, R.id.fragment_exercise_detail_button_check, "field 'checkButton' and method 'onExerciseDoneButtonClick'");
    target.checkButton = Utils.castView(view, R.id.fragment_exercise_detail_button_check, "field 'checkButton'", EGymTextView.class);
    checkButtonClickView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs on the
    // main thread, so a fast double tap reaches the fragment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onExerciseDoneButtonClick(p0);
      }
    });
    target.smartStartRoot = Utils.findRequiredViewAsType(source, R.id.exercise_details_smart_track_root, "field 'smartStartRoot'", ViewGroup.class);
    target.egymTrackedLaterText = Utils.findRequiredViewAsType(source, R.id.exercise_details_egym_autotracked, "field 'egymTrackedLaterText'", EGymTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_exercise_detail_button_uncheck, "field 'uncheckButton' and method 'onExerciseDoneButtonClick'");
    target.uncheckButton = Utils.castView(view, R.id.fragment_exercise_detail_button_uncheck, "field 'uncheckButton'", EGymTextView.class);
    uncheckButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View p0) {
        target.onExerciseDoneButtonClick(p0);
      }
    });
    target.autoButton = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_button_auto, "field 'autoButton'", EGymTextView.class);
    target.scrollContent = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_scroll_content, "field 'scrollContent'", LinearLayout.class);
    target.scrollView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_scroll_view, "field 'scrollView'", ScrollView.class);
    // The four stubs are bound as ViewStub objects; nothing here inflates them.
    target.sourceViewStub = Utils.findRequiredViewAsType(source, R.id.stub_source, "field 'sourceViewStub'", ViewStub.class);
    target.roomViewStub = Utils.findRequiredViewAsType(source, R.id.stub_room, "field 'roomViewStub'", ViewStub.class);
    target.deviceSetupViewStub = Utils.findRequiredViewAsType(source, R.id.stub_device_setup, "field 'deviceSetupViewStub'", ViewStub.class);
    target.trainerCommentViewStub = Utils.findRequiredViewAsType(source, R.id.stub_trainer_comment, "field 'trainerCommentViewStub'", ViewStub.class);
    target.descriptionItemView = Utils.findRequiredViewAsType(source, R.id.fragment_exercise_detail_description, "field 'descriptionItemView'", ExerciseDetailItemView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BaseExerciseDetailFragment target = this.target;
    // The cleared target marks a finished unbind, so a second call fails fast instead of nulling
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields are touched so the guard above trips on any later call.
    this.target = null;

    // Dropping every view reference lets the views be collected while the fragment instance lives
    // on.
    target.exerciseStartImageView = null;
    target.exerciseEndImageView = null;
    target.logoEGymImageView = null;
    target.exerciseNameTextView = null;
    target.autoTrackedView = null;
    target.checkmarkView = null;
    target.checkmarkViewTriangle = null;
    target.checkmarkViewTick = null;
    target.buttonsView = null;
    target.checkButton = null;
    target.smartStartRoot = null;
    target.egymTrackedLaterText = null;
    target.uncheckButton = null;
    target.autoButton = null;
    target.scrollContent = null;
    target.scrollView = null;
    target.sourceViewStub = null;
    target.roomViewStub = null;
    target.deviceSetupViewStub = null;
    target.trainerCommentViewStub = null;
    target.descriptionItemView = null;

    // Each anonymous listener holds the target, so leaving it attached would keep the fragment
    // reachable from its views.
    checkButtonClickView.setOnClickListener(null);
    checkButtonClickView = null;
    uncheckButtonClickView.setOnClickListener(null);
    uncheckButtonClickView = null;
  }
}
