/*
 * Receives the result of the C2C opt-in request: on success it hides the loading dialog and
 * finishes the activity with the accept result. On a REST error it hides the dialog and shows the
 * error, and the screen stays open.
 */
package de.evtalor.mobile.android.gdpr

import de.evtalor.mobile.android.Ignore
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException

class AgreeButtonObserver internal constructor(private val presenter: GDPRAgreementC2CPresenter) : EgymRepositoryObserver<Ignore>() {
    override fun onSuccess(result: Ignore) {
        presenter.view.hideLoadingDialog()
        GDPRAgreementC2CPresenter.acceptConsent(presenter)
    }

    override fun handleRestError(exception: EgymRestException) {
        presenter.view.hideLoadingDialog()
        presenter.view.showError(exception)
    }
}
