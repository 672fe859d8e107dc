/*
 * Builds the intent that opens SettingsActivity with its required initial privacy states.
 * initialPrivacyStates puts the wrapped map into a Bundler and returns the AllSet step.
 * AllSet.build copies the Bundler's contents into the intent's extras and returns the intent.
 */
package de.evtalor.mobile.android.settings

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import org.parceler.Parcels
import java.util.HashMap

/**
 * Builds the SettingsActivity intent. The states are wrapped with Parceler under
 * "initialPrivacyStates", the key `SettingsPresenter$$ExtraInjector` requires.
 */
class `SettingsActivity$$IntentBuilder`(context: Context) {

    @JvmField
    var intent: Intent
    @JvmField
    var bundler: Bundler

    init {
        bundler = Bundler.create()
        intent = Intent(context, SettingsActivity::class.java)
    }

    inner class AllSet {
        fun build(): Intent {
            // Extras are copied into the intent only at this point, so calls to bundler before
            // build are what end up in the intent.
            intent.putExtras(bundler.get())
            return intent
        }
    }

    fun initialPrivacyStates(initialPrivacyStates: HashMap<String, Boolean>): AllSet {
        bundler.put("initialPrivacyStates", Parcels.wrap(initialPrivacyStates))
        return AllSet()
    }
}
