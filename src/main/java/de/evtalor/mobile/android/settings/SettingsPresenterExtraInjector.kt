/*
 * Reads the initial privacy states from the SettingsActivity intent and sets them on
 * SettingsPresenter. Dart.inject calls this after attachView. A missing extra makes it throw, so
 * the activity must be started with the intent from `SettingsActivity$$IntentBuilder`.
 */
package de.evtalor.mobile.android.settings

import android.os.Parcelable
import com.f2prateek.dart.Dart
import org.parceler.Parcels

object `SettingsPresenter$$ExtraInjector` {

    @JvmStatic
    fun inject(finder: Dart.Finder, `object`: SettingsPresenter,
               source: Any) {
        // The key must match the one written by `SettingsActivity$$IntentBuilder`.
        val extra = finder.getExtra(source, "initialPrivacyStates")
        if (extra == null) {
            throw IllegalStateException("Required extra with key 'initialPrivacyStates' for field 'initialPrivacyStates' was not found. If this extra is optional add '@Nullable' annotation.")
        }
        // Reverses the Parcels.wrap done in `SettingsActivity$$IntentBuilder`.
        `object`.initialPrivacyStates = Parcels.unwrap(extra as Parcelable)
    }
}
