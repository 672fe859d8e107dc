/*
 * Shows an image for the given path and type in this view. A path is turned into a URL with the
 * default image size and loaded by Glide with a cross-fade, circle-cropped or fit-centred.
 * Circular loads also get the type's default drawable, circle-cropped, as their error image.
 * Without a URL, the default drawable is decoded and set rounded at once.
 */
package de.evtalor.mobile.android.extensions

import android.graphics.BitmapFactory
import androidx.appcompat.widget.AppCompatImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import de.evtalor.mobile.android.Config
import de.evtalor.mobile.android.ui.ImageType
import de.evtalor.mobile.android.util.BitmapUtils
import de.evtalor.mobile.android.util.Utils

fun AppCompatImageView.displayImage(
    imagePath: String?,
    isCircular: Boolean,
    imageType: ImageType
) {
    val imageUrl = if (imagePath != null)
        Utils.buildImageUrl(imagePath, imageType, Config.defaultImageSize)
    else
        null
    // A null path, or a null URL from buildImageUrl, takes the local fallback below.
    if (imageUrl != null) {
        val builder = Glide.with(this)
            .load(imageUrl)
        // The error drawable is cropped by hand because Glide's transforms do not apply to error
        // images.
        if (isCircular) {
            builder.apply(
                RequestOptions.errorOf(
                    CircleCrop().transformDrawable(
                        context,
                        imageType.defaultDrawable
                    )
                )
            )
        }
        builder.apply(
            if (isCircular) RequestOptions.circleCropTransform() else RequestOptions.fitCenterTransform()
        )
        builder.transition(DrawableTransitionOptions.withCrossFade())
            .into(this)
    } else {
        val bitmap = BitmapFactory.decodeResource(resources, imageType.defaultDrawable)
        // decodeResource returns null for non-bitmap resources such as vector drawables, which
        // leaves the view unchanged.
        bitmap?.let {
            setImageDrawable(BitmapUtils.toRoundedDrawable(context, it))
        }
    }
}
