/*
 * Connects a FriendDeleteDetailDialogFragment to its inflated layout with ButterKnife. The
 * constructor looks up each view by id, stores it in the fragment's fields and attaches click
 * listeners that call onDeleteButtonClick and onCloseButtonClick. unbind reverses this: it clears
 * the fragment's view fields and detaches both listeners, and it may be called only once.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymTextView;

public class FriendDeleteDetailDialogFragment_ViewBinding implements Unbinder {
  private FriendDeleteDetailDialogFragment target;

  /**
   * Kept only so unbind can detach the close listener, since the close image has no field on the
   * fragment.
   */
  private View closeButtonView;

  private View deleteButtonView;

  @UiThread
  public FriendDeleteDetailDialogFragment_ViewBinding(final FriendDeleteDetailDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception that names the field if the id is missing from the
    // layout, rather than leaving a null field behind.
    target.friendName = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_friends_delete_close_name, "field 'friendName'", EGymTextView.class);
    // The delete button is both a bound field and a click target, so the view is looked up once,
    // cast for the field and also stored for unbind.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_friends_delete_button, "field 'deleteButton' and method 'onDeleteButtonClick'");
    target.deleteButton = Utils.castView(view, R.id.fragment_dialog_friends_delete_button, "field 'deleteButton'", EGymTextView.class);
    deleteButtonView = view;
    // The debouncing listener drops repeated taps that arrive before the first one has been
    // handled, so a double tap deletes only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onDeleteButtonClick();
      }
    });
    target.friendImage = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_friends_delete_image, "field 'friendImage'", AppCompatImageView.class);
    target.interactionSentLayout = Utils.findRequiredView(source, R.id.fragment_dialog_friends_interaction_sent_holder, "field 'interactionSentLayout'");
    target.interactionSentTextView = Utils.findRequiredViewAsType(source, R.id.fragment_dialog_friends_interaction_sent_text, "field 'interactionSentTextView'", EGymTextView.class);
    // The close image is looked up only to attach its listener and is never assigned to a field on
    // the fragment.
    view = Utils.findRequiredView(source, R.id.fragment_dialog_friends_delete_close_image, "method 'onCloseButtonClick'");
    closeButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onCloseButtonClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FriendDeleteDetailDialogFragment target = this.target;
    // Once target has been cleared, a second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.friendName = null;
    target.deleteButton = null;
    target.friendImage = null;
    target.interactionSentLayout = null;
    target.interactionSentTextView = null;

    // The anonymous listeners hold the fragment, so removing them lets the fragment be released
    // even if the views outlive it.
    deleteButtonView.setOnClickListener(null);
    deleteButtonView = null;
    closeButtonView.setOnClickListener(null);
    closeButtonView = null;
  }
}
