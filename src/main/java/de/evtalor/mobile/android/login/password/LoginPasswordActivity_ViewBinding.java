/*
 * Connects the login-password layout to its activity through Butter Knife. The constructor looks
 * up each required view in the source view by id, stores the typed view in the activity's field
 * and attaches listeners that call the activity's handler methods. The views that carry listeners
 * are also kept here, so unbind can detach them. unbind nulls every activity field it set and may
 * run only once per binding.
 */
package de.evtalor.mobile.android.login.password;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.EGymPasswordEditText;
import de.evtalor.mobile.android.view.EGymTextView;

public class LoginPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind uses null here to detect a second call.
   */
  private LoginPasswordActivity target;

  /**
   * The four views that carry listeners, kept only so unbind can remove those listeners.
   */
  private View loginButtonView;
  private View passwordEditTextView;
  private View layoutMainView;
  private View forgotPasswordView;

  @UiThread
  public LoginPasswordActivity_ViewBinding(LoginPasswordActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from the layout or the view has another
    // type; the quoted text names the field in that error.
    target.mailText = Utils.findRequiredViewAsType(source, R.id.activity_login_password_email, "field 'mailText'", EGymTextView.class);
    View view;
    // One lookup serves both the loginTextView field and the click handler, so the same view is
    // cast and given the listener.
    view = Utils.findRequiredView(source, R.id.activity_login_password_button_login, "field 'loginTextView' and method 'onLoginClick'");
    target.loginTextView = Utils.castView(view, R.id.activity_login_password_button_login, "field 'loginTextView'", TextView.class);
    loginButtonView = view;
    // The Butter Knife debouncing listener drops a click that closely follows another, so a quick
    // double tap on login sends a single onLoginClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onLoginClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_password_edit_password, "field 'passwordEditText' and method 'onFocusChange'");
    target.passwordEditText = Utils.castView(view, R.id.activity_login_password_edit_password, "field 'passwordEditText'", EGymPasswordEditText.class);
    passwordEditTextView = view;
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        // The focus callback receives a plain View; castParam casts it to EditText, as the
        // activity's onFocusChange signature requires.
        target.onFocusChange(Utils.castParam(v, "onFocusChange", 0, "onFocusChange", 0, EditText.class), hasFocus);
      }
    });
    target.passwordEditTextWrapper = Utils.findRequiredViewAsType(source, R.id.activity_login_password_edit_password_wrapper, "field 'passwordEditTextWrapper'", TextInputLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'progressBar'", ProgressBar.class);
    // The main layout is bound only for its click handler, so the activity gets no field for it.
    view = Utils.findRequiredView(source, R.id.activity_login_password_layout_main, "method 'onLayoutClick'");
    layoutMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onLayoutClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_password_text_forgot_pw, "method 'onForgotPasswordClicked'");
    forgotPasswordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(View v) {
        target.onForgotPasswordClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginPasswordActivity target = this.target;
    // A second unbind, or an unbind after a failed one, throws here instead of silently clearing
    // nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailText = null;
    target.loginTextView = null;
    target.passwordEditText = null;
    target.passwordEditTextWrapper = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes that capture the target, so the views no
    // longer reference the activity.
    loginButtonView.setOnClickListener(null);
    loginButtonView = null;
    passwordEditTextView.setOnFocusChangeListener(null);
    passwordEditTextView = null;
    layoutMainView.setOnClickListener(null);
    layoutMainView = null;
    forgotPasswordView.setOnClickListener(null);
    forgotPasswordView = null;
  }
}
