/*
 * Connects the notice dialog's five view fields to its layout and sends taps on the yes and no
 * views to onButtonYesClick and onButtonNoClick. The constructor throws if an id is missing or its
 * view has the wrong type. unbind sets each field to null and removes both click listeners, and it
 * can run only once.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.view.AcceptTAndCAndDOILayout;

/**
 * Bindings for {@link de.evtalor.mobile.android.activity.fragment.NoticeDialogFragment}.
 */
public class NoticeDialogFragment_ViewBinding implements Unbinder {

  private NoticeDialogFragment target;

  private View viewButtonYes;

  private View viewButtonNo;

  @UiThread
  public NoticeDialogFragment_ViewBinding(final NoticeDialogFragment target, View source) {
    this.target = target;

    View view;
    target.textDescription = Utils
        .findRequiredViewAsType(source, R.id.fragment_dialog_terms_and_conditions_text_description,
            "field 'textDescription'", TextView.class);
    target.textEmailAddress = Utils
        .findRequiredViewAsType(source, R.id.fragment_dialog_terms_and_conditions_text_email_address,
            "field 'textEmailAddress'", TextView.class);
    // The yes view is found once; castView then checks that it is a TextView for the field, and
    // the same object receives the listener.
    view = Utils
        .findRequiredView(source, R.id.fragment_dialog_terms_and_conditions_button_yes,
            "field 'buttonYes' and method 'onButtonYesClick'");
    target.buttonYes = Utils.castView(view, R.id.fragment_dialog_terms_and_conditions_button_yes,
        "field 'buttonYes'", TextView.class);
    // It is kept apart from target.buttonYes because unbind sets the fragment's field to null
    // before it removes the listener.
    viewButtonYes = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onButtonYesClick();
          }
        });
    // The local variable is reused for the no button; viewButtonYes already holds the yes view.
    view = Utils
        .findRequiredView(source, R.id.fragment_dialog_terms_and_conditions_button_no,
            "field 'buttonNo' and method 'onButtonNoClick'");
    target.buttonNo = Utils
        .castView(view, R.id.fragment_dialog_terms_and_conditions_button_no, "field 'buttonNo'", TextView.class);
    viewButtonNo = view;
    view.setOnClickListener(
        new DebouncingOnClickListener() {
          @Override
          public void doClick(View v) {
            target.onButtonNoClick();
          }
        });
    target.tAndCLayout = Utils
        .findRequiredViewAsType(source, R.id.fragment_dialog_terms_and_conditions_tandc_layout, "field 'tAndCLayout'",
            AcceptTAndCAndDOILayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NoticeDialogFragment target = this.target;
    // target doubles as the bound flag: it is null only after an earlier unbind, so a repeat call
    // fails here.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.textDescription = null;
    target.textEmailAddress = null;
    target.buttonYes = null;
    target.buttonNo = null;
    target.tAndCLayout = null;

    // Listeners are removed through the kept references, because the fragment's button fields were
    // set to null above.
    viewButtonYes.setOnClickListener(null);
    viewButtonYes = null;
    viewButtonNo.setOnClickListener(null);
    viewButtonNo = null;
  }
}
