/*
 * Integer result codes for the GDPR C2C prompt: accept or not now.
 */
package de.evtalor.mobile.android.ui

enum class ResultCode(val resultCode: Int) {
    RESULT_GDPR_C2C_ACCEPT(100),
    RESULT_GDPR_C2C_NOT_NOW(101)
}
