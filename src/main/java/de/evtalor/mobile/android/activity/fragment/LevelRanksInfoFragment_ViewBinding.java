/*
 * Connects LevelRanksInfoFragment's five view fields to its inflated layout and sends close-image
 * taps to onCloseButtonClick. The constructor looks up each id and fails if a view is missing or
 * has the wrong type. unbind clears every field and the click listener so the fragment no longer
 * holds the destroyed views, and it may run only once.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

/**
 * Bindings for {@link LevelRanksInfoFragment}.
 */
public class LevelRanksInfoFragment_ViewBinding implements Unbinder {

  private LevelRanksInfoFragment target;

  private View viewCloseImage;

  @UiThread
  public LevelRanksInfoFragment_ViewBinding(final LevelRanksInfoFragment target, View source) {
    this.target = target;

    View view;
    target.fragmentRootView = Utils
        .findRequiredViewAsType(source, R.id.fragment_levels_ranks_root, "field 'fragmentRootView'", LinearLayout.class);
    // The close image is looked up once and serves as both the closeImageView field and the click
    // target.
    view = Utils
        .findRequiredView(source, R.id.fragment_levels_ranks_close_image,
            "field 'closeImageView' and method 'onCloseButtonClick'");
    // castView checks that the same view is an ImageView before it is stored in the field.
    target.closeImageView = Utils
        .castView(view, R.id.fragment_levels_ranks_close_image, "field 'closeImageView'", ImageView.class);
    // The view is also kept here because unbind sets the fragment's field to null before it
    // removes the listener.
    viewCloseImage = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onCloseButtonClick();
          }
        });
    target.titleTextView = Utils
        .findRequiredViewAsType(source, R.id.fragment_levels_ranks_title, "field 'titleTextView'", EGymTextView.class);
    target.headerImageView = Utils
        .findRequiredViewAsType(source, R.id.fragment_levels_ranks_image, "field 'headerImageView'", ImageView.class);
    target.levelsRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.fragment_levels_ranks_recycler_view, "field 'levelsRecyclerView'",
            RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LevelRanksInfoFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.fragmentRootView = null;
    target.closeImageView = null;
    target.titleTextView = null;
    target.headerImageView = null;
    target.levelsRecyclerView = null;

    // The listener is removed through the kept reference, since target.closeImageView was already
    // set to null above.
    viewCloseImage.setOnClickListener(null);
    viewCloseImage = null;
  }
}
