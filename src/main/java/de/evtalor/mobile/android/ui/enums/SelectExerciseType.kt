/*
 * Pairs the exercise and template selection tabs with tab positions 0 and 1.
 */
package de.evtalor.mobile.android.ui.enums

enum class SelectExerciseType(val tabPosition: Int) {
    EXERCISES(0),
    TEMPLATES(1)
}
