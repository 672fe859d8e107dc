/*
 * Runs a background job that, for a logged-in user, fetches incoming friend requests and trainer
 * templates and posts notifications for entries the previous run did not store. Each fetch reads
 * the per-user id file, overwrites it with the fresh ids, and then filters the fresh list against
 * the ids read before the save. Two flags, one per fetch, are set on success or on REST error.
 * checkJobFinished reports the job to the dispatcher only once both flags are set. Because
 * onStartJob returns true after subscribing, the job stays open until that point.
 */
package de.evtalor.mobile.android.job

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.net.Uri
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import com.firebase.jobdispatcher.JobParameters
import com.firebase.jobdispatcher.JobService
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO
import de.evtalor.mobile.android.Config
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.GlideApp
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.RankingActivity
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException
import de.evtalor.mobile.android.notifications.NotificationFileHandler
import de.evtalor.mobile.android.notifications.FetchImageAndShowNotificationTarget
import de.evtalor.mobile.android.notifications.NotificationUtils
import de.evtalor.mobile.android.preferences.SessionSharedPreferences
import de.evtalor.mobile.android.repository.ProfileRepository
import de.evtalor.mobile.android.repository.TemplateRepository
import de.evtalor.mobile.android.tracker.TrackerEnums
import de.evtalor.mobile.android.ui.ImageType
import de.evtalor.mobile.android.util.UserDataUtils
import de.evtalor.mobile.android.util.Utils
import java.io.File
import javax.inject.Inject
import timber.log.Timber

/**
 * The injected lateinit fields stay unset until onStartJob runs the injection, so reading them
 * earlier throws UninitializedPropertyAccessException.
 */
class NotificationsJobService : JobService() {
    @Inject
    lateinit var templateRepository: TemplateRepository
    @Inject
    lateinit var sessionPreferences: SessionSharedPreferences
    @Inject
    lateinit var profileRepository: ProfileRepository
    @Inject
    lateinit var notificationUtils: NotificationUtils

    /**
     * Kept so that checkJobFinished, which is called later from the observers, can pass the same
     * parameters back to jobFinished.
     */
    private lateinit var jobParameters: JobParameters
    /**
     * Set by the friend-request observer on success or on error; together with
     * trainerTemplatesFinished it decides when jobFinished is called.
     */
    private var friendRequestsFinished: Boolean = false
    private var trainerTemplatesFinished: Boolean = false

    /**
     * Returns true when both fetches were subscribed, so work is pending until jobFinished.
     * Returns false when no user is logged in, and the dispatcher then treats the run as done at
     * once.
     */
    override fun onStartJob(job: JobParameters): Boolean {
        jobParameters = job
        // Must run before sessionPreferences is read below, because the injected fields are unset
        // until then.
        EGymApp.applicationComponent.inject(this@NotificationsJobService)

        if (UserDataUtils.isLoggedIn(sessionPreferences.userAuthentication)) {
            Timber.i("Service running")
            // The friend-request fetch is subscribed first, and the trainer-template fetch follows
            // without waiting for it, so the two callbacks may complete in either order.
            profileRepository.fetchIncomingFriendRequests().subscribeWith(object : EgymRepositoryObserver<List<RestMobileFriendDTO>>() {
                override fun onSuccess(value: List<RestMobileFriendDTO>) {
                    // The flag is set first so that every exit from this callback, including the
                    // early return below, counts this fetch as done.
                    friendRequestsFinished = true
                    Timber.d("Got %s friendRequest(s) in BG service", value.size)
                    val context = notificationUtils.context
                    val userId = notificationUtils.getUserId()
                    val filesDir = context.filesDir
                    val file =
                        File(filesDir, NotificationFileHandler.buildFileName(userId, "friend-request-ids"))
                    // The stored list is read before saveNotificationList overwrites the file.
                    // This read-then-save order is what lets the diff below see the previous run's
                    // ids. For example, stored [a, b] and fresh [b, c] saves [b, c] and compares
                    // against [a, b].
                    val previousFriendRequests = NotificationFileHandler.readNotificationList(file)
                    val currentFriendRequests = value.map { it.userId }

                    // When saveNotificationList returns false, this run only records the ids and
                    // posts nothing, which the log describes as seeding a missing file.
                    if (!NotificationFileHandler.saveNotificationList(
                            context,
                            "friend-request-ids",
                            currentFriendRequests,
                            userId
                        )
                    ) {
                        Timber.d("File does not exist, just seeding the friend ids")
                        checkJobFinished()
                        return
                    }

                    val newFriendRequests = NotificationUtils.excludeFriendsByUserId(previousFriendRequests, value)
                    // A summary is posted only for two or more new requests; a single new request
                    // gets just its own notification below. For example, 3 new requests give 1
                    // summary plus 3 individual notifications.
                    if (newFriendRequests.size > 1) {
                        val resources = context.resources
                        val intent = Intent(context, RankingActivity::class.java)
                        intent.data = Uri.parse(
                            resources.getString(R.string.deep_link_egym_schema) + "://" +
                                resources.getString(R.string.deep_link_egym_requests_incoming_host)
                        )
                        // Starts the activity in a new task, which launches from a non-activity
                        // context require.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        // Request code 0 with FLAG_UPDATE_CURRENT makes later runs reuse the same
                        // PendingIntent and replace its extras.
                        val pendingIntent =
                            PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT)
                        // Group summary notification for several new friend requests
                        val builder = NotificationCompat.Builder(context, "friend-requests-notification-channel")
                            .setSmallIcon(R.drawable.ico_notification)
                        builder.setGroupSummary(true)
                        builder.setGroup("friend-notification-group")
                        val groupBuilder = builder.setAutoCancel(true)
                        groupBuilder.setContentIntent(pendingIntent)
                        // The fixed id 0 makes each new summary replace the previous one instead
                        // of stacking.
                        NotificationManagerCompat.from(context).notify(0, groupBuilder.build())
                    }

                    newFriendRequests.forEach {
                        // A random id per request keeps individual notifications from replacing
                        // each other. The id is handed to FetchImageAndShowNotificationTarget together with
                        // the avatar load.
                        val notificationId = NotificationUtils.randomNotificationId()
                        // Image loading is asynchronous, so checkJobFinished below can end the job
                        // before the Glide target has received the avatar.
                        val url = Utils.buildImageUrl(it.imageId, ImageType.AVATAR, Config.defaultImageSize)
                        GlideApp.with(context).asBitmap().load(url).circleCrop().into(
                            FetchImageAndShowNotificationTarget(
                                notificationUtils,
                                it,
                                notificationId
                            )
                        )
                    }
                    checkJobFinished()
                }

                // A REST error still marks this fetch done, so a failing request does not keep the
                // job open; the stored file is not written on this path.
                override fun handleRestError(restException: EgymRestException?) {
                    friendRequestsFinished = true
                    checkJobFinished()
                }
            })


            // The trainer-template fetch uses the same read, save and diff sequence with a
            // separate file, and posts one notification for any number of new templates.
            templateRepository.trainerTemplates.subscribeWith(
                object :
                    EgymRepositoryObserver<List<RestMobileSessionDetailsDTO>>() {
                    override fun onSuccess(value: List<RestMobileSessionDetailsDTO>) {
                        trainerTemplatesFinished = true
                        Timber.d("Got %s trainer template(s) in BG service", value.size)
                        val context = notificationUtils.context
                        val userId = notificationUtils.getUserId()
                        val filesDir = context.filesDir
                        val file =
                            File(
                                filesDir,
                                NotificationFileHandler.buildFileName(userId, "trainer-templates-ids")
                            )
                        val previousTrainerTemplates = NotificationFileHandler.readNotificationList(file)
                        // Session ids are converted with toString before saving, so session 42 is
                        // stored as "42".
                        val currentTrainerTemplates = value.map { it.sessionId.toString() }
                        // As with friend requests, a false result only seeds the file and skips
                        // the notification and tracking event.
                        if (!NotificationFileHandler.saveNotificationList(
                                context,
                                "trainer-templates-ids",
                                currentTrainerTemplates,
                                userId
                            )
                        ) {
                            Timber.d("File does not exist, just seeding the session ids")
                            checkJobFinished()
                            return
                        }

                        val newTrainerTemplates =
                            NotificationUtils.excludeSessionsById(previousTrainerTemplates, value)
                        // One new template or many produce the same single tracking event and
                        // single notification.
                        if (newTrainerTemplates.isNotEmpty()) {
                            notificationUtils.eventTracker.tracker.trackEvent(
                                TrackerEnums.TrackerCategory.NOTIFICATION,
                                TrackerEnums.TrackerAction.NOTIFICATION_TEMPLATE_SENT
                            )
                            // The same 12334 is passed to manager.notify below, so a newer
                            // template notification replaces the earlier one.
                            val pendingIntent =
                                notificationUtils.createPendingIntent(12334, "trainer_template-pending-action")
                            val manager =
                                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
                            val title = context.resources.getString(R.string.notification_trainer_template_title)
                            val description =
                                context.resources.getString(R.string.notification_trainer_template_description)
                            val builder = NotificationCompat.Builder(context, "trainer-templates-notification-channel")
                                .setSmallIcon(R.drawable.ico_notification).setContentTitle(title).setContentText(description).setAutoCancel(true)
                            builder.setContentIntent(pendingIntent)
                            manager.notify(12334, builder.build())
                        }
                        checkJobFinished()
                    }

                    // Marks this fetch done on error so that the friend-request side alone can
                    // complete the job.
                    override fun handleRestError(restException: EgymRestException?) {
                        trainerTemplatesFinished = true
                        checkJobFinished()
                    }
                })
            return true
        } else {
            Timber.i("Event was raised, but no user is logged in. Nothing should happen here")
        }

        // Reached only when no user is logged in; no fetch was started, so nothing will call
        // jobFinished.
        return false
    }

    /**
     * Returning false asks the dispatcher not to retry a stopped run; subscriptions already made
     * are not disposed here.
     */
    override fun onStopJob(job: JobParameters?): Boolean {
        return false
    }

    /**
     * Called from all four callbacks. The first completion finds one flag still false and returns,
     * and the second calls jobFinished with needsReschedule false.
     */
    fun checkJobFinished() {
        if (friendRequestsFinished && trainerTemplatesFinished) {
            Timber.d("Job finished!")
            jobFinished(jobParameters, false)
        }
    }

    companion object {
        /**
         * Holds this class's fully qualified name as a compile-time constant string.
         */
        const val CLASS_NAME = "de.evtalor.mobile.android.job.NotificationsJobService"
    }
}
