/*
 * The login password screen acts as a passive view: clicks, edits, focus changes and IME actions
 * are forwarded to the injected LoginPasswordPresenter. The presenter calls back through
 * LoginPasswordContract.View to show the email, toggle the login button and progress bar, show
 * errors and open other screens. In onCreate, the presenter is attached with the saved state and
 * then receives the intent extras through Dart before it is asked to show the email. Icepick
 * stores the presenter's state when the activity saves its state, and the presenter is detached
 * before the activity is destroyed.
 */
package de.evtalor.mobile.android.login.password

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView

import butterknife.BindView
import butterknife.OnClick
import butterknife.OnFocusChange

import com.f2prateek.dart.Dart
import com.google.android.material.textfield.TextInputLayout

import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.BaseToolbarActivity
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel
import de.evtalor.mobile.android.util.UiUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.view.EGymPasswordEditText
import de.evtalor.mobile.android.view.EGymTextView

import icepick.Icepick

import javax.inject.Inject

class LoginPasswordActivity : BaseToolbarActivity(), TextWatcher, TextView.OnEditorActionListener, LoginPasswordContract.View {

    @BindView(R.id.activity_login_password_email)
    lateinit var mailText: EGymTextView

    @BindView(R.id.activity_login_password_button_login)
    lateinit var loginTextView: TextView

    @BindView(R.id.activity_login_password_edit_password)
    lateinit var passwordEditText: EGymPasswordEditText

    @BindView(R.id.activity_login_password_edit_password_wrapper)
    lateinit var passwordEditTextWrapper: TextInputLayout

    @BindView(R.id.loading_view)
    lateinit var progressBar: ProgressBar

    /**
     * Set only by the inject call in initViews; reading it before that injection has run throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var presenter: LoginPasswordPresenter

    override fun initViews() {
        EGymApp.applicationComponent.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login_password)
        passwordEditText.addTextChangedListener(this)
        passwordEditText.setOnEditorActionListener(this)
        presenter.attachView(this, savedInstanceState)
        // Fills the presenter from the extras written by the intent builder. It runs before
        // showEmail so the presenter already holds the email it is asked to display.
        Dart.inject(presenter, intent.extras)
        presenter.showEmail()
        transparentToolbar = true
    }

    override fun onResume() {
        super.onResume()
        presenter.trackScreen()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The bundle written here comes back as savedInstanceState and is handed to attachView
        // when the activity is recreated.
        Icepick.saveInstanceState(presenter, outState)
    }

    override fun onDestroy() {
        // The presenter is detached before the base class tears down, so it stops referencing this
        // view.
        presenter.detach()
        super.onDestroy()
    }

    public override fun onBackPressed() {
        presenter.trackBack()
        super.onBackPressed()
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @OnClick(R.id.activity_login_password_button_login)
    fun onLoginClick(loginButton: View) {
        UiUtils.hideSoftKeyboard(this, loginButton)
        // Sends the field's current text as a plain String; the presenter decides what a login
        // attempt does.
        presenter.login(passwordEditText.text.toString())
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @OnFocusChange(R.id.activity_login_password_edit_password)
    fun onFocusChange(passwordEditText: EditText, hasFocus: Boolean) {
        // Log the event only if focus is changed to false
        if (!hasFocus) {
            val passwordValue = passwordEditText.text.toString()
            // Passes the whole password text at the moment the field loses focus, not each
            // keystroke.
            presenter.trackPasswordChange(passwordValue)
        }
    }

    override fun onEditorAction(view: TextView, action: Int, event: KeyEvent?): Boolean {
        // Done starts a login only while the login button is enabled. Any other action, or Done
        // while the button is disabled, just keeps focus on the password field.
        if (action == EditorInfo.IME_ACTION_DONE && loginTextView.isEnabled) {
            // Passes the editor view in place of the button, so the keyboard is hidden against the
            // password field.
            onLoginClick(view)
        } else {
            passwordEditText.requestFocus()
        }
        // Returning false leaves the event unconsumed, so the IME's default handling of the action
        // still runs.
        return false
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @OnClick(R.id.activity_login_password_text_forgot_pw)
    fun onForgotPasswordClicked(v: View) {
        presenter.forgotPassword()
    }

    @Suppress("UNUSED_PARAMETER", "unused")
    @OnClick(R.id.activity_login_password_layout_main)
    fun onLayoutClick(v: View) {
        UiUtils.hideSoftKeyboard(this, v)
        // Tapping empty layout space both hides the keyboard and drops focus from the tapped view.
        v.clearFocus()
    }

    override fun afterTextChanged(s: Editable?) {
        // Runs after every edit with the full current text rather than the changed range.
        presenter.handlePasswordTextChange(s.toString())
    }

    override fun showEmail(email: String) {
        mailText.text = email
    }

    override fun setLoading(isLoading: Boolean) {
    }

    override fun showProgress() {
        progressBar.visibility = View.VISIBLE
    }

    override fun hideLoading() {
    }

    override fun hideProgress() {
        progressBar.visibility = View.GONE
    }

    override fun setInputEnabled(isEnabled: Boolean) {
        // Unlike setLoginEnabled, this also changes clickability, so the login button ignores taps
        // while input is disabled.
        loginTextView.isClickable = isEnabled
        loginTextView.isEnabled = isEnabled
    }

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun showLoginError() {
        // The error is set on the TextInputLayout wrapper, not the EditText, so it shows beneath
        // the field; clearPasswordError removes it by setting null.
        passwordEditTextWrapper.error = getString(R.string.login_password_wrong_pw_error)
    }

    override fun clearPasswordError() {
        passwordEditTextWrapper.error = null
    }

    override fun openForgotPassword(email: String) {
        // Forwards the shown email to the forgot password screen; this activity stays on the back
        // stack.
        startActivity(Henson.with(this)
                .forgotPasswordIntent()
                .email(email)
                .build())

    }

    override fun openRedirection(url: String?) {
        startActivity(Utils.createViewIntent(this, url))
        // Finishes after launching the view intent, so pressing back does not return to the login
        // screen.
        finish()
    }

    override fun showGdprAgreement(gdprModel: GDPRAgreementViewModel) {
        val intent = Henson.with(this).gdprAgreementMirrorIntent().viewModel(gdprModel).build()
        startActivity(intent)
    }

    override fun setLoginEnabled(isEnabled: Boolean) {
        loginTextView.isEnabled = isEnabled
    }
}
