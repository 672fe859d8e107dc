/*
 * Binds ForgotPasswordActivity's views with ButterKnife. The constructor finds each required view
 * in source by id, casts it and stores it on the activity's fields. It also attaches listeners
 * that forward send and back clicks and mail focus changes to the activity's handlers. unbind
 * reverses all of this and may run only once.
 */
package de.evtalor.mobile.android.password.forgot;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymEditText;
import de.evtalor.mobile.android.view.EGymTextView;

public class ForgotPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind and used as the flag that bindings are still active.
   */
  private ForgotPasswordActivity target;

  /**
   * These views are kept only so unbind can detach their listeners; the back button has no field
   * on the activity at all.
   */
  private View sendButtonView;

  private View mailEditTextView;

  private View backButtonView;

  @UiThread
  public ForgotPasswordActivity_ViewBinding(final ForgotPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, and the description string names
    // the field and method in that error.
    view = Utils.findRequiredView(source, R.id.activity_forgot_pw_button_send, "field 'sendButton' and method 'onSendButtonClick'");
    target.sendButton = Utils.castView(view, R.id.activity_forgot_pw_button_send, "field 'sendButton'", EGymTextView.class);
    sendButtonView = view;
    // The debouncing listener ignores repeated clicks until a reset posted to the main thread has
    // run, so a quick double tap calls onSendButtonClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onSendButtonClick(v);
      }
    });
    target.mailEditTextWrapper = Utils.findRequiredViewAsType(source, R.id.activity_forgot_pw_edit_mail_wrapper, "field 'mailEditTextWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_forgot_pw_edit_mail, "field 'mailEditText' and method 'onFocusChange'");
    target.mailEditText = Utils.castView(view, R.id.activity_forgot_pw_edit_mail, "field 'mailEditText'", EGymEditText.class);
    mailEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // castParam casts the view to EditText and throws an error naming onFocusChange if it is
        // some other view type.
        target.onFocusChange(Utils.castParam(v, "onFocusChange", 0, "onFocusChange", 0, EditText.class), hasFocus);
      }
    });
    target.mainLayoutView = Utils.findRequiredView(source, R.id.activity_forgot_pw_layout_main, "field 'mainLayoutView'");
    target.successLayoutView = Utils.findRequiredView(source, R.id.activity_forgot_pw_layout_success, "field 'successLayoutView'");
    target.successHeadlineTextView = Utils.findRequiredViewAsType(source, R.id.activity_forgot_pw_text_info_headline_success, "field 'successHeadlineTextView'", EGymTextView.class);
    // Only a click listener is attached here; no activity field receives this view.
    view = Utils.findRequiredView(source, R.id.activity_forgot_pw_button_back, "method 'onBackToLoginButtonClick'");
    backButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onBackToLoginButtonClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ForgotPasswordActivity target = this.target;
    // A second unbind throws IllegalStateException, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sendButton = null;
    target.mailEditTextWrapper = null;
    target.mailEditText = null;
    target.mainLayoutView = null;
    target.successLayoutView = null;
    target.successHeadlineTextView = null;

    // Listeners are removed so the views stop calling back into the released activity.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    mailEditTextView.setOnFocusChangeListener(null);
    mailEditTextView = null;
    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
