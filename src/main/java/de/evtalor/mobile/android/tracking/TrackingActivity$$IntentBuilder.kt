/*
 * Builds the explicit Intent that starts TrackingActivity: each setter stores one optional Boolean
 * extra under its own key in a Bundler and returns the builder for chaining, and build copies the
 * collected extras into the Intent.
 */
package de.evtalor.mobile.android.tracking

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

class `TrackingActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler
    private val intent: Intent

    fun sessionStateChanged(sessionStateChanged: Boolean?): `TrackingActivity$$IntentBuilder` {
        bundler.put("sessionStateChanged", sessionStateChanged)
        return this
    }

    fun updateCurrentSessionFromServer(updateCurrentSessionFromServer: Boolean?): `TrackingActivity$$IntentBuilder` {
        bundler.put("updateCurrentSessionFromServer", updateCurrentSessionFromServer)
        return this
    }

    fun build(): Intent {
        // Extras are copied only here, so a setter called after build reaches the Intent only
        // through another build call.
        intent.putExtras(bundler.get())
        return intent
    }

    init {
        bundler = Bundler.create()
        intent = Intent(context, TrackingActivity::class.java)
    }
}
