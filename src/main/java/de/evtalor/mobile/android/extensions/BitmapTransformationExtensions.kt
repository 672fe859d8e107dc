package de.evtalor.mobile.android.extensions

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.drawable.BitmapDrawable
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import com.bumptech.glide.load.resource.bitmap.BitmapResource
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import de.evtalor.mobile.android.GlideApp

/**
 * Convenience method to reuse built-in bitmap transformations in order to apply them to drawables.
 *
 * @param context context used to load the drawable
 * @param drawable drawable resource identifier
 */
fun BitmapTransformation.transformDrawable(
        context: Context,
        @DrawableRes drawable: Int
): BitmapDrawable {
    val input = ContextCompat.getDrawable(context, drawable)!!
    // Sized from the drawable's minimum size. createBitmap throws if either size is 0.
    val bitmap = Bitmap.createBitmap(
            input.minimumWidth,
            input.minimumHeight,
            Bitmap.Config.ARGB_8888
    )
    input.setBounds(0, 0, input.minimumWidth, input.minimumHeight)
    input.draw(Canvas(bitmap))
    val pool = GlideApp.get(context).bitmapPool
    val resource = BitmapResource.obtain(bitmap, pool)!!
    val output = transform(context, resource, bitmap.width, bitmap.height)
    // Only the input is recycled when the transform made a new resource. Recycling the output
    // would free the bitmap being returned.
    if (resource != output) {
        resource.recycle()
    }
    return BitmapDrawable(context.resources, output.get())
}
