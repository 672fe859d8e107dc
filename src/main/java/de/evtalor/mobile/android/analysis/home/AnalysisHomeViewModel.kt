/*
 * Describes one analysis home list entry: its title, icon drawable, and the activity a click
 * opens.
 */
package de.evtalor.mobile.android.analysis.home

import androidx.annotation.DrawableRes
import androidx.appcompat.app.AppCompatActivity

class AnalysisHomeViewModel<T : AppCompatActivity>(
        val title: String,
        @param:DrawableRes @field:DrawableRes internal val iconRes: Int,
        internal val activityClass: Class<T>)
