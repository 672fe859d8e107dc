/*
 * A progress dialog that cannot be cancelled, so back presses leave it showing.
 */
package de.evtalor.mobile.android.view

import android.app.ProgressDialog
import android.content.Context

class EGymProgressDialog(context: Context) : ProgressDialog(context) {
    init {
        setCancelable(false)
    }
}
