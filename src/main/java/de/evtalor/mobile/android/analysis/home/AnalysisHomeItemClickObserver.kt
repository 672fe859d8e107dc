/*
 * Handles the opt-in map loaded after an analysis list item is tapped. If the data-transfer flag
 * is true, it opens that item's activity directly. Otherwise it opens the GDPR agreement screen
 * with the news flag, the target activity's simple name and the calling screen's name. Loading is
 * hidden on both success and error.
 */
package de.evtalor.mobile.android.analysis.home

import android.content.Intent
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException
import de.evtalor.mobile.android.gdpr.GDPRAgreementViewModel
import de.evtalor.mobile.android.ui.PrivacyType

class AnalysisHomeItemClickObserver(private val presenter: AnalysisHomePresenter, private val position: Int) : EgymRepositoryObserver<Any>() {
    override fun onSuccess(result: Any) {
        val userPrivacyStatusMap = result as Map<String, Any?>
        presenter.view.hideLoading()
        // A missing key and a null value both count as not accepted, so either one leads to the
        // agreement screen, just as false does.
        val hasAcceptedDataTransfer = userPrivacyStatusMap[PrivacyType.DATA_TRANSFER.name] as Boolean?
        if (hasAcceptedDataTransfer != null && hasAcceptedDataTransfer) {
            val view = presenter.view
            view.startActivity(Intent(view, view.items[position].activityClass))
        } else {
            // Data transfer not accepted yet: ask for the GDPR agreement first
            val view = presenter.view
            val acceptedNews = userPrivacyStatusMap[PrivacyType.NEWS.name] as Boolean?
            val viewModel = GDPRAgreementViewModel(
                    acceptedNews,
                    view.items[position].activityClass.simpleName,
                    view::class.java.simpleName
            )
            view.startActivity(Henson.with(view).gdprAgreementMirrorIntent().viewModel(viewModel).build())
        }
    }

    override fun handleRestError(exception: EgymRestException) {
        presenter.view.hideLoading()
        presenter.view.showError(exception)
    }
}
