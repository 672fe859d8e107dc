/*
 * Connects the friend-request dialog's views to its fragment. The constructor looks up the
 * recycler view and the close image in the given layout and sends close-image taps to
 * onCloseButtonClick. unbind undoes both steps and may run only once per binding.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

/**
 * Bindings for {@link FriendsRequestsDialogFragment}.
 */
public class FriendsRequestsDialogFragment_ViewBinding implements Unbinder {

  private FriendsRequestsDialogFragment target;

  private View viewCloseImage;

  @UiThread
  public FriendsRequestsDialogFragment_ViewBinding(final FriendsRequestsDialogFragment target, View source) {
    this.target = target;

    View view;
    target.friendRequestsRecyclerView = Utils
        .findRequiredViewAsType(source, R.id.fragment_dialog_friends_requests_recycler_view, "field 'friendRequestsRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.fragment_dialog_friends_requests_close_image, "method 'onCloseButtonClick'");
    viewCloseImage = view;
    // The debouncing listener ignores further taps until the current one is handled, so a quick
    // double tap runs onCloseButtonClick once.
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onCloseButtonClick();
          }
        });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendsRequestsDialogFragment target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind, so a second call
    // throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.friendRequestsRecyclerView = null;

    viewCloseImage.setOnClickListener(null);
    viewCloseImage = null;
  }
}
