/*
 * Builds and posts friend-request notifications and the pending intents that route taps back to
 * EgymNotificationBroadcastReceiver. Static helpers drop friends or sessions whose ids are already
 * listed and draw a random notification id. In showFriendRequestNotification that same id serves
 * as the notification id, the accept intent's request code and an extra, so the receiver can later
 * cancel exactly that notification. The static code reads the context and event tracker through
 * the instance passed to it.
 */
package de.evtalor.mobile.android.notifications

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.core.app.NotificationCompat
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.preferences.SessionSharedPreferences
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.util.UserDataUtils
import org.jetbrains.annotations.NonNls
import java.util.Random
import javax.inject.Inject

open class NotificationUtils @Inject constructor(
    val context: Context,
    private val sessionSharedPrefs: SessionSharedPreferences,
    val notificationFileHandler: NotificationFileHandler,
    val eventTracker: EventTracker
) {

    companion object {
        /**
         * Keeps, in their original order, the friends whose userId is not in userIdList; ids [a]
         * applied to friends a and b give [b].
         */
        fun excludeFriendsByUserId(
            userIdList: List<String>,
            friendsList: List<RestMobileFriendDTO>
        ): List<RestMobileFriendDTO> {
            return ArrayList(
                friendsList.filter { friendDto -> !userIdList.contains(friendDto.userId) }
            )
        }

        /**
         * Ids are compared as strings, so each sessionId is converted with toString before it is
         * looked up in sessionIdList.
         */
        fun excludeSessionsById(
            sessionIdList: List<String>,
            sessionList: List<RestMobileSessionDetailsDTO>
        ): List<RestMobileSessionDetailsDTO> {
            return ArrayList(
                sessionList.filter { sessionDto -> !sessionIdList.contains(sessionDto.sessionId.toString()) }
            )
        }

        /**
         * Returns a value from 0 to 9998, since the bound passed to nextInt is exclusive.
         */
        fun randomNotificationId(): Int {
            return Random().nextInt(9999)
        }

        fun showFriendRequestNotification(
            notificationUtils: NotificationUtils,
            image: Bitmap?,
            restFriend: RestMobileFriendDTO,
            randomId: Int
        ) {
            notificationUtils.eventTracker.tracker.trackEvent(
                TrackerEnums.TrackerCategory.NOTIFICATION,
                TrackerEnums.TrackerAction.NOTIFICATION_FRIEND_REQUEST_SENT
            )

            // A tap on the notification body sends the friend-request action, which the receiver
            // turns into opening the ranking screen.
            val contentIntent: PendingIntent = notificationUtils.createPendingIntent(
                randomId,
                "friend-request-pending-action"
            )

            val friendRequestAcceptIntent: Intent =
                Intent(notificationUtils.context, EgymNotificationBroadcastReceiver::class.java)
            // This action string and the two extra keys must match those the receiver reads in its
            // accept branch.
            friendRequestAcceptIntent.setAction("accept-friend-request-pending-action")
            friendRequestAcceptIntent.putExtra("accept-friend-request-id", restFriend.userId)
            friendRequestAcceptIntent.putExtra("accept-friend-request-notification-id", randomId)

            // One request code per notification, so each accept action keeps its own extras
            val requestCode: Int = randomId
            // FLAG_UPDATE_CURRENT makes a matching existing pending intent take this intent's
            // extras.
            val friendRequestPendingIntent: PendingIntent = PendingIntent
                .getBroadcast(
                    notificationUtils.context,
                    requestCode,
                    friendRequestAcceptIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT
                )

            val acceptActionTitle: String =
                notificationUtils.context.getResources()
                    .getString(R.string.notification_friend_request_action_accept)
            val action: NotificationCompat.Action =
                NotificationCompat.Action.Builder(0, acceptActionTitle, friendRequestPendingIntent)
                    .build()

            val notificationManager: NotificationManager =
                notificationUtils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

            val title: String =
                notificationUtils.context.getResources()
                    .getString(R.string.notification_friend_request_title)
            // The friend's first and last name, joined by a space, are inserted into the
            // description string resource.
            val friendName: String = restFriend.firstName + " " + restFriend.lastName
            val description: String = notificationUtils.context.getResources()
                .getString(R.string.notification_friend_request_description, friendName)

            // The channel id must name a channel registered with the system; from API 26 on, a
            // notification posted to an unknown channel is not shown.
            val builder: NotificationCompat.Builder = NotificationCompat
                .Builder(notificationUtils.context, "friend-requests-notification-channel")
                .setSmallIcon(R.drawable.ico_notification)
                .setContentTitle(title)
                .setContentText(description)
                .setAutoCancel(true)
                .setGroup("friend-notification-group")
                .addAction(action)
                .setContentIntent(contentIntent)

            image?.let {
                builder.setLargeIcon(image)
            }

            // Posting under randomId lets the accept handler cancel this notification with the id
            // carried in the extras.
            notificationManager.notify(randomId, builder.build())
        }
    }

    fun getUserId(): String {
        // The !! throws a NullPointerException when UserDataUtils yields no user id for the stored
        // authentication.
        return UserDataUtils.getUserId(sessionSharedPrefs.userAuthentication)!!
    }

    /**
     * Pending intents with the same request code and action are treated as one, and
     * FLAG_UPDATE_CURRENT reuses that existing one with refreshed extras.
     */
    fun createPendingIntent(requestCode: Int, @NonNls action: String): PendingIntent {
        val intent: Intent = Intent(context, EgymNotificationBroadcastReceiver::class.java)
        intent.setAction(action)
        val requestCodeInt: Int = requestCode
        return PendingIntent.getBroadcast(
            context,
            requestCodeInt,
            intent,
            PendingIntent.FLAG_UPDATE_CURRENT
        )
    }

}
