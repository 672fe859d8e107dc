/*
 * Builds the Intent that starts GDPRExplanationActivity. viewModel stores the model under the
 * "viewModel" key, and only the AllSet it returns can build, so the required extra is always
 * present.
 */
package de.evtalor.mobile.android.gdpr

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

class `GDPRExplanationActivity$$IntentBuilder` (context: Context) {
    private val bundler = Bundler.create()
    private val intent = Intent(context, GDPRExplanationActivity::class.java)

    fun viewModel(viewModel: GDPRAgreementViewModel): AllSet {
        bundler.put("viewModel", viewModel)
        return AllSet()
    }

    inner class AllSet {
        fun build(): Intent {
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
