/*
 * Gives each image size a suffix string, from tiny to big.
 */
package de.evtalor.mobile.android.ui

enum class ImageSize(val suffix: String) {
    TINY("_t"),
    SMALL("_s"),
    MEDIUM("_m"),
    BIG("_b")
}
