/*
 * Builds the Intent that starts WizardThirdPartyConnectionsActivity. wizardViewModel stores the
 * view model under the key wizardViewModel, and build is offered only on the AllSet object it
 * returns, so an intent cannot be built without that call.
 */
package de.evtalor.mobile.android.wizard.third_party

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

import de.evtalor.mobile.android.wizard.WizardViewModel

class `WizardThirdPartyConnectionsActivity$$IntentBuilder`(context: Context) {
    private val bundler =
        Bundler.create()
    private val intent = Intent(context, WizardThirdPartyConnectionsActivity::class.java)

    fun wizardViewModel(wizardViewModel: WizardViewModel?): AllSet {
        bundler.put("wizardViewModel", wizardViewModel)
        return AllSet()
    }

    inner class AllSet internal constructor() {
        fun build(): Intent {
            // The bundle's contents are copied into the same intent on each call, so repeated
            // builds return one shared Intent.
            intent.putExtras(bundler.get())
            return intent
        }

    }
}
