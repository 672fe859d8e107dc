/*
 * Shows the email step of login and forwards user actions to LoginPresenter, which calls back
 * through the LoginContract.View methods implemented here. onCreate attaches the presenter and
 * fills it from the intent extras. Those extras decide whether to log the user out, show a generic
 * error, start a token login, or prefill and check an email. Requests go through the presenter's
 * repository, with observers bound to the presenter and added to its disposables, which onDestroy
 * disposes. Presenter state is written with Icepick in onSaveInstanceState and handed back to
 * attachView on recreation.
 */
package de.evtalor.mobile.android.login

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ProgressBar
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
import de.evtalor.mobile.android.activity.base.BaseUserActivity
import de.evtalor.mobile.android.login.password.User
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.util.UiUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.view.EGymEditText
import icepick.Icepick
import javax.inject.Inject
import timber.log.Timber

/**
 * Implements TextWatcher for the email field and LoginContract.View so the presenter can drive
 * progress, errors, button state and navigation.
 */
class LoginActivity : BaseUserActivity(), TextWatcher, TextView.OnEditorActionListener, LoginContract.View {
    /**
     * Set only by the injection in initViews; reading it before that throws.
     */
    @Inject
    lateinit var presenter: LoginPresenter

    /**
     * The continue button's enabled state is driven by setInputValid and setFormEnabled, and
     * onEditorAction checks it before submitting.
     */
    @BindView(R.id.activity_login_button_continue)
    protected lateinit var continueTextView: TextView

    @BindView(R.id.loading_view)
    protected lateinit var progressBar: ProgressBar

    @BindView(R.id.activity_login_edit_mail_wrapper)
    protected lateinit var mailEditTextWrapper: TextInputLayout

    @BindView(R.id.activity_login_edit_mail)
    protected lateinit var mailEditText: EGymEditText

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)
        // After this call, presenter.view refers to this activity, and the extra checks below call
        // through it.
        presenter.attachView(this, savedInstanceState)
        // Fills the presenter's fields from the extras written by the LoginActivity intent
        // builder.
        Dart.inject(presenter, intent.extras)
        // Comparing with Boolean.TRUE treats a missing or null extra as false.
        if (java.lang.Boolean.TRUE == presenter!!.logUserOut) {
            presenter!!.view!!.showTokenLoginError()
        }
        if (java.lang.Boolean.TRUE == presenter!!.showBranchIoConnectionError) {
            presenter!!.view!!.showGenericError()
        }
        // Per its doc comment, checkNoConnection() is true when offline and then shows a snackbar. This
        // means the token login starts only with a network connection.
        if (presenter!!.tokenLoginDTO != null && !presenter!!.view!!.checkNoConnection()) {
            presenter!!.view!!.showProgress()
            presenter!!.view!!.setFormEnabled(false)
            // Added to the presenter's disposables so that onDestroy disposes a token login still
            // in flight.
            presenter!!.disposables.add(
                presenter!!.authRepository!!.loginWithToken(presenter!!.tokenLoginDTO)
                    .subscribeWith(
                        TokenLoginObserver(
                            presenter!!
                        )
                    )
            )
        }
        // A prefilled email is shown and checked at once, so the continue button reflects it
        // before any typing.
        if (presenter!!.email != null) {
            presenter!!.view!!.showEmail(presenter!!.email!!)
            presenter!!.checkEmail(presenter!!.email!!)
        }
        // Added after the prefill, so setText in showEmail does not trigger afterTextChanged and
        // a second check.
        mailEditText!!.addTextChangedListener(this)
        showToolbarLogo = true
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the presenter's fields rather than the activity's into the bundle that a recreated
        // onCreate passes to attachView.
        Icepick.saveInstanceState(presenter, outState)
    }

    override fun onResume() {
        super.onResume()
        presenter!!.applicationTracker!!.trackScreen(TrackerEnums.ScreenName.LOGIN_EMAIL)
    }

    override fun onDestroy() {
        // Disposing first stops pending observers from calling back, and clearing view then drops
        // the presenter's reference to the destroyed activity.
        presenter!!.disposables.dispose()
        presenter!!.view = null
        super.onDestroy()
    }

    override fun initViews() {
        // Injection happens here, and presenter stays unset until this runs.
        EGymApp.applicationComponent.inject(this)
    }

    override fun onBackPressed() {
        presenter!!.eventTracker!!.trackAction(TrackerEnums.TrackerAction.PRESSED_BACK)
        super.onBackPressed()
    }

    @OnClick(R.id.activity_login_button_continue)
    fun onContinueClick(view: View) {
        UiUtils.hideSoftKeyboard(this, view)
        val email = mailEditText!!.text.toString().trim { it <= ' ' }
        if (presenter!!.email != null && !presenter!!.email!!.equals(email, ignoreCase = true)) {
            presenter!!.eventTracker!!.trackAction(TrackerEnums.TrackerAction.PREFILLED_MAIL_CHANGED)
        }
        // When offline, a snackbar is shown and no request is made. Otherwise the form is locked
        // while validateEmail runs, and EmailCheckObserver receives the trimmed email.
        if (!presenter!!.view!!.checkNoConnection()) {
            presenter!!.view!!.showProgress()
            presenter!!.view!!.setFormEnabled(false)
            presenter!!.disposables.add(
                presenter!!.authRepository!!.validateEmail(email)
                    .subscribeWith(
                        EmailCheckObserver(
                            presenter!!, email
                        )
                    )
            )
        }
    }

    @OnClick(R.id.activity_login_layout_main)
    fun onLayoutClick(view: View) {
        UiUtils.hideSoftKeyboard(this, view)
        view.clearFocus()
    }

    @OnClick(R.id.activity_login_text_need_help)
    fun onNeedHelpClick(view: View) {
        presenter!!.eventTracker!!.trackAction(TrackerEnums.TrackerAction.PRESSED_HELP_NEEDED)
        presenter!!.view!!.openNeedHelp()
    }

    @OnFocusChange(R.id.activity_login_edit_mail)
    fun onFocusChange(v: EditText, hasFocus: Boolean) {
        // Only on losing focus is the field's text classified by validateInputField and sent as an
        // email-field event.
        if (!hasFocus) {
            val email = v.text.toString()
            presenter!!.eventTracker!!.tracker.trackEvent(
                TrackerEnums.TrackerCategory.EMAIL_FIELD,
                EventTracker.validateInputField(email)
            )
        }
    }

    override fun showUser(user: User) {
        val intent = Utils
            .openAppWithUser(this@LoginActivity, user, sessionPreferences)
        startActivity(intent)
        // finish removes the login screen, so back navigation does not return to it.
        finish()
    }

    override fun showEmail(message: String) {
        // Once the watcher is registered, setText fires afterTextChanged, which reruns checkEmail.
        mailEditText!!.setText(message)
    }

    override fun onEditorAction(textView: TextView, actionId: Int, keyEvent: KeyEvent?): Boolean {
        // Done on the email field submits only while the button is enabled, and any other action
        // moves focus back to the email field. Returning false leaves the action unconsumed.
        if (textView.id == mailEditText!!.id && actionId == EditorInfo.IME_ACTION_DONE && continueTextView!!.isEnabled) {
            onContinueClick(textView)
        } else {
            mailEditText!!.requestFocus()
        }
        return false
    }

    override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
    /**
     * Every edit reruns checkEmail on the untrimmed full text, whereas onContinueClick trims it.
     */
    override fun afterTextChanged(editable: Editable) {
        val email = mailEditText!!.text.toString()
        presenter!!.checkEmail(email)
    }

    /**
     * Checks whether the device has currently a valid Internet connection.
     *
     * @return _true_ if there is no connection, _false_ if a connection is available.
     */
    override fun checkNoConnection(): Boolean {
        if (!Utils.isNetworkConnected(connectivityManager)) {
            Timber.d("No network connection")
            val errorMessage = resources.getString(R.string.error_no_network_connection)
            EGymApp.getSnackbarManager().showSnackbar(this, errorMessage)
            return true
        }
        return false
    }

    override fun showEmailSentScreen(userEmail: String, returnUrl: String?) {
        // Opens the password step with the email and an optional return deep link, then fades out
        // this screen.
        val intent: Intent = Henson.with(this)
            .loginPasswordIntent()
            .email(userEmail)
            .redirectionDeepLink(returnUrl)
            .build()
        startWithFadeOut(intent)
    }

    override fun showProgress() {
        progressBar!!.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        progressBar!!.visibility = View.GONE
    }

    override fun setFormEnabled(status: Boolean) {
        continueTextView!!.isClickable = status
        continueTextView!!.isEnabled = status
    }

    override fun showErrorResource(@StringRes resourceId: Int) {
        // Shows the message as the input layout's error; clearEmailError removes it again.
        mailEditTextWrapper!!.error = getString(resourceId)
    }

    override fun showEmailSent(email: String) {
        val intent = Henson.with(this)
            .loginEmailSentIntent()
            .email(email)
            .build()
        startWithFadeOut(intent)
    }

    override fun openNeedHelp() {
        val intent = Henson.with(this)
            .needHelpIntent()
            .build()
        startActivity(intent)
    }

    override fun showGenericError() {
        showErrorResId(R.string.branchio_connection_error)
    }

    override fun setLoading(showLoading: Boolean) {

    }

    override fun hideLoading() {

    }

    override fun clearEmailError() {
        mailEditTextWrapper!!.error = null
    }

    override fun setInputValid(isInputValid: Boolean) {
        // Changes only isEnabled; isClickable keeps whatever setFormEnabled last set.
        continueTextView!!.isEnabled = isInputValid
    }

    override fun showTokenLoginError() {
        // Delegates to the base activity's logout. onCreate calls this when the logUserOut extra
        // is true.
        super.performLogout(false)
    }

    private fun startWithFadeOut(intent: Intent) {
        startActivity(intent)
        // The arguments give no enter animation for the new screen and a fade-out as this screen's
        // exit animation.
        overridePendingTransition(0, R.anim.fade_out)
    }
}
