/*
 * Connects a FriendDetailDialogFragment's annotated fields and click handlers to the views of an
 * inflated layout. The constructor looks up each required view by id and casts it to the field's
 * type. It wires the send, revoke and close views to onSendRequestClick, onRevokeButtonClick and
 * onCloseButtonClick through debouncing listeners, and keeps those three views so unbind can
 * detach them. unbind nulls every bound field and listener and may run only once per binding.
 */
package de.evtalor.mobile.android.ranking.friends;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class FriendDetailDialogFragment_ViewBinding implements Unbinder {
  private FriendDetailDialogFragment target;

  private View sendRequestView;

  private View revokeRequestView;

  private View closeView;

  @UiThread
  public FriendDetailDialogFragment_ViewBinding(final FriendDetailDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.friendName = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_friends_accept_close_name, "field 'friendName'", EGymTextView.class);
    // The button is looked up once and serves as both the field and the listener owner. The
    // description string names the field and the method in the error raised when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_friends_accept_button, "field 'sendRequestButton' and method 'onSendRequestClick'");
    target.sendRequestButton = Utils.castView(view, R.id.fragment_dialog_friends_accept_button, "field 'sendRequestButton'", EGymTextView.class);
    sendRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendRequestClick();
      }
    });
    target.friendImage = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_friends_accept_image, "field 'friendImage'", AppCompatImageView.class);
    target.interactionSentLayout = Utils.findRequiredView(source, R.id.fragment_dialog_friends_interaction_sent_holder, "field 'interactionSentLayout'");
    target.interactionSentTextView = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_friends_interaction_sent_text, "field 'interactionSentTextView'", EGymTextView.class);
    view = Utils.findRequiredView(source, R.id.fragment_dialog_friends_revoke_button, "field 'revokeRequestButton' and method 'onRevokeButtonClick'");
    target.revokeRequestButton = Utils.castView(view, R.id.fragment_dialog_friends_revoke_button, "field 'revokeRequestButton'", EGymTextView.class);
    revokeRequestView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRevokeButtonClick();
      }
    });
    // The close image has no field, so closeView is the only reference kept for removing its
    // listener.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_friends_accept_close_image, "method 'onCloseButtonClick'");
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDetailDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a second unbind fail the check above with IllegalStateException.
    this.target = null;

    target.friendName = null;
    target.sendRequestButton = null;
    target.friendImage = null;
    target.interactionSentLayout = null;
    target.interactionSentTextView = null;
    target.revokeRequestButton = null;

    // Each listener captures the target, so removing the listeners stops the views from keeping
    // the fragment reachable.
    sendRequestView.setOnClickListener(null);
    sendRequestView = null;
    revokeRequestView.setOnClickListener(null);
    revokeRequestView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
