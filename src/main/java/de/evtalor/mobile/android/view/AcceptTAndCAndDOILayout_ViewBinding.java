/*
 * Butter Knife binding for AcceptTAndCAndDOILayout. The constructor finds the legal content layout
 * and the terms text view in the source view and assigns them to the target's fields. It then
 * wires the terms and privacy policy views to the target's click handlers. It keeps its own
 * references to those two views so that unbind can clear their listeners along with the target's
 * fields.
 */
package de.evtalor.mobile.android.view;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;

public class AcceptTAndCAndDOILayout_ViewBinding implements Unbinder {
	private AcceptTAndCAndDOILayout target;

	private View termsAndConditionsView;
	private View privacyPolicyView;

	@UiThread
	public AcceptTAndCAndDOILayout_ViewBinding(final AcceptTAndCAndDOILayout target, View source) {
		this.target = target;

		View view;
		target.legalLayout = Utils.findRequiredViewAsType(source, R.id.legal_content, "field 'legalLayout'", LinearLayout.class);
		// One lookup serves both the tAndCLayout field and the terms click listener.
		view = Utils.findRequiredView(source, R.id.terms_and_conditions_text, "field 'tAndCLayout' and method 'onTermsAndConditionsClick'");
		target.tAndCLayout = Utils.castView(view, R.id.terms_and_conditions_text, "field 'tAndCLayout'", TextView.class);

		termsAndConditionsView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View clicked) {
				target.onTermsAndConditionsClick();
			}
		});
		view = Utils.findRequiredView(source, R.id.privacy_policy_text, "method 'onPrivacyPolicyClick'");
		privacyPolicyView = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public final void doClick(View clicked) {
				target.onPrivacyPolicyClick();
			}
		});
	}

	@Override
	@CallSuper
	public void unbind() {
		AcceptTAndCAndDOILayout target = this.target;
		// A second unbind finds target already null and throws.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.legalLayout = null;
		target.tAndCLayout = null;

		termsAndConditionsView.setOnClickListener(null);
		termsAndConditionsView = null;
		privacyPolicyView.setOnClickListener(null);
		privacyPolicyView = null;
	}
}
