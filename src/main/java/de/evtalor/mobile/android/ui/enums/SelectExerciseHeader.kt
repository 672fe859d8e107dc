/*
 * Pairs the recent and all exercise headers with parent positions 0 and 1.
 */
package de.evtalor.mobile.android.ui.enums

enum class SelectExerciseHeader(val parentPosition: Int) {
    RECENT(0),
    ALL(1)
}
