/*
 * Pairs the gym and friends rankings with tab positions 0 and 1.
 */
package de.evtalor.mobile.android.ui.enums

enum class RankingType(val tabPosition: Int) {
    GYM(0),
    FRIENDS(1)
}
