/*
 * Collects the login password screen's extras in a Bundler and copies them into one Intent on
 * build(). Because email() is the only way to get an AllSet, build() cannot be reached without an
 * email.
 */
package de.evtalor.mobile.android.login.password

import android.content.Context
import android.content.Intent

import com.f2prateek.dart.henson.Bundler

/**
 * Builds the intent for LoginPasswordActivity. "email" is required, "redirectionDeepLink" optional.
 */
class `LoginPasswordActivity$$IntentBuilder`(context: Context) {
    val bundler: Bundler = Bundler.create()
    val intent: Intent = Intent(context, LoginPasswordActivity::class.java)

    fun email(email: String): AllSet {
        bundler.put("email", email)
        return AllSet()
    }

    inner class AllSet internal constructor() {
        fun redirectionDeepLink(redirectionDeepLink: String?): AllSet {
            bundler.put("redirectionDeepLink", redirectionDeepLink)
            return this
        }

        fun build(): Intent {
            // Every build() call copies the bundle into the same intent field, so repeated calls
            // return one shared Intent object.
            intent.putExtras(bundler.get())
            return intent
        }
    }
}
