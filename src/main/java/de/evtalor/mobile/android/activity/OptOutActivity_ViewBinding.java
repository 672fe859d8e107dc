/*
 * Connects an OptOutActivity to its layout. The constructor looks up five views by id in the given
 * root, stores them in the activity's fields and wires three of them to click handlers, while
 * unbind reverses all of it. The three clickable views are also kept here, because unbind still
 * needs them to detach their listeners after the activity's fields are cleared.
 */
package de.evtalor.mobile.android.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class OptOutActivity_ViewBinding implements Unbinder {
  private OptOutActivity target;

  private View linkView;

  private View checkBoxView;

  private View websiteView;

  @UiThread
  public OptOutActivity_ViewBinding(final OptOutActivity target, View source) {
    this.target = target;

    View linkView;
    // The message names both the field and the method, so a missing or wrongly typed view reports
    // what needed it. findRequiredView throws if the id is absent from source.
    linkView = Utils.findRequiredView(source, R.id.opt_out_weblink, "field 'optOutLinkTextView' and method 'openDataProtectionStatement'");
    target.optOutLinkTextView = Utils.castView(linkView, R.id.opt_out_weblink, "field 'optOutLinkTextView'", TextView.class);
    this.linkView = linkView;
    // DebouncingOnClickListener drops repeated clicks that arrive in quick succession, so a double
    // tap calls the handler once.
    linkView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(
          View p0) {
        target.openDataProtectionStatement();
      }
    });
    View checkBoxView;
    checkBoxView = Utils.findRequiredView(source, R.id.checkbox_opt_out, "field 'optOutCheckBox' and method 'toggleOptOutCheckbox'");
    target.optOutCheckBox = Utils.castView(checkBoxView, R.id.checkbox_opt_out, "field 'optOutCheckBox'", CheckBox.class);
    this.checkBoxView = checkBoxView;
    checkBoxView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(
          View p0) {
        target.toggleOptOutCheckbox();
      }
    });
    View websiteView;
    websiteView = Utils.findRequiredView(source, R.id.text_view_website, "field 'websiteTextView' and method 'openEGymWebsite'");
    target.websiteTextView = Utils.castView(websiteView, R.id.text_view_website, "field 'websiteTextView'", TextView.class);
    this.websiteView = websiteView;
    websiteView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public final void doClick(
          View p0) {
        target.openEGymWebsite();
      }
    });
    // These two labels have no click handler, so only the view itself is kept, on the activity.
    target.appVersionInformationTextView = Utils.findRequiredViewAsType(source, R.id.information_version, "field 'appVersionInformationTextView'", TextView.class);
    target.copyrightTextView = Utils.findRequiredViewAsType(source, R.id.information_copyright, "field 'copyrightTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OptOutActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.optOutLinkTextView = null;
    target.optOutCheckBox = null;
    target.websiteTextView = null;
    target.appVersionInformationTextView = null;
    target.copyrightTextView = null;

    linkView.setOnClickListener(null);
    linkView = null;
    checkBoxView.setOnClickListener(null);
    checkBoxView = null;
    websiteView.setOnClickListener(null);
    websiteView = null;
  }
}
