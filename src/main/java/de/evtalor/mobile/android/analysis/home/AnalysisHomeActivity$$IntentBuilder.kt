/*
 * Builds an Intent that opens AnalysisHomeActivity, adding whatever extras the Bundler holds; this
 * class never adds any.
 */
package de.evtalor.mobile.android.analysis.home

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

class `AnalysisHomeActivity$$IntentBuilder`(context: Context) {
    private val intent = Intent(context, AnalysisHomeActivity::class.java)
    private val bundler = Bundler.create()

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
