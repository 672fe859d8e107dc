/*
 * Runs the wizard screen where the user links or unlinks four outside data sources, shows the
 * chosen training goal as a faded background image and, on continue, uploads the wizard's profile.
 * onCreate attaches this view to the injected presenter and binds each switch row to its
 * DataSource. The rows stay disabled until onResume either re-enables them after a result has come
 * in or starts a status fetch. A toggle builds a connect or disconnect address and opens a web
 * view activity. A later intent carrying the outcome reaches onNewIntent, which updates the
 * matching row and sets the presenter's finished flag. All subscriptions go into the presenter's
 * disposables, which onDestroy disposes.
 */
package de.evtalor.mobile.android.wizard.third_party

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.annotation.DrawableRes
import androidx.annotation.NonNull
import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.OnClick

import com.f2prateek.dart.Dart

import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.BaseToolbarActivity
import de.evtalor.mobile.android.exception.EgymRestException
import de.evtalor.mobile.android.intro.DemoModeManager
import de.evtalor.mobile.android.os.LocaleManager
import de.evtalor.mobile.android.preferences.SessionSharedPreferences
import de.evtalor.mobile.android.repository.ProfileRepository
import de.evtalor.mobile.android.third_party.ThirdPartyConfig
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums.ScreenName
import de.evtalor.mobile.android.tracker.TrackerEnums.TrackerLabel
import de.evtalor.mobile.android.ui.DataSource
import de.evtalor.mobile.android.ui.Profile
import de.evtalor.mobile.android.ui.TrainingGoal
import de.evtalor.mobile.android.util.AlertDialogUtils
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.utils.toRestGoalType
import de.evtalor.mobile.android.view.ThirdPartySwitchLayout
import de.evtalor.mobile.android.wizard.WizardUtils

import icepick.Icepick
import icepick.State

import java.util.Locale

import javax.inject.Inject

import timber.log.Timber

/**
 * Serves both as every row's InteractionListener and as the contract's View, so toggles and
 * presenter callbacks land on the same object.
 */
class WizardThirdPartyConnectionsActivity : BaseToolbarActivity(),
    ThirdPartySwitchLayout.InteractionListener, WizardThirdPartyConnectionsContract.View {

    /**
     * Filled in by initViews; nullable, so each use goes through requireNotNull or !! and fails at
     * once if injection has not happened.
     */
    @JvmField
    @Inject
    var presenter: WizardThirdPartyConnectionsPresenter? = null

    @JvmField
    @Inject
    var eventTracker: EventTracker? = null

    @JvmField
    @Inject
    var profileRepository: ProfileRepository? = null

    @JvmField
    @Inject
    var demoModeManager: DemoModeManager? = null

    @JvmField
    @Inject
    var localeManager: LocaleManager? = null

    @BindView(R.id.wizard_thirdparty_continue_button)
    lateinit var continueButton: View

    @BindView(R.id.wizard_thirdparty_goal_image)
    lateinit var bgGoalImage: ImageView

    @JvmField
    @BindView(R.id.wizard_thirdparty_polar_holder)
    var polarLayout: ThirdPartySwitchLayout? = null

    @JvmField
    @BindView(R.id.wizard_thirdparty_runkeeper_holder)
    var runkeeperLayout: ThirdPartySwitchLayout? = null

    @JvmField
    @BindView(R.id.wizard_thirdparty_nokia_holder)
    var nokiaLayout: ThirdPartySwitchLayout? = null

    @JvmField
    @BindView(R.id.wizard_thirdparty_fitbit_holder)
    var fitbitLayout: ThirdPartySwitchLayout? = null

    @BindView(R.id.wizard_thirdparty_info_text)
    lateinit var infoText: View

    @JvmField
    @State
    var userDemoMode = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wizard_thirdparty)

        flatToolbar = true
        transparentToolbar = true

        // The block below reads the presenter's viewModel and view, so attachView has to run first.
        requireNotNull(presenter) { "presenter is null" }.attachView(this, savedInstanceState)

        requireNotNull(presenter)
            .run {
                // Inside run the receiver is the presenter, so Dart injects the intent extras,
                // such as the wizardViewModel that the intent builder puts, into the presenter and
                // not into this activity.
                Dart.inject(this, intent.extras)
                // trainingGoal must be set by now, or the !! throws; with goal NONE neither the
                // image nor its alpha is applied.
                with(viewModel.trainingGoal!!) {
                    if (goal != TrainingGoal.NONE) {
                        view?.run {
                            setGoalImage(iconRes)
                            setGoalImageAlpha(scale)
                        }
                    }
                }

                // When WizardUtils.isProfileFlow reports true for the view model, only the
                // switches remain, because the continue button and info text are hidden.
                if (WizardUtils.isProfileFlow(viewModel)) {
                    view?.run {
                        hideContinueButton()
                        hideInfoText()
                    }
                }
            }

        // requireNotNull throws if either demoModeManager or its sessionPreferences is null; only
        // USER_MODE counts as user demo mode.
        userDemoMode =
            requireNotNull(demoModeManager?.sessionPreferences)?.demoMode == SessionSharedPreferences.DemoModeType.USER_MODE
        // In user demo mode the switches get no listener, so toggling does nothing
        val thirdPartyClickListener =
            if (userDemoMode) null else this

        runkeeperLayout?.bind(
            DataSource.RUNKEEPER,
            DataSource.RUNKEEPER.iconResId,
            DataSource.RUNKEEPER.labelResId,
            thirdPartyClickListener
        )
        nokiaLayout?.bind(
            DataSource.NOKIA,
            DataSource.NOKIA.iconResId,
            DataSource.NOKIA.labelResId,
            thirdPartyClickListener
        )
        fitbitLayout?.bind(
            DataSource.FITBIT,
            DataSource.FITBIT.iconResId,
            DataSource.FITBIT.labelResId,
            thirdPartyClickListener
        )
        polarLayout?.bind(
            DataSource.POLAR,
            DataSource.POLAR.iconResId,
            DataSource.POLAR.labelResId,
            thirdPartyClickListener
        )

        // The rows start disabled so that none can be toggled before onResume has dealt with the
        // current connection status.
        setRowsEnabled(false)
    }

    /**
     * Reads the source and two flags from the extras; an intent without extras changes nothing,
     * and a missing thirdPartyStatus or thirdPartyConnecting reads as false.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)

        intent?.run {
            if (extras != null) {
                extras?.let {
                    val source = it.getSerializable("thirdPartySource") as DataSource
                    val status = it.getBoolean("thirdPartyStatus", false)
                    val connecting = it.getBoolean("thirdPartyConnecting", false)

                    // The error dialog appears only for a Polar attempt that was connecting but
                    // came back with status false. Example: connecting=true, status=false shows
                    // it; connecting=false, status=false or connecting=true, status=true do not.
                    // The row update below runs in every case.
                    if (source == DataSource.POLAR && !status && connecting) {
                        val onClickListener =
                            DialogInterface.OnClickListener { dialog: DialogInterface, which: Int -> dismissPolarErrorDialog(dialog, which) }
                        // The settings address is passed as the format argument, and the HTML
                        // result is turned into a span so that the link can be made clickable.
                        val message = resources.getString(
                            R.string.polar_connection_error_dialog_text,
                            "https://flow.polar.com/settings/profile"
                        )
                        val dialogSpan = SpannableString(Utils.fromHtml(message))

                        AlertDialogUtils.showErrorDialog(
                            this@WizardThirdPartyConnectionsActivity,
                            dialogSpan,
                            onClickListener
                        )
                            ?.run {
                                show()

                                // The movement method is set after show(), because the dialog's
                                // message view is only created then; without it the link in the
                                // span does not react to taps.
                                findViewById<TextView>(android.R.id.message)?.run {
                                    movementMethod = LinkMovementMethod.getInstance()
                                } ?: Timber.e("Could not find the android message view in the alert dialog!")
                            }
                    }

                    // Each source goes to the setter whose body updates that source's row. For
                    // example, RUNKEEPER goes to updateRunkeeperToggle, which updates runkeeperLayout.
                    with(requireNotNull(presenter)) {
                        // Sources other than the four leave every row unchanged, but the flag, the
                        // refresh and the tracking below still run.
                        when (source) {
                            DataSource.RUNKEEPER -> view?.updateRunkeeperToggle(connecting, status)
                            DataSource.NOKIA -> view?.updateNokiaToggle(connecting, status)
                            DataSource.FITBIT -> view?.updateFitbitToggle(connecting, status)
                            DataSource.POLAR -> view?.updatePolarToggle(connecting, status)
                            else -> {
                            }
                        }
                        // finished makes the next onResume re-enable the rows instead of fetching
                        // the status again; onNewIntent runs before that onResume.
                        finished = true
                        profileRepository?.forceThirdPartyRefresh = true
                        // The tracked label depends only on connecting and not on status, so
                        // connecting=true always yields THIRD_PARTY_CONNECTED.
                        if (connecting)
                            eventTracker?.trackThirdParty(
                                source,
                                TrackerLabel.THIRD_PARTY_CONNECTED
                            )
                        else eventTracker?.trackThirdParty(
                            source,
                            TrackerLabel.THIRD_PARTY_DISCONNECTED
                        )
                    }
                }
            }
        }
    }

    override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
        // Saves the presenter's @State fields, not this activity's; the same bundle reaches the
        // presenter again through attachView in onCreate.
        Icepick.saveInstanceState(presenter!!, savedInstanceState)
    }

    override fun onResume() {
        super.onResume()

        requireNotNull(presenter) { "presenter is null" }
            .run {
                // Inside run, applicationTracker, finished, view, profileRepository and
                // disposables all resolve to the presenter's members, which is why
                // profileRepository needs no null check here.
                applicationTracker.trackScreen(ScreenName.WIZARD_THIRDPARTY_CONNECTIONS)

                // Example: a result arrives, onNewIntent sets finished, and this resume enables
                // the rows and clears the flag, so the following resume fetches the status again.
                if (finished) {
                    view?.setRowsEnabled(true)
                    finished = false
                } else {
                    // WizardThirdPartyStatusObserver switches each row to its fetched state and
                    // enables the rows on success.
                    val disposable = profileRepository.fetchThirdPartyStatus(false)
                        .subscribeWith(WizardThirdPartyStatusObserver(this))

                    disposables.add(disposable)
                }
            }
    }

    override fun initViews() {
        EGymApp.applicationComponent.inject(this)
    }

    /**
     * Clears the presenter's view reference and disposes every pending subscription before the
     * base teardown.
     */
    override fun onDestroy() {
        presenter?.run {
            view = null
            disposables.dispose()
        }
        super.onDestroy()
    }

    override fun hideLoading() {}

    // A row that is neither connected nor being connected needs nothing more here.
    override fun onSwitchOff() {}

    /**
     * Applies the same enabled state to all four rows; the parameter name does not change that.
     */
    override fun setRowsEnabled(visible: Boolean) {
        runkeeperLayout?.setRowEnabled(visible)
        nokiaLayout?.setRowEnabled(visible)
        fitbitLayout?.setRowEnabled(visible)
        polarLayout?.setRowEnabled(visible)
    }

    override fun setLoading(loading: Boolean) {}

    /**
     * Each update*Toggle setter passes its two arguments to its row's updateToggle in the order it
     * receives them, whatever their names; onNewIntent passes connecting first and status second.
     */
    override fun updateRunkeeperToggle(fitbitConnected: Boolean, runKeeperConnected: Boolean) {
        runkeeperLayout?.updateToggle(fitbitConnected, runKeeperConnected)
    }

    override fun updateFitbitToggle(eGymConnected: Boolean, fitbitConnected: Boolean) {
        fitbitLayout?.updateToggle(eGymConnected, fitbitConnected)
    }

    override fun updateNokiaToggle(enableNokia: Boolean, enableFitbit: Boolean) {
        nokiaLayout?.updateToggle(enableNokia, enableFitbit)
    }

    override fun updatePolarToggle(runKeeperConnected: Boolean, polarConnected: Boolean) {
        polarLayout?.updateToggle(runKeeperConnected, polarConnected)
    }

    private fun dismissPolarErrorDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Changes only the switch's checked state and ignores sources other than the four; onToggled
     * uses it to force a switch back to off.
     */
    override fun setConnected(source: DataSource, connected: Boolean) {
        when (source) {
            DataSource.RUNKEEPER -> runkeeperLayout?.setToggleChecked(connected)
            DataSource.NOKIA -> nokiaLayout?.setToggleChecked(connected)
            DataSource.FITBIT -> fitbitLayout?.setToggleChecked(connected)
            DataSource.POLAR -> polarLayout?.setToggleChecked(connected)
            else -> {
            }
        }
    }

    /**
     * connected is the switch state the row reports, and the web view receives its inverse as the
     * connecting flag; sources outside the four get a null screen name, which is passed along
     * unchanged.
     */
    override fun onToggled(source: DataSource, connected: Boolean) {
        val screenName: ScreenName? = when (source) {
            DataSource.RUNKEEPER -> ScreenName.THIRD_PARTY_RUNKEEPER
            DataSource.NOKIA -> ScreenName.THIRD_PARTY_NOKIA
            DataSource.FITBIT -> ScreenName.THIRD_PARTY_FITBIT
            DataSource.POLAR -> ScreenName.THIRD_PARTY_POLAR
            else -> null
        }
        requireNotNull(presenter) { "presenter is null" }.run {
            // The web flow starts only while the view reports isNetworkConnected. Otherwise the no-network
            // message is shown and the switch is forced back to off.
            if (!view!!.isNetworkConnected) {
                view?.run {
                    showNoNetworkError()
                    setConnected(source, false)
                }
                return
            }

            // The same supported locale is used for the connection path and for both redirect
            // addresses.
            val locale = requireNotNull(localeManager).supportedLocale
            val base = "https://www.app.example/rest/mobile/"
            // A connected source is toggled off, so the disconnect path is used
            val fullURL: String = when {
                connected -> {
                    // buildConnectionPath gets false on this branch and true on the other; a null
                    // path turns into an empty string, so fullURL is then just the base.
                    val url =
                        ThirdPartyConfig.buildConnectionPath(locale, false, source)
                            ?: ""
                    eventTracker?.trackThirdParty(
                        source,
                        TrackerLabel.THIRD_PARTY_DISCONNECTING
                    )
                    base + if (url.isNotEmpty()) url else ""
                }
                else -> {
                    val url =
                        ThirdPartyConfig.buildConnectionPath(locale, true, source)
                            ?: ""
                    eventTracker?.trackThirdParty(
                        source,
                        TrackerLabel.THIRD_PARTY_CONNECTING
                    )
                    base + if (url.isNotEmpty()) url else ""
                }
            }
            // buildConnectionUrl fills the pattern with fullURL, then the success redirect, then
            // the failure redirect. Example: with path P, success S and failure F, the result is
            // base + P, then ?onSuccess=S and &onFail=F.
            view?.run {
                openThirdPartyWebView(
                    !connected, screenName, buildConnectionUrl(
                        locale,
                        "%s?onSuccess=%s&onFail=%s",
                        fullURL,
                        source
                    ), source
                )
            }
        }
    }

    @OnClick(R.id.wizard_thirdparty_continue_button)
    fun onContinueButtonClicked(@Suppress("UNUSED_PARAMETER") button: View) {
        requireNotNull(presenter).run {
            // Same isNetworkConnected gate as onToggled. Otherwise the offline popup is shown and no upload
            // happens.
            if (!view!!.isNetworkConnected) {
                view?.showOfflinePopup()
            } else {
                val wizardViewModel = viewModel
                // Only trainingFrequency, taken from the view model's step, and goalType,
                // converted from the chosen goal, are set on the uploaded profile.
                val profile = Profile()
                profile.trainingFrequency = wizardViewModel.step
                profile.goalType = wizardViewModel.trainingGoal!!.goal.toRestGoalType()
                // WizardCompletedObserver marks the wizard seen and navigates on success.
                val disposable = profileRepository.uploadProfile(profile).subscribeWith(WizardCompletedObserver(this))

                disposables.add(disposable)
            }
        }
    }

    override fun setGoalImage(@DrawableRes goalImageRes: Int) {
        bgGoalImage.setImageDrawable(ContextCompat.getDrawable(this, goalImageRes))
    }

    override fun setGoalImageAlpha(scale: Float) {
        // scale goes straight into View.alpha, which expects values from 0 (invisible) to 1
        // (opaque).
        bgGoalImage.alpha = scale
    }

    override fun hideContinueButton() {
        // GONE also removes the view's space from the layout, unlike INVISIBLE.
        continueButton.visibility = View.GONE
    }

    override fun hideInfoText() {
        infoText.visibility = View.GONE
    }

    /**
     * base is a format pattern, not an address: String.format fills its placeholders in order with
     * url, the success redirect (true) and the failure redirect (false), and it ignores any
     * arguments beyond the pattern's placeholders.
     */
    override fun buildConnectionUrl(locale: Locale, base: String, url: String, source: DataSource) =
        base.format(
            url,
            ThirdPartyConfig.buildThirdPartyRedirectUrl(this, locale, true, source),
            ThirdPartyConfig.buildThirdPartyRedirectUrl(this, locale, false, source)
        )

    override fun showErrorDefault() {
        EGymApp.getSnackbarManager().showSnackbarRes(this, R.string.error_default)
    }

    override fun showNoNetworkError() {
        EGymApp.getSnackbarManager().showSnackbarRes(this, R.string.error_no_network_connection)
    }

    private fun dismissDialog(dialogInterface: DialogInterface, @Suppress("UNUSED_PARAMETER") i: Int) {
        dialogInterface.dismiss()
    }

    /**
     * The first listener only dismisses the popup. The second skips the upload and calls the
     * presenter's navigateAfterWizard. Nothing is shown if WizardUtils returns null.
     */
    override fun showOfflinePopup() {
        WizardUtils.showOfflinePopup(
            this,
            DialogInterface.OnClickListener { dialog, which -> dismissDialog(dialog, which) },
            DialogInterface.OnClickListener { dialog, which -> onDialogConfirmed(dialog, which) }
        )
            ?.show()
    }

    private fun onDialogConfirmed(@Suppress("UNUSED_PARAMETER") dialog: DialogInterface, @Suppress("UNUSED_PARAMETER") which: Int) =
        requireNotNull(presenter).navigateAfterWizard()

    /**
     * A snackbar appears only when getUserActionMessage yields a non-empty text; otherwise the
     * error is dropped without any message.
     */
    override fun showError(restException: EgymRestException) =
        restException.getUserActionMessage(applicationContext, connectivityManager)
            .run {
                if (!Utils.isNullOrEmpty(this)) {
                    EGymApp.getSnackbarManager().showSnackbar(this@WizardThirdPartyConnectionsActivity, this)
                }
            }

    override fun navigateToProfile() =
        startClearTopAndFinish(
            Henson.with(this)
                .profileIntent()
                .build()
        )

    override fun navigateToTracking() =
        startClearTopAndFinish(
            Henson.with(this)
                .trackingIntent()
                .build()
        )

    /**
     * Assigning flags replaces any flags Henson set. CLEAR_TOP closes the activities above the
     * target if it is already in the task, and this activity finishes either way.
     */
    private fun startClearTopAndFinish(intent: Intent) {
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        finish()
    }

    override fun openThirdPartyWebView(connecting: Boolean, screenName: ScreenName?, url: String, source: DataSource) {
        // A labelResId of 0 means the source has no string resource, so the enum constant's name,
        // passed through Utils.capitalize for the current locale, becomes the toolbar title.
        val sourceTitle =
            if (source.labelResId == 0) Utils.capitalize(
                LocaleManager.getLocale(this),
                source.name
            ) else getString(source.labelResId)
        startActivity(
            Henson.with(this)
                .thirdPartyWebViewIntent()
                .statusConnecting(connecting)
                .trackedScreenName(screenName)
                .url(url)
                .toolbarTitle(sourceTitle)
                .build()
        )
    }
}
