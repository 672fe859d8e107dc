/*
 * Saves and restores the presenter's showTandC flag in a Bundle under a key prefixed by this
 * class's name, next to whatever the Icepick parent injector handles.
 */
package de.evtalor.mobile.android.password

import android.os.Bundle
import icepick.Bundler
import icepick.Injector

class `PasswordPresenter$$Icepick`<T : PasswordPresenter> : Injector.Object<T>() {
    override fun restore(
        target: T,
        state: Bundle?
    ) {
        // Null state means nothing was saved, so showTandC keeps its current value and the parent
        // restore is skipped too.
        if (state == null) {
            return
        }
        target.showTandC = helper.getBoolean(state, "showTandC")
        super.restore(target, state)
    }

    override fun save(
        target: T,
        state: Bundle
    ) {
        super.save(target, state)
        helper.putBoolean(state, "showTandC", target.showTandC)
    }

    companion object {
        private val BUNDLERS: Map<String?, Bundler<*>> =
            HashMap()
        private val helper = Injector.Helper(
            "de.evtalor.mobile.android.password.PasswordPresenter\$\$Icepick.",
            BUNDLERS
        )
    }
}
