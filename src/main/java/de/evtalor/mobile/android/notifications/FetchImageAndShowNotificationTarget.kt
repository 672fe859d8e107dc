/*
 * Acts as a Glide target that posts the friend-request notification once the friend's image load
 * ends. A successful load uses the bitmap as the large icon, and a failed load posts the same
 * notification without an image, so the notification still appears.
 */
package de.evtalor.mobile.android.notifications

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO

class FetchImageAndShowNotificationTarget(
    val utils: NotificationUtils,
    val restFriend: RestMobileFriendDTO,
    val randomId: Int
) : SimpleTarget<Bitmap?>() {
    public override fun onResourceReady(
        resource: Bitmap,
        transition: Transition<in Bitmap?>?
    ) {
        NotificationUtils.showFriendRequestNotification(utils, resource, restFriend, randomId)
    }

    public override fun onLoadFailed(errorDrawable: Drawable?) {
        NotificationUtils.showFriendRequestNotification(utils, null, restFriend, randomId)
    }
}
