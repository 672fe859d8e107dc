/*
 * Saves and restores the activity's userDemoMode field in a Bundle under the key userDemoMode,
 * through a helper built from a class-name prefix and an empty bundler map.
 */
package de.evtalor.mobile.android.wizard.third_party

import android.os.Bundle

import icepick.Bundler
import icepick.Injector

import java.util.HashMap

class `WizardThirdPartyConnectionsActivity$$Icepick`<T : WizardThirdPartyConnectionsActivity> : Injector.Object<T>() {

    companion object {
        private val BUNDLERS: MutableMap<String, Bundler<*>> = HashMap()
        private val H = Injector.Helper(
            "de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsActivity\$\$Icepick.",
            BUNDLERS
        )
    }

    override fun restore(finder: T, savedState: Bundle?) {
        // A null bundle means there is no earlier state, so neither the field nor the parent state
        // is restored.
        if (savedState == null) {
            return
        }
        finder.userDemoMode = H.getBoolean(savedState, "userDemoMode")
        super.restore(finder, savedState)
    }

    /**
     * save writes the parent's state before the field, while restore reads the field before the
     * parent's state.
     */
    override fun save(finder: T, savedState: Bundle) {
        super.save(finder, savedState)
        H.putBoolean(savedState, "userDemoMode", finder.userDemoMode)
    }
}
