/*
 * Pairs trainer and user templates with parent positions 0 and 1.
 */
package de.evtalor.mobile.android.ui.enums

enum class TemplateType(val parentPosition: Int) {
    TRAINER(0),
    USER(1)
}
