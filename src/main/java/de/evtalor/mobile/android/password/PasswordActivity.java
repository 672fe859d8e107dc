/*
 * Drives the set-password screen: onCreate builds the layout, attaches the presenter and loads
 * intent extras into it, and the activity then checks both password fields and sends the new
 * password through the presenter's auth repository. Validation state lives in the presenter's
 * newPasswordError and repeatPasswordError, which ChangeWatcher, onFocusChange and
 * onSetPasswordClick read or reset, and each flag goes with an error text on a TextInputLayout.
 * Subclasses supply the layout, screen name, injection and extra setup through the four abstract
 * methods.
 */
package de.evtalor.mobile.android.password;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.LayoutRes;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnFocusChange;

import com.f2prateek.dart.Dart;
import com.google.android.material.textfield.TextInputLayout;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.UiUtils;
import de.evtalor.mobile.android.util.Utils;
import de.evtalor.mobile.android.view.AcceptTAndCAndDOILayout;
import de.evtalor.mobile.android.view.EGymPasswordEditText;
import de.evtalor.mobile.android.view.EGymProgressDialog;
import de.evtalor.mobile.android.view.EGymTextView;

import icepick.Icepick;

import java.util.Locale;

import javax.inject.Inject;

/**
 * Generic screen for setting a new password, optionally together with
 * accepting the terms and conditions.
 */
public abstract class PasswordActivity
        extends BaseUserActivity
        implements PasswordContract.View, TextView.OnEditorActionListener {

    @BindView(R.id.activity_password_edit_password_wrapper)
    TextInputLayout passwordEditTextWrapper;

    @BindView(R.id.activity_password_edit_password)
    EGymPasswordEditText passwordEditText;

    @BindView(R.id.activity_password_edit_password_confirm)
    EGymPasswordEditText confirmPasswordEditText;

    @BindView(R.id.activity_password_edit_password_confirm_wrapper)
    TextInputLayout confirmPasswordEditTextWrapper;

    /**
     * Used both for its state fields and, through presenter.view, to call back into the view
     * attached in onCreate; it must be injected before onCreate reaches attachView.
     */
    @Inject
    PasswordPresenter presenter;

    @BindView(R.id.activity_password_password_title)
    EGymTextView title;

    @BindView(R.id.activity_password_password_subtitle)
    EGymTextView subTitle;

    @BindView(R.id.activity_password_button_send)
    TextView sendButton;

    @BindView(R.id.activity_password_legal_content)
    AcceptTAndCAndDOILayout legalContent;

    /**
     * Optional: bound only when the layout has this id, so it may be null and setEmail checks it.
     */
    @Nullable
    @BindView(R.id.activity_password_email_field)
    EGymTextView emailField;

    /**
     * Null until onCreate creates it; showProgressDialog skips its work while it is still null.
     */
    private EGymProgressDialog progressDialog;

    /**
     * Set once from createScreenName in onCreate and returned by getTrackedScreenName.
     */
    private TrackerEnums.ScreenName screenName;

    abstract @LayoutRes int getLayoutResId();
    
    abstract TrackerEnums.ScreenName createScreenName();

    abstract void injectDependencies();

    abstract void setupScreen();

    /**
     * Tells a ChangeWatcher which field it watches, so it clears the matching error flag.
     */
    enum PasswordWatcherFieldType {
        PASSWORD,
        CONFIRM_PASSWORD
    }

    class ChangeWatcher implements TextWatcher {

        private PasswordWatcherFieldType fieldType;

        ChangeWatcher(PasswordWatcherFieldType fieldType) {
            this.fieldType = fieldType;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

        /**
         * Runs after every edit of its field. A valid length clears only the watched field's
         * error, and only when one is set; text of invalid length leaves that field's error in
         * place.
         */
        @Override
        public void afterTextChanged(Editable s) {
            String text = s.toString();
            // Any edit clears a previous mismatch error.
            if (presenter.repeatPasswordError == PasswordPresenter.EditTextError.PW_MISMATCH) {
                presenter.repeatPasswordError = PasswordPresenter.EditTextError.NONE;
                presenter.view.clearConfirmPasswordError();
            }
            if (PasswordPresenter.isValidPasswordLength(text)) {
                if (fieldType == PasswordWatcherFieldType.PASSWORD) {
                    if (presenter.newPasswordError != PasswordPresenter.EditTextError.NONE) {
                        presenter.newPasswordError = PasswordPresenter.EditTextError.NONE;
                        presenter.view.clearPasswordError();
                    }
                } else if (fieldType == PasswordWatcherFieldType.CONFIRM_PASSWORD
                        && presenter.repeatPasswordError != PasswordPresenter.EditTextError.NONE) {
                    presenter.repeatPasswordError = PasswordPresenter.EditTextError.NONE;
                    presenter.view.clearConfirmPasswordError();
                }
            }
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) { }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The subclass layout must hold every required id bound by PasswordActivity_ViewBinding.
        setContentView(getLayoutResId());

        progressDialog = new EGymProgressDialog(this);
        // Cancelable, so the user can dismiss the spinner while the request runs.
        progressDialog.setCancelable(true);
        progressDialog.setMessage(getResources().getString(R.string.login_password_do_login));

        // One watcher per field, each tagged so it clears only its own error.
        passwordEditText.addTextChangedListener(new ChangeWatcher(PasswordWatcherFieldType.PASSWORD));
        confirmPasswordEditText.addTextChangedListener(new ChangeWatcher(PasswordWatcherFieldType.CONFIRM_PASSWORD));
        passwordEditText.setOnEditorActionListener(this);
        confirmPasswordEditText.setOnEditorActionListener(this);

        transparentToolbar = true;

        // attachView() must run before presenter.view is used below. Dart then fills
        // logUserOut, additionalInfo and passwordToken from the extras.
        presenter.attachView(this, savedInstanceState);

        Dart.inject(presenter, getIntent().getExtras());
        // A true logUserOut ends the session at once through showTokenLoginError.
        if (presenter.logUserOut) {
            presenter.view.showTokenLoginError();
        }
        // Terms are shown only when additionalInfo says they were not yet accepted. The same flag
        // decides whether the request sets termsAndConditions.
        presenter.showTandC = !presenter.additionalInfo.isTermsAndConditions();
        presenter.view.setEmail(presenter.additionalInfo.getEmail());
        presenter.view.showLegalContent(presenter.showTandC, presenter.additionalInfo.getLocale());

        screenName = createScreenName();

        // Runs after screenName is set, so subclass setup sees the value from
        // getTrackedScreenName.
        setupScreen();

        // Used to feed the screen name into the legal content links.
        legalContent.setParentScreenName(screenName.getScreenName());
    }

    @Override
    public void initViews() {
        injectDependencies();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saves the presenter's annotated state; the bundle comes back to presenter.attachView in
        // the next onCreate.
        Icepick.saveInstanceState(presenter, outState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracks the screen on every resume, not only the first, using the name fixed in onCreate.
        presenter.getApplicationTracker().trackScreen(presenter.view.getTrackedScreenName());
    }

    /**
     * Example: a password and a confirmation that are both too short show two MIN_LENGTH errors
     * and send nothing. Two that are long enough but differ clear the fields and show a mismatch.
     * Two that are equal and long enough send one upsert request with the token from the intent.
     */
    @OnClick(R.id.activity_password_button_send)
    public void onSetPasswordClick(View view) {
        UiUtils.hideSoftKeyboard(this, view);
        String password = passwordEditText.getText().toString();
        String confirmPassword = confirmPasswordEditText.getText().toString();
        boolean hasLengthError = false;
        // Both length checks run, so both fields can show errors from one tap.
        if (!PasswordPresenter.isValidPasswordLength(password)) {
            presenter.newPasswordError = PasswordPresenter.EditTextError.MIN_LENGTH;
            presenter.view.showPasswordTooShort();
            hasLengthError = true;
        }
        if (!PasswordPresenter.isValidPasswordLength(confirmPassword)) {
            presenter.repeatPasswordError = PasswordPresenter.EditTextError.MIN_LENGTH;
            presenter.view.showConfirmPasswordTooShort();
            hasLengthError = true;
        }
        if (!hasLengthError) {
            if (PasswordPresenter.passwordsMatch(password, confirmPassword)) {
                RestMobilePasswordUpsertDTO dto = new RestMobilePasswordUpsertDTO();
                dto.setNewPasswordToken(presenter.passwordToken);
                dto.setNewPassword(password);
                // termsAndConditions is set only when the terms were shown, so a user who already
                // accepted them sends no terms flag.
                if (presenter.showTandC) {
                    dto.setTermsAndConditions(true);
                }
                presenter.view.showProgressDialog(true);
                PasswordUpsertObserver observer = new PasswordUpsertObserver(presenter);
                // The subscription goes into the presenter's disposables. The result is handled by
                // PasswordUpsertObserver.
                presenter.getDisposables().add(presenter.getAuthRepository().setNewPassword(dto).subscribeWith(observer));
                return;
            }
            // Fields are cleared before PW_MISMATCH is set: setText fires the ChangeWatchers,
            // which would otherwise reset the new flag and clear the error shown next.
            presenter.view.clearPasswordFields();
            presenter.repeatPasswordError = PasswordPresenter.EditTextError.PW_MISMATCH;
            presenter.view.showPasswordMismatch();
        }
    }

    @OnClick(R.id.activity_password_layout_main)
    public void onLayoutClick(View view) {
        UiUtils.hideSoftKeyboard(this, view);
    }

    @OnFocusChange({R.id.activity_password_edit_password,
            R.id.activity_password_edit_password_confirm})
    public void onFocusChange(EditText view, boolean focused) {
        // Validates only when focus leaves a field, so typing never triggers it here.
        if (!focused) {
            int viewId = view.getId();
            String text = view.getText().toString();
            if (viewId == passwordEditText.getId()) {
                // The boolean tells validatePassword which field the text came from: true for the
                // new password, false for the confirmation.
                presenter.validatePassword(text, true);
            } else if (viewId == confirmPasswordEditText.getId()) {
                presenter.validatePassword(text, false);
            }
        }
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
        // Only Done on the confirmation field submits; the same action on the first field does
        // nothing here.
        if (textView.getId() == confirmPasswordEditText.getId()
                && actionId == EditorInfo.IME_ACTION_DONE) {
            onSetPasswordClick(textView);
        }
        // Returning false marks the action as not consumed, so the default editor handling still
        // runs.
        return false;
    }

    @Override
    public void showLegalContent(boolean showTandC, Locale locale) {
        legalContent.updateTermsLayout(showTandC, locale);
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void setLoading(boolean loading) {
    }

    @Override
    public void showProgressDialog(boolean loading) {
        // Guards calls that arrive before onCreate has created the dialog.
        if (progressDialog == null) {
            return;
        }
        if (loading) {
            progressDialog.show();
        } else {
            progressDialog.dismiss();
        }
    }

    @Override
    public void showRestError(EgymRestException e) {
        // Falls back to the generic error text when the exception gives no message, so the
        // snackbar never shows an empty string.
        String msg = e.getUserActionMessage(getApplicationContext(), connectivityManager);
        if (Utils.isNullOrEmpty(msg)) {
            msg = getString(R.string.error_default);
        }
        EGymApp.getSnackbarManager().showSnackbar(this, msg);
    }

    @Override
    public TrackerEnums.ScreenName getTrackedScreenName() {
        return screenName;
    }

    @Override
    public void clearPasswordFields() {
        passwordEditText.setText("");
        confirmPasswordEditText.setText("");
    }

    @Override
    public void showTokenLoginError() {
        // Reached from onCreate when logUserOut is set; it only logs the user out.
        performLogout(false);
    }

    @Override
    public void setTitleText(@StringRes int resId) {
        title.setText(resId);
    }

    @Override
    public void setSubTitle(@StringRes int resId) {
        subTitle.setText(resId);
    }

    @Override
    public void navigateAway() {
        Intent intent = Utils.createViewIntent(this, null);
        startActivity(intent);
        // finish removes this screen from the back stack, so Back does not return to the password
        // form.
        finish();
    }

    @Override
    public void openGdprAgreement(GDPRAgreementViewModel viewModel) {
        // The view model travels as an intent extra; this screen stays open below the agreement.
        Intent gdprIntent = Henson.with(this).gdprAgreementMirrorIntent()
                .viewModel(viewModel)
                .build();
        startActivity(gdprIntent);
    }

    @Override
    public void setEmail(String email) {
        if (emailField != null) {
            emailField.setText(email);
        }
    }

    @Override
    public void showPasswordTooShort() {
        // Sets the error on the wrapper, not on the edit text; clearPasswordError removes it with
        // null.
        passwordEditTextWrapper.setError(getString(R.string.general_error_password_minlength));
    }

    @Override
    public void showConfirmPasswordTooShort() {
        confirmPasswordEditTextWrapper.setError(getString(R.string.general_error_password_minlength));
    }

    @Override
    public void showPasswordMismatch() {
        // Shown on the confirmation wrapper only; the next edit in either field clears it through
        // ChangeWatcher.
        confirmPasswordEditTextWrapper.setError(getString(R.string.general_error_password_mismatch));
    }

    @Override
    public void clearPasswordError() {
        passwordEditTextWrapper.setError(null);
    }

    @Override
    public void clearConfirmPasswordError() {
        confirmPasswordEditTextWrapper.setError(null);
    }
}
