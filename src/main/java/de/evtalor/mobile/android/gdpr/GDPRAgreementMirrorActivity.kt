/*
 * Runs the GDPR mirror agreement screen, where the user confirms the privacy terms and sets a
 * newsletter switch. onCreate builds a UiStateController that starts in loading, attaches the
 * presenter, injects intent extras into it and presets the switch if the view model already holds
 * the opt-in state. onResume then picks what to show: online with an unknown state it fetches the
 * state, online with a known state it shows content, and offline it shows content with the
 * newsletter section hidden. Agree sends the switch value to updateNewsletterOptIn, and tapping
 * the teaser opens ConsentAgreementDialog.
 */
package de.evtalor.mobile.android.gdpr

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.SwitchCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.f2prateek.dart.Dart
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.BaseActivity
import de.evtalor.mobile.android.exerciseselection.SelectExercisesViewModel
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.UiStateController
import de.evtalor.mobile.android.util.Utils
import de.evtalor.mobile.android.view.EGymProgressDialog
import de.evtalor.mobile.android.view.EGymTextView
import de.evtalor.mobile.android.wizard.WizardViewModel
import icepick.Icepick
import javax.inject.Inject

class GDPRAgreementMirrorActivity : BaseActivity() {

    @Inject lateinit var presenter: GDPRAgreementMirrorPresenter

    lateinit var loadingDialog: EGymProgressDialog

    /**
     * Holds the most recently opened consent dialog; each teaser tap replaces it.
     */
    var consentDialog: ConsentAgreementDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_gdpr_agreement)

        val controller = UiStateController.Builder()
                .loadingView(findViewById<FrameLayout>(R.id.gdpr_agreement_loading_view))
                .contentView(findViewById<ConstraintLayout>(R.id.gdpr_agreement_content))
                .build()
        uiStateController = controller
        // Stays in loading until onResume picks a state.
        uiStateController.showLoading()

        val message = getString(R.string.loading)
        loadingDialog = EGymProgressDialog(this)
        loadingDialog.setMessage(message)

        presenter.attachView(this, savedInstanceState)

        val intent = intent

        // The intent builder puts a GDPRAgreementViewModel under "viewModel". presenter.viewModel
        // is read just below, so the extras must be injected first.
        Dart.inject(presenter, intent.extras)

        val optInState = presenter.viewModel.newsletterAccepted
        // Null means the opt-in state is not known yet. The switch is then left as laid out, and
        // onResume fetches the state when online.
        if (optInState != null) {
            presenter.view.setNewsletterChecked(optInState)
        }

        val teaser = findViewById<EGymTextView>(R.id.gdpr_agreement_teaser)
        teaser.text = Utils.fromHtml(getString(R.string.data_privacy_confirmation_teaser_text))

        val agreeButton = findViewById<EGymTextView>(R.id.gdpr_agreement_change_button)
        agreeButton.setOnClickListener {
            val switchView = findViewById<SwitchCompat>(R.id.gdpr_agreement_newsletter_switch)
            // The switch is read at tap time, so the request carries what the user sees: a switch
            // that is on sends updateNewsletterOptIn(true).
            val isOptedIn = switchView.isChecked()
            presenter.eventTracker.tracker.trackEvent(
                    TrackerEnums.TrackerCategory.GDPR, TrackerEnums.TrackerAction.MIRROR_AGREEMENT,
                    TrackerEnums.TrackerLabel.GDPR_ACCEPT)

            val view = presenter.view
            view.loadingDialog.show()

            val observer = GDPRAgreementMirrorPresenterSaveConsentObserver(presenter)
            presenter.disposables.add(presenter.repository.updateNewsletterOptIn(isOptedIn).subscribeWith(
                    observer))
        }

        // This is the same teaser view set up above, so tapping the teaser text opens the consent
        // dialog.
        val linkView = findViewById<EGymTextView>(R.id.gdpr_agreement_teaser)
        linkView.setOnClickListener {
            val view = presenter.view
            view.consentDialog = ConsentAgreementDialog.create()
            val fm = view.supportFragmentManager
            val ft = fm.beginTransaction()
            // Added through a fragment transaction with an empty tag; each tap adds a new dialog.
            ft.add(view.consentDialog!!, "")
            ft.commit()
        }

        val notNowButton = findViewById<EGymTextView>(R.id.gdpr_agreement_not_now_button)
        // "Not now" and back both go through onNotNowClicked.
        notNowButton.setOnClickListener { presenter.onNotNowClicked() }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The saved presenter state comes back through attachView(savedInstanceState) in onCreate.
        Icepick.saveInstanceState(presenter, outState)
    }

    override fun initViews() {
        EGymApp.applicationComponent.inject(this)
    }

    /**
     * super is not called, so back never closes the screen directly.
     */
    override fun onBackPressed() {
        presenter.onNotNowClicked()
    }

    override fun onResume() {
        super.onResume()
        val view = presenter.view
        val isNetworkConnected = view.isNetworkConnected()
        if (isNetworkConnected) {
            val optInState = presenter.viewModel.newsletterAccepted
            // Only the unknown case fetches; this branch returns without calling showContent.
            if (optInState == null) {
                val observer = GDPRAgreementMirrorPresenterFetchNewsletterOptInObserver(presenter)
                presenter.disposables.add(
                        presenter.repository.loadOptInState().subscribeWith(observer))

                return
            }
            view.getUiStateController().showContent()

            return
        }

        // Offline, the content is shown but the newsletter container and teaser are hidden.
        view.getUiStateController().showContent()
        val newsletterContainer = view.findViewById<ConstraintLayout>(
                R.id.gdpr_agreement_newsletter_container)
        newsletterContainer.setVisibility(View.GONE)
        val newsletterTeaser = view.findViewById<EGymTextView>(
                R.id.gdpr_agreement_newsletter_teaser)
        newsletterTeaser.setVisibility(View.GONE)
    }

    override fun onDestroy() {
        // Disposing before dismissing stops pending callbacks from reaching this destroyed
        // activity.
        presenter.disposables.dispose()
        loadingDialog.dismiss()
        super.onDestroy()
    }

    fun setNewsletterChecked(checked: Boolean) {
        val switchView = findViewById<SwitchCompat>(R.id.gdpr_agreement_newsletter_switch)
        switchView.setChecked(checked)
    }

    fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    /**
     * These helpers each start one screen from a Henson builder; the exercise selection and wizard
     * builders also carry the passed view model.
     */
    fun openTracking() {
        this.startActivity(Henson.with(this).trackingIntent().build())
    }

    fun openBioAge() {
        this.startActivity(Henson.with(this).bioAgeAnalysisIntent().build())
    }

    fun openMaxStrength() {
        this.startActivity(Henson.with(this).maxStrengthIntent().build())
    }

    fun openMuscleImbalance() {
        this.startActivity(Henson.with(this).muscleImbalanceIntent().build())
    }

    fun openWeight() {
        this.startActivity(Henson.with(this).weightIntent().build())
    }

    fun openExerciseSelection(viewModel: SelectExercisesViewModel) {
        this.startActivity(Henson.with(this).selectTrainingExercisesIntent().viewModel(viewModel).build())
    }

    fun openWizard(wizardVM: WizardViewModel) {
        this.startActivity(Henson.with(this).wizardTrainingGoalIntent().wizardViewModel(wizardVM).build())
    }

}
