/*
 * Finishes a consent save for the mirror presenter. Both outcomes close the loading dialog.
 * Success then navigates to the accept target through openTarget, which also finishes the screen,
 * while a REST error shows the error and keeps the screen open.
 */
package de.evtalor.mobile.android.gdpr

import de.evtalor.mobile.android.Ignore
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException

class GDPRAgreementMirrorPresenterSaveConsentObserver(private val presenter: GDPRAgreementMirrorPresenter)
    : EgymRepositoryObserver<Ignore>() {

    override fun onSuccess(result: Ignore) {
        presenter.view.hideLoadingDialog()
        presenter.openTarget(presenter.viewModel.acceptActivity, presenter.viewModel.acceptViewModel)
    }

    override fun handleRestError(exception: EgymRestException) {
        presenter.view.hideLoadingDialog()
        presenter.view.showError(exception)
    }
}
