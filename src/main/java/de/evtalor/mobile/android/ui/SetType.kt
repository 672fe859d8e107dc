/*
 * Describes the rep-based and time-based set kinds. Each has a light icon, a secondary icon and a
 * label.
 */
package de.evtalor.mobile.android.ui

import de.evtalor.mobile.android.R

enum class SetType(val iconResId: Int,
                   val iconSecondaryResId: Int,
                   val labelResId: Int) {
    REP_BASED(R.drawable.ico_reps_12_light, R.drawable.ico_reps_12_secondary, R.string.exercise_set_repetitions),
    TIME_BASED(R.drawable.ico_time_12_light, R.drawable.ico_time_12_secondary, R.string.exercise_set_duration)
}
