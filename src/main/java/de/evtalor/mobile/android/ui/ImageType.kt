/*
 * Pairs each image kind with a path segment and a fallback drawable resource.
 */
package de.evtalor.mobile.android.ui

import de.evtalor.mobile.android.R

enum class ImageType(val path: String, val defaultDrawable: Int) {
    EXERCISE("exercise/", R.drawable.img_noexercise),
    EQUIPMENT("equipment/", R.drawable.img_noexercise),

    /**
     * MUSCLES alone holds -1 instead of a drawable resource id.
     */
    MUSCLES("muscles/", -1),

    AVATAR("avatar/", R.drawable.img_noavatar),

    GYM("gym/", R.drawable.icn_fallback_nogym)
}
