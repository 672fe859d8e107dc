/*
 * Binds the level screen's views from an inflated layout into fields of a LevelActivity, wires
 * three of them to click handlers, and undoes both on unbind. The constructor first lets the
 * drawer base binding do its lookups. It then looks up each required view by id and casts it to
 * the field's type. For the three clickable views it also keeps a reference in this object so
 * their listeners can be removed later. unbind reverses this: it refuses a second call, nulls
 * every field it set on the activity, detaches the three listeners, and finally hands off to the
 * base class unbind.
 */
package de.evtalor.mobile.android.level;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.ActionBarWithDrawerActivity_ViewBinding;
import de.evtalor.mobile.android.level.view.EGymLevelChart;
import de.evtalor.mobile.android.view.EGymTextView;

public class LevelActivity_ViewBinding extends ActionBarWithDrawerActivity_ViewBinding {
  /**
   * The activity whose fields are filled in. Being null afterwards is how unbind tells that the
   * bindings were already cleared.
   */
  private LevelActivity target;

  /**
   * Kept only so unbind can detach the click listener; the image and the title both route taps to
   * onLevelClick.
   */
  private View levelImageView;
  private View levelTitleView;
  private View levelHealthBenefitsView;

  @UiThread
  public LevelActivity_ViewBinding(final LevelActivity target, View source) {
    // The base binding runs first, so the drawer and action bar views the activity inherits are
    // bound before this class adds its own.
    super(target, source);

    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted string names the field in that error message.
    target.currentPointsRoot = Utils.findRequiredViewAsType(source, R.id.levels_currentPoints_root, "field 'currentPointsRoot'", LinearLayout.class);
    target.nextLevelRoot = Utils.findRequiredViewAsType(source, R.id.levels_nextPoints_root, "field 'nextLevelRoot'", LinearLayout.class);
    target.activityRootView = Utils.findRequiredViewAsType(source, R.id.activity_levels_content, "field 'activityRootView'", ScrollView.class);
    target.loadingView = Utils.findRequiredView(source, R.id.activity_levels_loading, "field 'loadingView'");
    target.offlineView = Utils.findRequiredView(source, R.id.activity_levels_offline, "field 'offlineView'");
    target.levelHeaderLinearLayout = Utils.findRequiredViewAsType(source, R.id.levels_title_header, "field 'levelHeaderLinearLayout'", LinearLayout.class);
    View levelImageView;
    // Looked up as a plain View because it is both a field and a click target; the cast follows
    // separately so a type error names just the field.
    levelImageView = Utils.findRequiredView(source, R.id.levels_image, "field 'levelImageView' and method 'onLevelClick'");
    target.levelImageView = Utils.castView(levelImageView, R.id.levels_image, "field 'levelImageView'", ImageView.class);
    this.levelImageView = levelImageView;
    // The debouncing listener filters rapid repeat taps, so a quick double tap does not run
    // onLevelClick twice.
    levelImageView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onLevelClick();
      }
    });

    View levelTitleView;
    // Shares onLevelClick with the image, so tapping either the level title or the level image
    // triggers the same action.
    levelTitleView = Utils.findRequiredView(source, R.id.levels_title, "field 'levelTitleTextView' and method 'onLevelClick'");
    target.levelTitleTextView = Utils.castView(levelTitleView, R.id.levels_title, "field 'levelTitleTextView'", EGymTextView.class);
    this.levelTitleView = levelTitleView;
    levelTitleView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onLevelClick();
      }
    });

    View levelHealthBenefitsView;
    // Taps anywhere in the health benefits block go to onHealthBenefitsClick rather than
    // onLevelClick.
    levelHealthBenefitsView = Utils.findRequiredView(source, R.id.levels_health_benefits, "field 'levelHealthBenefitsRootLayout' and method 'onHealthBenefitsClick'");
    target.levelHealthBenefitsRootLayout = Utils.castView(levelHealthBenefitsView, R.id.levels_health_benefits, "field 'levelHealthBenefitsRootLayout'", FrameLayout.class);
    this.levelHealthBenefitsView = levelHealthBenefitsView;
    levelHealthBenefitsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onHealthBenefitsClick();
      }
    });

    target.levelCollapseIcon = Utils.findRequiredViewAsType(source, R.id.levels_health_benefits_expand_icon, "field 'levelCollapseIcon'", ImageView.class);
    target.levelHealthBenefitsRecyclerView = Utils.findRequiredViewAsType(source, R.id.levels_health_benefits_recycler_view, "field 'levelHealthBenefitsRecyclerView'", RecyclerView.class);
    target.levelInfoFragmentContainer = Utils.findRequiredViewAsType(source, R.id.levels_info_fragment, "field 'levelInfoFragmentContainer'", FrameLayout.class);
    target.levelsProgressHolder = Utils.findRequiredViewAsType(source, R.id.levels_progress_holder, "field 'levelsProgressHolder'", FrameLayout.class);
    target.levelsChart = Utils.findRequiredViewAsType(source, R.id.levels_progress, "field 'levelsChart'", EGymLevelChart.class);
    target.levelsRefreshLayout = Utils.findRequiredViewAsType(source, R.id.activity_levels_refresh, "field 'levelsRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    LevelActivity target = this.target;
    // A second unbind fails fast here instead of working on fields that were already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, any use of these fields on the activity sees null, so activity code must not
    // touch them once unbind has run.
    target.currentPointsRoot = null;
    target.nextLevelRoot = null;
    target.activityRootView = null;
    target.loadingView = null;
    target.offlineView = null;
    target.levelHeaderLinearLayout = null;
    target.levelImageView = null;
    target.levelTitleTextView = null;
    target.levelHealthBenefitsRootLayout = null;
    target.levelCollapseIcon = null;
    target.levelHealthBenefitsRecyclerView = null;
    target.levelInfoFragmentContainer = null;
    target.levelsProgressHolder = null;
    target.levelsChart = null;
    target.levelsRefreshLayout = null;

    // Each listener is removed before the reference is dropped; otherwise the anonymous listener
    // would still reach the activity through the view.
    levelImageView.setOnClickListener(null);
    levelImageView = null;
    levelTitleView.setOnClickListener(null);
    levelTitleView = null;
    levelHealthBenefitsView.setOnClickListener(null);
    levelHealthBenefitsView = null;

    // The base unbind comes last, reversing the order used in the constructor.
    super.unbind();
  }
}
