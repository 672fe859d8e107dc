/*
 * Holds the privacy state of the settings screen and the GDPR repository used to sync it. The
 * initial states arrive from the intent through the extra injector. applyInitialStates copies them
 * into currentPrivacyStates and onto the switches. SettingsActivity's listeners then keep
 * currentPrivacyStates up to date, and applyStatesToView pushes the initial values back onto the
 * switches.
 */
package de.evtalor.mobile.android.settings

import android.os.Bundle
import de.evtalor.mobile.android.BasePresenter
import de.evtalor.mobile.android.DartInjectable
import de.evtalor.mobile.android.repository.GDPRRepository
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.ui.PrivacyType
import icepick.Icepick
import io.reactivex.disposables.CompositeDisposable
import java.util.HashMap
import javax.inject.Inject

class SettingsPresenter @Inject
constructor(
    internal val gdprRepository: GDPRRepository,
    internal val appTracker: ApplicationTracker
) : BasePresenter<SettingsActivity>, DartInjectable {

    // Set from the intent extra by `SettingsPresenter$$ExtraInjector`. It must be set before
    // applyInitialStates or any back press.
    lateinit var initialPrivacyStates: HashMap<String, Boolean>

    // Set in attachView; any call that uses view before then throws.
    lateinit var view: SettingsActivity
    // Starts empty. applyInitialStates fills it before the switch listeners are attached.
    internal var currentPrivacyStates: HashMap<String, Boolean>
    // Holds the sync started from onBackPressed; SettingsActivity.onDestroy disposes it.
    internal val disposables = CompositeDisposable()

    init {
        this.currentPrivacyStates = HashMap()
    }

    override fun attachView(activity: SettingsActivity, bundle: Bundle?) {
        view = activity
        // Restores any Icepick-saved fields from the activity's saved state.
        Icepick.restoreInstanceState(this, bundle)
    }

    // Only the three PrivacyType keys are handled; other keys in the initial map are skipped. Each
    // value is written both to currentPrivacyStates and to its switch.
    fun applyInitialStates() {
        for ((key, isChecked) in initialPrivacyStates) {

            when {
                key == PrivacyType.NEWS.name -> {
                    currentPrivacyStates[PrivacyType.NEWS.name] = isChecked
                    view.setNewsChecked(isChecked)
                }
                key == PrivacyType.DATA_TRANSFER.name -> {
                    currentPrivacyStates.put(PrivacyType.DATA_TRANSFER.name, isChecked)
                    view.setDataTransferChecked(isChecked)
                }
                key == PrivacyType.PRIVACY.name -> {
                    currentPrivacyStates.put(PrivacyType.PRIVACY.name, isChecked)
                    view.setPrivacyChecked(isChecked)
                }
            }
        }
    }

    companion object {

        // Resets the switches to the initial states, e.g. after a failed sync
        @JvmStatic
        fun applyStatesToView(presenter: SettingsPresenter) {
            // Updates only the switches. currentPrivacyStates follows through the activity's
            // onCheckedChanged listeners.
            for ((key, isChecked) in presenter.initialPrivacyStates) {

                when {
                    key == PrivacyType.NEWS.name -> presenter.view.setNewsChecked(isChecked)
                    key == PrivacyType.DATA_TRANSFER.name -> presenter.view.setDataTransferChecked(isChecked)
                    key == PrivacyType.PRIVACY.name -> presenter.view.setPrivacyChecked(isChecked)
                }
            }
        }
    }
}
