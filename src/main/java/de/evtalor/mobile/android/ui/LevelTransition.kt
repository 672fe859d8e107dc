/*
 * Lists five kinds of level transition, including a starting state.
 */
package de.evtalor.mobile.android.ui

enum class LevelTransition {
    UP,
    DOWN,
    MAINTAIN,
    MISSION_IMPOSSIBLE,
    START
}
