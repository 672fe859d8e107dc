/*
 * Builds the intent for GDPRAgreementMirrorActivity. build is reachable only through the AllSet
 * returned by viewModel, so every built intent carries the "viewModel" extra.
 */
package de.evtalor.mobile.android.gdpr

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `GDPRAgreementMirrorActivity$$IntentBuilder`(context: Context) {
    private val bundler: Bundler
    private val intent: Intent
    init {
        bundler = Bundler.create()
        intent = Intent(context, GDPRAgreementMirrorActivity::class.java)
    }

    fun viewModel(viewModel: GDPRAgreementViewModel): AllSet {
        bundler.put("viewModel", viewModel)
        return AllSet()
    }

    /**
     * Inner, so build works on the outer builder's intent and bundler.
     */
    inner class AllSet {

        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
