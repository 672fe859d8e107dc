/*
 * Wires the consent dialog's agree button for ButterKnife. The constructor finds the button,
 * failing if the layout lacks it, and forwards debounced clicks to onAgreeButtonClicked. unbind
 * clears the listener and both references so the view no longer holds the dialog.
 */
package de.evtalor.mobile.android.gdpr;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public final class ConsentAgreementDialog_ViewBinding implements Unbinder {
  private ConsentAgreementDialog target;

  private View agreeButton;

  @UiThread
  public ConsentAgreementDialog_ViewBinding(ConsentAgreementDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.consent_agreement_popup_agree_button, "method 'onAgreeButtonClicked'");
    agreeButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onAgreeButtonClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    // target doubles as the bound flag: null means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    agreeButton.setOnClickListener(null);
    agreeButton = null;
  }
}
