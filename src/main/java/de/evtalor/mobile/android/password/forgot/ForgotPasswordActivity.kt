/*
 * Shows the forgot-password screen: an email field, a send button and a success panel. onCreate
 * wires the field's listeners, attaches the presenter, fills its fields from the intent extras and
 * prefills the email if one came in. Each text change validates the address and enables the send
 * button only for a valid one. Sending stores the text in the presenter and subscribes
 * ForgotPasswordObserver to the reset request, keeping the subscription in the presenter's
 * disposables. The view methods further down are called back through presenter.view.
 */
package de.evtalor.mobile.android.password.forgot

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.annotation.StringRes
import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange
import com.f2prateek.dart.Dart
import com.google.android.material.textfield.TextInputLayout
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.BaseToolbarActivity
import de.evtalor.mobile.android.exception.EgymRestException
import de.evtalor.mobile.android.extensions.emailPattern
import de.evtalor.mobile.android.extensions.matchesPattern
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.view.EGymEditText
import de.evtalor.mobile.android.view.EGymTextView
import javax.inject.Inject

class ForgotPasswordActivity : BaseToolbarActivity(), TextWatcher, TextView.OnEditorActionListener,
    ForgotPasswordContract.View {

    @Inject
    lateinit var presenter: ForgotPasswordPresenter

    @BindView(R.id.activity_forgot_pw_edit_mail)
    lateinit var mailEditText: EGymEditText

    @BindView(R.id.activity_forgot_pw_edit_mail_wrapper)
    lateinit var mailEditTextWrapper: TextInputLayout

    @BindView(R.id.activity_forgot_pw_layout_main)
    lateinit var mainLayoutView: View

    @BindView(R.id.activity_forgot_pw_button_send)
    lateinit var sendButton: EGymTextView

    @BindView(R.id.activity_forgot_pw_text_info_headline_success)
    lateinit var successHeadlineTextView: EGymTextView

    @BindView(R.id.activity_forgot_pw_layout_success)
    lateinit var successLayoutView: View

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_forgot_password)

        this.mailEditText.addTextChangedListener(this)
        this.mailEditText.setOnEditorActionListener(this)

        // attachView comes before Dart.inject, and both come before the email check, which reads
        // presenter.email as filled by the injection.
        presenter.attachView(this, savedInstanceState)
        Dart.inject(presenter, intent.extras)

        if (!Utils.isNullOrEmpty(this.presenter.email)) {
            presenter.view.setEmail(this.presenter.email)
            presenter.view.setEmailSelection(this.presenter.email!!.length)
        }

        transparentToolbar = true
    }

    override fun onResume() {
        super.onResume()
        presenter.applicationTracker.trackScreen(TrackerEnums.ScreenName.FORGOT_PASSWORD)
    }

    override fun initViews() {
        // The presenter is injected here; any use of it before this call throws for the
        // uninitialized lateinit.
        EGymApp.applicationComponent.inject(this)
    }

    @OnClick(R.id.activity_forgot_pw_button_send)
    fun onSendButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // The field text is stored first, so the request and the later callbacks use the same
        // address.
        presenter.email = this.mailEditText.text.toString()

        val observer =
            ForgotPasswordObserver(presenter)
        presenter.disposables.add(
            presenter.authRepository.requestPasswordReset(this.presenter.email)
                .subscribeWith(observer)
        )
    }

    @OnClick(R.id.activity_forgot_pw_button_back)
    fun onBackToLoginButtonClick(@Suppress("UNUSED_PARAMETER") view: View) {
        // finish removes this screen, so pressing back on the login screen does not return here.
        startActivity(Henson.with(this).loginIntent().build())
        finish()
    }

    @OnFocusChange(R.id.activity_forgot_pw_edit_mail)
    fun onFocusChange(
        editText: EditText,
        hasFocus: Boolean
    ) {
        // Only losing focus tracks the field, with the action from EventTracker.validateInputField
        // for the typed text.
        if (!hasFocus) {
            val email = editText.text.toString()
            presenter.eventTracker.tracker.trackEvent(
                TrackerEnums.TrackerCategory.FORGOT_PASSWORD_FIELD,
                EventTracker.validateInputField(email)
            )
        }
    }

    override fun setLoading(b: Boolean) {
    }

    override fun hideLoading() {
    }

    /**
     * Only afterTextChanged reacts to input; this callback and onTextChanged exist to complete
     * TextWatcher.
     */
    override fun beforeTextChanged(
        s: CharSequence,
        start: Int,
        count: Int,
        after: Int
    ) {
    }

    override fun onTextChanged(
        s: CharSequence,
        start: Int,
        before: Int,
        count: Int
    ) {
    }

    override fun afterTextChanged(s: Editable) {
        val email = s.toString()

        // An empty field clears the error and disables the button.
        if (Utils.isNullOrEmpty(email)) {
            presenter.view.clearEmailError()
            presenter.view.setSendButtonEnabled(false)
            return
        }

        // A non-empty value either shows the invalid-email error or clears it, and the button's
        // enabled state follows the same result.
        val isValid = email.matchesPattern(emailPattern())
        if (!isValid) {
            presenter.view.showErrorMessage(R.string.general_error_invalid_email)
        } else {
            presenter.view.clearEmailError()
        }
        presenter.view.setSendButtonEnabled(isValid)
    }

    override fun onEditorAction(
        textView: TextView,
        actionId: Int,
        keyEvent: KeyEvent?
    ): Boolean {
        // Done with an enabled button sends, passing the TextView as the View argument of the
        // click handler; any other action, or Done while the button is disabled, returns focus to
        // the field. Returning false leaves the event unconsumed.
        if (actionId == EditorInfo.IME_ACTION_DONE && this.sendButton.isEnabled) {
            this.onSendButtonClick(textView)
        } else {
            this.mailEditText.requestFocus()
        }
        return false
    }

    override fun showSuccessMessage(email: String) {
        this.mainLayoutView.setVisibility(View.GONE)
        this.successLayoutView.setVisibility(View.VISIBLE)
        val text = getString(R.string.login_help_success_subtitle) + " " + email
        this.successHeadlineTextView.setText(text)
    }

    override fun showErrorMessage(@StringRes messageRes: Int) {
        // The error is shown on the TextInputLayout wrapper; clearEmailError sets it back to null
        // to remove it.
        mailEditTextWrapper.error = getString(messageRes)
    }

    override fun clearEmailError() {
        mailEditTextWrapper.error = null
    }

    override fun setSendButtonEnabled(enabled: Boolean) {
        sendButton.isEnabled = enabled
    }

    override fun showError(e: EgymRestException) {
        // The snackbar text comes from the exception, which receives the application context and
        // the connectivity manager to pick its message.
        EGymApp.getSnackbarManager().showSnackbar(
            this, e.getUserActionMessage(
                applicationContext,
                connectivityManager
            )
        )
    }

    override fun setEmail(email: String) {
        this.mailEditText.setText(email)
    }

    override fun setEmailSelection(position: Int) {
        this.mailEditText.setSelection(position)
    }
}
