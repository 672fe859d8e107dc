/*
 * Maps each toolbar navigation icon style to its default drawable resource.
 */
package de.evtalor.mobile.android.ui

import de.evtalor.mobile.android.R

enum class ToolbarNavigationIcon(val defaultDrawable: Int) {
    ARROW(R.drawable.ic_toolbar_arrow),
    CROSS(R.drawable.ic_toolbar_cross)
}
