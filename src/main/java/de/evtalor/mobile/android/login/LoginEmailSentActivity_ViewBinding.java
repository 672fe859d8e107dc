/*
 * Binds LoginEmailSentActivity's email text view and routes clicks on the back button to
 * onBackButtonClick. The back button is kept so that unbind can detach its listener. unbind clears
 * both once and throws on a second call.
 */
package de.evtalor.mobile.android.login;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class LoginEmailSentActivity_ViewBinding implements Unbinder {
  private LoginEmailSentActivity target;

  private View backButtonView;

  @UiThread
  public LoginEmailSentActivity_ViewBinding(LoginEmailSentActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is not in source.
    target.emailTextView = Utils.findRequiredViewAsType(source, R.id.activity_login_mailsent_mail, "field 'emailTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.activity_login_mailsent_button_back, "method 'onBackButtonClick'");
    backButtonView = view;
    // Debounced, so quick repeated taps open the login screen only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(android.view.View view) {
        target.onBackButtonClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginEmailSentActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emailTextView = null;

    backButtonView.setOnClickListener(null);
    backButtonView = null;
  }
}
