/*
 * Builds an explicit intent for GDPRAgreementC2CActivity; nothing is put into the bundler, and
 * each build call returns the same Intent instance.
 */
package de.evtalor.mobile.android.gdpr

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `GDPRAgreementC2CActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler
    private val intent: Intent
    init {
        bundler = Bundler.create()
        intent = Intent(context, GDPRAgreementC2CActivity::class.java)
    }

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
