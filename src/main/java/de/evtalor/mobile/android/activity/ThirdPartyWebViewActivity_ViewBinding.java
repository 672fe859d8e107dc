/*
 * Binds the web view and the indeterminate progress bar of a ThirdPartyWebViewActivity to its
 * layout views, then clears them again on unbind.
 */
package de.evtalor.mobile.android.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class ThirdPartyWebViewActivity_ViewBinding implements Unbinder {
  private ThirdPartyWebViewActivity target;

  @UiThread
  public ThirdPartyWebViewActivity_ViewBinding(ThirdPartyWebViewActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing from the source view or the view has a
    // different type, so a layout without these views fails at bind time.
    target.mainWebView = Utils.findRequiredViewAsType(source, R.id.activity_web_content, "field 'mainWebView'", WebView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar_indeterminate, "field 'progressBar'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ThirdPartyWebViewActivity target = this.target;
    // Clearing twice throws, because the first unbind already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainWebView = null;
    target.progressBar = null;
  }
}
