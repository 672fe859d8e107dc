/*
 * Gives each request an integer code, numbered one through five.
 */
package de.evtalor.mobile.android.ui

enum class RequestCode(val requestCode: Int) {
    REQUEST_SELECT_EXERCISE(1),
    REQUEST_EXERCISE_DETAIL(2),
    REQUEST_LEVEL_CHANGE(3),
    REQUEST_LEVEL_INFO(4),
    REQUEST_GDPR_C2C(5)
}
