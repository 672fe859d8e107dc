/*
 * Builds an Intent for ForgotPasswordActivity, collecting extras in a Henson bundler; email stores
 * the "email" extra and build copies every collected extra into the intent.
 */
package de.evtalor.mobile.android.password.forgot

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler

class `ForgotPasswordActivity$$IntentBuilder`(context: Context) {

    private val intent: Intent =
        Intent(context, ForgotPasswordActivity::class.java)
    private val bundler: Bundler = Bundler.create()

    fun email(email: String): `ForgotPasswordActivity$$IntentBuilder` {
        bundler.put("email", email)
        return this
    }

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }
}
