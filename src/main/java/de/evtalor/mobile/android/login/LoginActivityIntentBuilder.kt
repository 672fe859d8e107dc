/*
 * Builds the Intent that starts LoginActivity. The chained setters collect optional extras in a
 * Bundler, and build attaches them to the intent. The keys are named like the presenter properties
 * that LoginActivity fills from intent.extras.
 */
package de.evtalor.mobile.android.login

import android.content.Context
import android.content.Intent
import com.f2prateek.dart.henson.Bundler
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO

class `LoginActivity$$IntentBuilder`(context: Context?) {
    /**
     * Created once per builder, so every call to build returns this same Intent instance with the
     * current extras added.
     */
    private val intent = Intent(context, LoginActivity::class.java)
    private val bundler = Bundler.create()
    fun tokenLoginDTO(value: RestMobileTokenLoginDTO?): `LoginActivity$$IntentBuilder` {
        bundler.put("tokenLoginDTO", value)
        return this
    }

    fun redirectionDeepLink(value: String?): `LoginActivity$$IntentBuilder` {
        bundler.put("redirectionDeepLink", value)
        return this
    }

    fun email(value: String?): `LoginActivity$$IntentBuilder` {
        bundler.put("email", value)
        return this
    }

    fun showBranchIoConnectionError(value: Boolean?): `LoginActivity$$IntentBuilder` {
        bundler.put("showBranchIoConnectionError", value)
        return this
    }

    fun logUserOut(value: Boolean?): `LoginActivity$$IntentBuilder` {
        bundler.put("logUserOut", value)
        return this
    }

    fun build(): Intent {
        intent.putExtras(bundler.get())
        return intent
    }

}
