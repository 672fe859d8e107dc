/*
 * A dialog fragment showing the mirror agreement consent text. It reports its screen to the
 * tracker each time its view is created and closes itself when the agree button is tapped.
 */
package de.evtalor.mobile.android.gdpr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import butterknife.OnClick
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.fragment.BaseEgymDialogFragment
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import javax.inject.Inject

class ConsentAgreementDialog : BaseEgymDialogFragment() {

    @Inject
    lateinit var appTracker: ApplicationTracker

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must happen here, before onViewCreated reads the lateinit appTracker; that
        // read would throw otherwise.
        EGymApp.applicationComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_agreement_consent, container, false)
        bindViews(view)
        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        appTracker.trackScreen(TrackerEnums.ScreenName.GDPR_MIRROR_AGREEMENT_POLICY)
    }

    @OnClick(R.id.consent_agreement_popup_agree_button)
    fun onAgreeButtonClicked(view: View) = dismiss()

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * Returns a new instance with no arguments.
         */
        fun create(): ConsentAgreementDialog {
            return ConsentAgreementDialog()
        }
    }

}
