/*
 * Binds a PasswordActivity's views: the constructor looks up each id under rootView, stores the
 * view in the activity's field and hooks the focus and click listeners to the activity's handlers.
 * It keeps its own references to the four views with listeners, so unbind can detach them after
 * clearing the activity's fields. A binding can be unbound at most once; a second call throws.
 */
package de.evtalor.mobile.android.password;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.AcceptTAndCAndDOILayout;
import de.evtalor.mobile.android.view.EGymPasswordEditText;
import de.evtalor.mobile.android.view.EGymTextView;

public class PasswordActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind sees it and throws.
   */
  private PasswordActivity target;

  /**
   * Kept separately because unbind nulls the activity field first, yet still needs the view to
   * remove its listener.
   */
  private View passwordView;

  private View confirmPasswordView;

  private View sendButtonView;

  private View layoutView;

  @UiThread
  public PasswordActivity_ViewBinding(PasswordActivity target, View rootView) {
    this.target = target;

    // A required id missing from the layout fails here with an exception naming the quoted field.
    target.title = Utils.findRequiredViewAsType(rootView, R.id.activity_password_password_title, "field 'title'", EGymTextView.class);
    target.subTitle = Utils.findRequiredViewAsType(rootView, R.id.activity_password_password_subtitle, "field 'subTitle'", EGymTextView.class);
    target.passwordEditTextWrapper = Utils.findRequiredViewAsType(rootView, R.id.activity_password_edit_password_wrapper, "field 'passwordEditTextWrapper'", TextInputLayout.class);
    // Looked up once and used both for the field and for the focus listener, hence the
    // field-and-method description.
    View view = Utils.findRequiredView(rootView, R.id.activity_password_edit_password, "field 'passwordEditText' and method 'onFocusChange'");
    target.passwordEditText = Utils.castView(view, R.id.activity_password_edit_password, "field 'passwordEditText'", EGymPasswordEditText.class);
    passwordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        // Casts the focused view to EditText for onFocusChange; the quoted names only label the
        // failure if the cast fails.
        target.onFocusChange(Utils.castParam(focusedView, "onFocusChange", 0, "onFocusChange", 0, EditText.class), hasFocus);
      }
    });
    view = Utils.findRequiredView(rootView, R.id.activity_password_edit_password_confirm, "field 'confirmPasswordEditText' and method 'onFocusChange'");
    target.confirmPasswordEditText = Utils.castView(view, R.id.activity_password_edit_password_confirm, "field 'confirmPasswordEditText'", EGymPasswordEditText.class);
    confirmPasswordView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View focusedView, boolean hasFocus) {
        target.onFocusChange(Utils.castParam(focusedView, "onFocusChange", 0, "onFocusChange", 0, EditText.class), hasFocus);
      }
    });
    target.confirmPasswordEditTextWrapper = Utils.findRequiredViewAsType(rootView, R.id.activity_password_edit_password_confirm_wrapper, "field 'confirmPasswordEditTextWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(rootView, R.id.activity_password_button_send, "field 'sendButton' and method 'onSetPasswordClick'");
    target.sendButton = Utils.castView(view, R.id.activity_password_button_send, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    // DebouncingOnClickListener ignores clicks that come in right after another click it handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onSetPasswordClick(clickedView);
      }
    });
    target.legalContent = Utils.findRequiredViewAsType(rootView, R.id.activity_password_legal_content, "field 'legalContent'", AcceptTAndCAndDOILayout.class);
    // Optional lookup: a layout without this id leaves emailField null instead of failing.
    target.emailField = Utils.findOptionalViewAsType(rootView, R.id.activity_password_email_field, "field 'emailField'", EGymTextView.class);
    // The main layout gets only a click handler, no field.
    view = Utils.findRequiredView(rootView, R.id.activity_password_layout_main, "method 'onLayoutClick'");
    layoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View clickedView) {
        target.onLayoutClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PasswordActivity target = this.target;
    // target is cleared before anything else, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.title = null;
    target.subTitle = null;
    target.passwordEditTextWrapper = null;
    target.passwordEditText = null;
    target.confirmPasswordEditText = null;
    target.confirmPasswordEditTextWrapper = null;
    target.sendButton = null;
    target.legalContent = null;
    target.emailField = null;

    // Listeners are removed so the views no longer call into the activity.
    passwordView.setOnFocusChangeListener(null);
    passwordView = null;
    confirmPasswordView.setOnFocusChangeListener(null);
    confirmPasswordView = null;
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    layoutView.setOnClickListener(null);
    layoutView = null;
  }
}
