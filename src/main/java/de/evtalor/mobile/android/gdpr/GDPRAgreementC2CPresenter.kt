/*
 * Presenter for the C2C agreement screen: attachView stores the activity, restores Icepick state
 * and reports the screen. declineConsent and acceptConsent both end in finishWithResult, which
 * maps the choice to a ResultCode and finishes the activity. It also exposes the repository, the
 * event tracker and a CompositeDisposable that the activity and observer use directly.
 */
package de.evtalor.mobile.android.gdpr

import android.os.Bundle
import de.evtalor.mobile.android.BasePresenter
import de.evtalor.mobile.android.DartInjectable
import de.evtalor.mobile.android.repository.GDPRRepository
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.ResultCode
import icepick.Icepick
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class GDPRAgreementC2CPresenter @Inject constructor(
    internal val repository: GDPRRepository,
    private val appTracker: ApplicationTracker, internal val eventTracker: EventTracker
): BasePresenter<GDPRAgreementC2CActivity>, DartInjectable
{
    // Set only by attachView; because it is lateinit, any call that reaches view earlier throws.
    lateinit var view: GDPRAgreementC2CActivity

    internal val disposables = CompositeDisposable()


    // A null view fails at the !! with a NullPointerException.
    override fun attachView(view: GDPRAgreementC2CActivity?, bundle: Bundle?) {
        this.view = view!!
        Icepick.restoreInstanceState(this, bundle)
        // Runs on every attachView, so a recreated activity reports the screen again.
        appTracker.trackScreen(TrackerEnums.ScreenName.GDPR_C2C_AGREEMENT)
    }

    fun declineConsent() {
        eventTracker.trackC2cAgreementNotNow()
        finishWithResult(false)
    }

    companion object {

        fun acceptConsent(presenter: GDPRAgreementC2CPresenter){
            presenter.finishWithResult(true)
        }

    }

    private fun finishWithResult(accepted: Boolean) {

        // Example: declineConsent passes false, giving RESULT_GDPR_C2C_NOT_NOW; acceptConsent
        // passes true, giving RESULT_GDPR_C2C_ACCEPT.
        val result: Int
        if (accepted) {
            result = ResultCode.RESULT_GDPR_C2C_ACCEPT.resultCode
        } else {
            result = ResultCode.RESULT_GDPR_C2C_NOT_NOW.resultCode
        }
        view.setResultAndFinish(result)
    }

}
