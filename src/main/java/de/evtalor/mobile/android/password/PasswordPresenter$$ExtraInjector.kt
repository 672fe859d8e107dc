/*
 * Copies three required values from a Dart finder source into a PasswordPresenter: the token, the
 * upsert DTO and the log-out flag. Each is read by its key, checked for null and cast to the
 * field's type.
 */
package de.evtalor.mobile.android.password

import com.f2prateek.dart.Dart
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO

object `PasswordPresenter$$ExtraInjector` {
    @JvmStatic
    fun inject(
        finder: Dart.Finder,
        target: PasswordPresenter,
        source: Any
    ) {
        // A missing extra throws IllegalStateException at once, so fields set before it stay set
        // and later ones are left untouched; a value of the wrong type fails the cast instead.
        var `object`: Any? = finder.getExtra(source, "passwordToken")
        if (`object` == null) {
            throw IllegalStateException(
                "Required extra with key 'passwordToken' for field 'passwordToken' was not found. If this extra is optional add '@Nullable' annotation."
            )
        }
        target.passwordToken = `object` as String
        `object` = finder.getExtra(source, "additionalInfo")
        if (`object` == null) {
            throw IllegalStateException(
                "Required extra with key 'additionalInfo' for field 'additionalInfo' was not found. If this extra is optional add '@Nullable' annotation."
            )
        }
        target.additionalInfo = `object` as RestMobilePasswordUpsertDTO
        `object` = finder.getExtra(source, "logUserOut")
        if (`object` == null) {
            throw IllegalStateException(
                "Required extra with key 'logUserOut' for field 'logUserOut' was not found. If this extra is optional add '@Nullable' annotation."
            )
        }
        target.logUserOut = `object` as Boolean
    }
}
