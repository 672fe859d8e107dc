/*
 * Holds the password screen's state: values passed in as extras, the attached view and an error
 * state per field. attachView must run first, since validatePassword and the observer reach the
 * view through the lateinit field.
 */
package de.evtalor.mobile.android.password

import android.os.Bundle
import androidx.annotation.VisibleForTesting
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobilePasswordUpsertDTO
import de.evtalor.mobile.android.DartInjectable
import de.evtalor.mobile.android.preferences.SessionSharedPreferences
import de.evtalor.mobile.android.repository.AuthRepository
import de.evtalor.mobile.android.tracker.ApplicationTracker
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.widget.WidgetManager
import icepick.Icepick
import icepick.State
import io.reactivex.disposables.CompositeDisposable
import javax.inject.Inject

class PasswordPresenter@Inject constructor(
    val authRepository: AuthRepository,
    val applicationTracker: ApplicationTracker,
    val eventTracker: EventTracker,
    val sessionPreferences: SessionSharedPreferences,
    val widgetManager: WidgetManager
) : DartInjectable, PasswordContract.Presenter {
    // Filled from the intent extras by PasswordPresenter$$ExtraInjector
    lateinit var passwordToken: String

    /**
     * Set from the extras along with passwordToken; reading it before injection throws
     * UninitializedPropertyAccessException.
     */
    lateinit var additionalInfo: RestMobilePasswordUpsertDTO

    @JvmField
    var logUserOut = false

    lateinit var view: PasswordContract.View

    /**
     * Only this field is kept across recreation, saved and restored through Icepick.
     */
    @JvmField
    @State
    var showTandC = false

    /**
     * Records the last validation result of each field, set by validatePassword.
     */
    @JvmField
    var newPasswordError = EditTextError.NONE
    @JvmField
    var repeatPasswordError = EditTextError.NONE

    val disposables = CompositeDisposable()

    override fun attachView(
        view: PasswordContract.View,
        savedInstanceState: Bundle?
    ) {
        this.view = view

        // The view is stored before restoring, so it is set even without saved state; a null
        // bundle leaves showTandC as it is.
        Icepick.restoreInstanceState(this, savedInstanceState)
    }

    fun validatePassword(
        password: String,
        isNewPassword: Boolean
    ) {
        // The isNewPassword flag picks which error field and which view method apply; for example
        // "abc123" has 6 characters, below the minimum of 7, so it sets MIN_LENGTH.
        val passwordValid = isValidPasswordLength(password)
        if (!passwordValid) {
            if (isNewPassword) {
                newPasswordError = EditTextError.MIN_LENGTH
                view.showPasswordTooShort()
            } else {
                repeatPasswordError = EditTextError.MIN_LENGTH
                view.showConfirmPasswordTooShort()
            }
        } else {
            if (isNewPassword) {
                newPasswordError = EditTextError.NONE
                view.clearPasswordError()
            } else {
                repeatPasswordError = EditTextError.NONE
                view.clearConfirmPasswordError()
            }
        }
    }

    enum class EditTextError {
        MIN_LENGTH, PW_MISMATCH, NONE
    }

    companion object {
        private const val MIN_PASSWORD_LENGTH = 7

        @JvmStatic
        @VisibleForTesting
        fun isValidPasswordLength(password: String): Boolean {
            // A 7-character password passes, a 6-character one fails, and an empty string fails.
            return 0 < password.length && MIN_PASSWORD_LENGTH <= password.length
        }

        @JvmStatic
        fun passwordsMatch(
            password: String,
            repeatPassword: String
        ): Boolean {
            // Two empty strings never match, even though they are equal.
            return (!password.isEmpty() && !repeatPassword.isEmpty()
                    && password == repeatPassword)
        }
    }
}
