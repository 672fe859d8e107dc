/*
 * Presents a dialog showing an email address and a terms layout, and reports the user's choice to
 * the hosting activity through NoticeDialogListener. newInstance stores the email and locale in
 * the arguments, onCreate injects the tracker and reads them back, and onCreateView fills in the
 * views. onAttach requires the host to implement the listener, and the reference is held until
 * onDetach. Yes notifies the host and then dismisses, No dismisses and then notifies, and
 * cancelling the dialog finishes the host activity.
 */
package de.evtalor.mobile.android.activity.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.view.AcceptTAndCAndDOILayout;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Dialog in which the user accepts or declines the terms and conditions.
 * Cancelling it finishes the hosting activity.
 */
public class NoticeDialogFragment extends BaseEgymDialogFragment {

  @BindView(R.id.fragment_dialog_terms_and_conditions_text_description)
  TextView textDescription;

  @BindView(R.id.fragment_dialog_terms_and_conditions_text_email_address)
  TextView textEmailAddress;

  @BindView(R.id.fragment_dialog_terms_and_conditions_button_yes)
  TextView buttonYes;

  @BindView(R.id.fragment_dialog_terms_and_conditions_button_no)
  TextView buttonNo;

  @BindView(R.id.fragment_dialog_terms_and_conditions_tandc_layout)
  AcceptTAndCAndDOILayout tAndCLayout;

  @Inject
  ApplicationTracker tracker;

  private NoticeDialogListener listener;

  private String email;
  private Locale locale;

  /**
   * Entry point for creating a new NoticeDialogFragment.
   *
   * @return An instance of NoticeDialogFragment.
   */
  public static NoticeDialogFragment newInstance(String email, Locale locale) {
    NoticeDialogFragment fragment = new NoticeDialogFragment();
    Bundle arguments = new Bundle();
    arguments.putString("email", email);
    // Locale is Serializable, so it can travel in the bundle; onCreate casts it back.
    arguments.putSerializable("locale", locale);
    fragment.setArguments(arguments);
    return fragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    EGymApp.getApplicationComponent().inject(this);
    email = getArguments().getString("email");
    locale = (Locale) getArguments().getSerializable("locale");
  }

  @Nullable
  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
                           Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_dialog_terms_and_conditions, container, false);
    // The bound fields are used on the next lines, so bindViews has to run first.
    bindViews(view);
    textEmailAddress.setText(email);
    tAndCLayout.updateTermsLayout(true, locale);
    tAndCLayout.setParentScreenName(TrackerEnums.ScreenName.NOTICE_TERMS_CONDITIONS
        .getScreenName());
    // Taps outside the dialog no longer cancel it, so a stray tap cannot reach onCancel and finish
    // the activity.
    getDialog().setCanceledOnTouchOutside(false);
    return view;
  }

  @Override
  public void onAttach(Context context) {
    super.onAttach(context);

    // Checking the host here raises the error at attach time, before any button can use listener.
    if (context instanceof NoticeDialogListener) {
      listener = (NoticeDialogListener) context;
    } else {
      throw new ClassCastException(
          context.toString() + " must implement NoticeDialogFragment.NoticeDialogListener");
    }
  }

  @Override
  public void onActivityCreated(Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);
    tracker.trackScreen(TrackerEnums.ScreenName.NOTICE_TERMS_CONDITIONS);
  }

  @OnClick(R.id.fragment_dialog_terms_and_conditions_button_no)
  public void onButtonNoClick() {
    // The dialog is dismissed before the host is told of the decline, which is the reverse of the
    // order used for Yes.
    dismiss();
    listener.onNoticeDeclined();
  }

  @OnClick(R.id.fragment_dialog_terms_and_conditions_button_yes)
  public void onButtonYesClick() {
    listener.onNoticeAccepted();
    dismiss();
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    // Cancelling does not call onNoticeDeclined; it closes the whole host activity.
    getActivity().finish();
  }

  @Override
  public void onDetach() {
    super.onDetach();
    // Cleared so the fragment keeps no reference to the activity it has left.
    listener = null;
  }

  public interface NoticeDialogListener {

    void onNoticeDeclined();

    void onNoticeAccepted();
  }
}
