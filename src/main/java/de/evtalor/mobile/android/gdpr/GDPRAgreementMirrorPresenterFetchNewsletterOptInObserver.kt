/*
 * Handles the result of a newsletter opt-in lookup for the mirror presenter. Both outcomes swap
 * the view's loading state for its content, a success ticks the newsletter box, and a REST error
 * is shown to the user.
 */
package de.evtalor.mobile.android.gdpr

import de.evtalor.egymapp.dto.enums.EnumTypes
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException

class GDPRAgreementMirrorPresenterFetchNewsletterOptInObserver(private val presenter: GDPRAgreementMirrorPresenter)
    : EgymRepositoryObserver<EnumTypes.RestGDPROptInState>() {

    override fun onSuccess(result: EnumTypes.RestGDPROptInState) {
        presenter.view.uiStateController.showContent()

        // Any other state leaves the checkbox as it was; it is never unchecked here.
        if (result == EnumTypes.RestGDPROptInState.ACCEPTED) {
            presenter.view.setNewsletterChecked(true)
        }
    }

    override fun handleRestError(exception: EgymRestException) {
        presenter.view.uiStateController.showContent()
        presenter.view.showError(exception)
    }
}
