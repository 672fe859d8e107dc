/*
 * Binds a WebViewActivity's mainWebView to its layout view by id, and nulls the field and the
 * target on unbind.
 */
package de.evtalor.mobile.android.activity;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target, View source) {
    this.target = target;

    // Fails at bind time if the layout has no such id or that view is not a WebView.
    target.mainWebView = Utils.findRequiredViewAsType(source, R.id.activity_web_content, "field 'mainWebView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainWebView = null;
  }
}
