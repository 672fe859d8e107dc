/*
 * Hosts the C2C agreement screen and hands its actions to GDPRAgreementC2CPresenter. Agree tracks
 * an event, shows the loading dialog and subscribes an AgreeButtonObserver to acceptC2cOptIn,
 * keeping the subscription in the presenter's disposables. The observer then finishes with the
 * accept result or shows the error. Not now and back both call declineConsent.
 */
package de.evtalor.mobile.android.gdpr

import android.os.Bundle
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.base.BaseActivity
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.view.EGymProgressDialog
import de.evtalor.mobile.android.view.EGymTextView
import javax.inject.Inject

class GDPRAgreementC2CActivity : BaseActivity() {
    @Inject lateinit var presenter: GDPRAgreementC2CPresenter

    lateinit var loadingDialog: EGymProgressDialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_c2c_agreement)

        val message = getString(R.string.loading)
        loadingDialog = EGymProgressDialog(this)
        loadingDialog.setMessage(message)

        // attachView throws on a null view, and the click listeners below read presenter.view, so this
        // must run before any click. presenter is lateinit, so the injection in initViews must
        // already have happened.
        presenter.attachView(this, savedInstanceState)

        val intent = intent

        intent.extras

        val agreeButton = findViewById<EGymTextView>(R.id.c2c_agreement_agree_button)
        // Each tap starts its own request and adds another subscription. presenter.view is this
        // activity, so the dialog shown is this loadingDialog.
        agreeButton.setOnClickListener { _ ->
            presenter.eventTracker.tracker.trackEvent(
                    TrackerEnums.TrackerCategory.GDPR, TrackerEnums.TrackerAction.C2C_AGREEMENT,
                    TrackerEnums.TrackerLabel.GDPR_ACCEPT)

            val view = presenter.view
            view.loadingDialog.show()

            val observer = AgreeButtonObserver(presenter)
            presenter.disposables.add(presenter.repository.acceptC2cOptIn().subscribeWith(observer))
        }
        val notNowButton = findViewById<EGymTextView>(R.id.c2c_agreement_not_now_button)
        notNowButton.setOnClickListener { _ -> presenter.declineConsent() }
    }

    override fun initViews() {
        EGymApp.applicationComponent.inject(this)
    }

    /**
     * super is not called, so back always ends through declineConsent with the not-now result
     * instead of closing without one.
     */
    override fun onBackPressed() {
        presenter.declineConsent()
    }

    override fun onDestroy() {
        // Disposing first cuts off pending callbacks that would otherwise hide the dialog or
        // finish this destroyed activity.
        presenter.disposables.dispose()
        hideLoadingDialog()
        super.onDestroy()
    }

    fun hideLoadingDialog() {
        loadingDialog.dismiss()
    }

    fun setResultAndFinish(result: Int) {
        // The result is set before finish so the caller receives it.
        setResult(result)
        finish()
    }
}
