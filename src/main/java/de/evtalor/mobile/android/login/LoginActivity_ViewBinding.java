/*
 * Binds LoginActivity's views with Butter Knife. The constructor finds each view by id in the
 * source view, stores the typed ones in the activity's fields, and wires focus and click callbacks
 * to the activity's handler methods. It keeps every view that carries a listener, so that unbind
 * can clear the activity's fields and detach those listeners. unbind works only once; a second
 * call throws.
 */
package de.evtalor.mobile.android.login;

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
import de.evtalor.mobile.android.view.EGymEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses it as the guard against clearing twice.
   */
  private LoginActivity target;

  /**
   * Views with listeners are held here because some have no activity field and the others are
   * nulled on the activity before their listeners are removed.
   */
  private View continueView;

  private View mailView;

  private View layoutMainView;

  private View needHelpView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired lookup throws if the id is missing from source; the quoted text is used
    // only in that error message.
    target.mailEditTextWrapper = Utils.findRequiredViewAsType(source, R.id.activity_login_edit_mail_wrapper, "field 'mailEditTextWrapper'", TextInputLayout.class);
    view = Utils.findRequiredView(source, R.id.activity_login_edit_mail, "field 'mailEditText' and method 'onFocusChange'");
    target.mailEditText = Utils.castView(view, R.id.activity_login_edit_mail, "field 'mailEditText'", EGymEditText.class);
    mailView = view;
    view.setOnFocusChangeListener(new android.view.View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(android.view.View p0, boolean p1) {
        // castParam turns the view into an EditText; p1 is the hasFocus flag from Android's focus
        // callback.
        target.onFocusChange(Utils.castParam(p0, "onFocusChange", 0, "onFocusChange", 0, EditText.class), p1);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_button_continue, "field 'continueTextView' and method 'onContinueClick'");
    target.continueTextView = Utils.castView(view, R.id.activity_login_button_continue, "field 'continueTextView'", TextView.class);
    continueView = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap does not call
    // onContinueClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(android.view.View view) {
        target.onContinueClick(view);
      }
    });
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.loading_view, "field 'progressBar'", ProgressBar.class);
    // The main layout and the help text get no activity field; only their click handlers are
    // bound.
    view = Utils.findRequiredView(source, R.id.activity_login_layout_main, "method 'onLayoutClick'");
    layoutMainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(android.view.View view) {
        target.onLayoutClick(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.activity_login_text_need_help, "method 'onNeedHelpClick'");
    needHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(android.view.View view) {
        target.onNeedHelpClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind fails fast instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mailEditTextWrapper = null;
    target.mailEditText = null;
    target.continueTextView = null;
    target.progressBar = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    mailView.setOnFocusChangeListener(null);
    mailView = null;
    continueView.setOnClickListener(null);
    continueView = null;
    layoutMainView.setOnClickListener(null);
    layoutMainView = null;
    needHelpView.setOnClickListener(null);
    needHelpView = null;
  }
}
