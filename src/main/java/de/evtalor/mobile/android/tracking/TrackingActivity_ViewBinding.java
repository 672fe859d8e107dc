/*
 * Connects TrackingActivity's layout to its fields after the superclass binding has run. The
 * constructor looks up seven required views by id and writes them into the activity. It also
 * routes clicks on the privacy change button to onPrivacyChangeButtonClicked through a debouncing
 * listener. unbind undoes all of this and may run only once per binding.
 */
package de.evtalor.mobile.android.tracking;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity_ViewBinding;
import de.evtalor.mobile.android.view.TrackingBottomBar;

public class TrackingActivity_ViewBinding extends ActionBarWithDrawerActivity_ViewBinding {
  private TrackingActivity target;

  /**
   * Kept only so unbind can detach the click listener; the activity itself gets no field for this
   * button.
   */
  private View privacyChangeButton;

  @UiThread
  public TrackingActivity_ViewBinding(final TrackingActivity target, View source) {
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent from the layout or the view is of another
    // class, and the quoted text names the field in that error.
    target.rootView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_root, "field 'rootView'", CoordinatorLayout.class);
    target.trainingContentView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_training_container, "field 'trainingContentView'", ViewGroup.class);
    target.exercisesRecyclerView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_training_list_view, "field 'exercisesRecyclerView'", RecyclerView.class);
    target.trainingLoadingView = Utils.findRequiredViewAsType(source, R.id.activity_tracking_loading_view, "field 'trainingLoadingView'", ProgressBar.class);
    target.calendarContainer = Utils.findRequiredViewAsType(source, R.id.activity_tracking_calendar_container, "field 'calendarContainer'", FrameLayout.class);
    target.bottomBar = Utils.findRequiredViewAsType(source, R.id.activity_tracking_bottombar, "field 'bottomBar'", TrackingBottomBar.class);
    target.privacyChangeRoot = Utils.findRequiredViewAsType(source, R.id.activity_tracking_privacy_change_root, "field 'privacyChangeRoot'", ViewGroup.class);
    View view;
    view = Utils.findRequiredView(source, R.id.activity_tracking_data_privacy_change_button, "method 'onPrivacyChangeButtonClicked'");
    privacyChangeButton = view;
    // DebouncingOnClickListener drops taps that arrive before an earlier one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPrivacyChangeButtonClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    TrackingActivity target = this.target;
    // target is cleared before anything else, so a second call fails here instead of nulling the
    // fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rootView = null;
    target.trainingContentView = null;
    target.exercisesRecyclerView = null;
    target.trainingLoadingView = null;
    target.calendarContainer = null;
    target.bottomBar = null;
    target.privacyChangeRoot = null;

    privacyChangeButton.setOnClickListener(null);
    privacyChangeButton = null;

    super.unbind();
  }
}
