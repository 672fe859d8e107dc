/*
 * Handles broadcasts from the app's notifications and routes them by the intent's action string. A
 * template tap opens exercise selection for today, and a friend-request tap opens the ranking
 * screen through a deep-link URI. An accept action asks the profile repository to accept the
 * request, then cancels the notification and shows a toast. The action strings and extra keys must
 * match the ones NotificationUtils puts on its pending intents, and any other action is ignored.
 * Each handled branch records a notification event before it acts.
 */
package de.evtalor.mobile.android.notifications

import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.widget.Toast
import de.evtalor.mobile.android.EGymApp
import de.evtalor.mobile.android.Henson
import de.evtalor.mobile.android.Ignore
import de.evtalor.mobile.android.R
import de.evtalor.mobile.android.activity.RankingActivity
import de.evtalor.mobile.android.enums.RestEnums
import de.evtalor.mobile.android.exception.EgymRepositoryObserver
import de.evtalor.mobile.android.exception.EgymRestException
import de.evtalor.mobile.android.exception.RestErrorWrapperModel
import de.evtalor.mobile.android.exerciseselection.SelectExercisesViewModel
import de.evtalor.mobile.android.repository.ProfileRepository
import de.evtalor.mobile.android.tracker.EventTracker
import de.evtalor.mobile.android.tracker.TrackerEnums
import org.joda.time.LocalDate
import timber.log.Timber
import javax.inject.Inject

/**
 * BroadcastReceiver that catches intents triggered when opening or action-ing app-triggered
 * notifications.
 *
 *
 * In the case where an action is triggered it generates and configures an Intent to open the
 * corresponding part of the app.
 *
 *
 * To each intent an accompanying action is sent, which is read to distinguish which part of the app
 * to open.
 */
class EgymNotificationBroadcastReceiver : BroadcastReceiver() {

    /**
     * Supplies the accept-friend-request call. It is filled only by the inject call in onReceive,
     * so reading it earlier throws for an uninitialized lateinit property.
     */
    @Inject
    lateinit var profileRepository: ProfileRepository

    /**
     * Records which notification interaction happened. It is also set by the inject call at the
     * start of onReceive.
     */
    @Inject
    lateinit var eventTracker: EventTracker

    /**
     * The system creates receivers through a no-argument constructor, possibly before the
     * application has built the component, so the fields are injected on each broadcast.
     */
    override fun onReceive(context: Context?, intent: Intent?) {
        EGymApp.applicationComponent.inject(this)
        // A null intent gives a null action, which falls through to the empty else branch.
        val action: String? = intent?.action

        // Nothing can be started without a context, so a null context only logs an error.
        context?.let {
            when (action) {
                "trainer_template-pending-action" -> {
                    eventTracker.tracker.trackEvent(
                        TrackerEnums.TrackerCategory.NOTIFICATION,
                        TrackerEnums.TrackerAction.NOTIFICATION_TEMPLATE_CLICK
                    )

                    // Builds the exercise-selection intent with a view model dated today, through
                    // the Henson intent builder.
                    val value = Henson.with(context)
                        .selectTrainingExercisesIntent()
                        .viewModel(SelectExercisesViewModel(LocalDate.now(), true))
                        .build()
                    // A broadcast receiver's context is not an activity, so starting an activity
                    // from it requires FLAG_ACTIVITY_NEW_TASK.
                    value.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(value)
                }
                "friend-request-pending-action" -> {
                    eventTracker.tracker.trackEvent(
                        TrackerEnums.TrackerCategory.NOTIFICATION,
                        TrackerEnums.TrackerAction.NOTIFICATION_FRIEND_CLICK
                    )

                    val activityIntent: Intent =
                        Intent(context, RankingActivity::class.java)
                    val resources: Resources = context.getResources()
                    activityIntent.data = Uri.parse(
                        resources.getString(R.string.deep_link_egym_schema)
                                + "://"
                                + resources.getString(R.string.deep_link_egym_requests_incoming_host)
                    )
                    activityIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    context.startActivity(activityIntent)
                }
                "accept-friend-request-pending-action" -> {
                    eventTracker.tracker.trackEvent(
                        TrackerEnums.TrackerCategory.NOTIFICATION,
                        TrackerEnums.TrackerAction.NOTIFICATION_FRIEND_ACCEPT
                    )

                    // The intent cannot be null here, because this branch is only reached when an
                    // action was read from it.
                    val friendRequestReceivedUserId =
                        intent!!.getStringExtra("accept-friend-request-id")
                    // Falls back to -1 when the notification-id extra is absent.
                    val notificationId: Int =
                        intent.getIntExtra("accept-friend-request-notification-id", -1)
                    // Fetched before the call so the callbacks below can cancel the notification
                    // once the accept request finishes.
                    val notificationManager: NotificationManager =
                        context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

                    // On success the notification is cancelled with a short toast. A conflict
                    // response also cancels it but shows its own longer message. Any other error
                    // shows a generic toast and leaves the notification posted.
                    profileRepository.acceptFriendRequest(friendRequestReceivedUserId)
                        .subscribeWith(
                            object : EgymRepositoryObserver<Ignore>() {
                                override fun onSuccess(t: Ignore) {
                                    notificationManager.cancel(notificationId)
                                    Toast.makeText(
                                        context,
                                        context.getString(R.string.notification_friend_request_accept_success),
                                        Toast.LENGTH_SHORT
                                    )
                                        .show()
                                }

                                // Counts as a conflict only for a REST-type error whose wrapper
                                // model is present and whose HTTP code equals the CONFLICT code.
                                // Every other failure falls through to the generic message.
                                override fun handleRestError(ex: EgymRestException) {
                                    if (ex.errorType == EgymRestException.ErrorType.REST) {
                                        val restWrapperErrorDTO: RestErrorWrapperModel? =
                                            ex.restErrorWrapperModel
                                        if (restWrapperErrorDTO != null &&
                                            restWrapperErrorDTO.httpCode == RestEnums.RestError.CONFLICT.httpCode
                                        ) {
                                            notificationManager.cancel(notificationId)
                                            Toast.makeText(
                                                context,
                                                context.getString(R.string.notification_friend_request_accept_conflict),
                                                Toast.LENGTH_LONG
                                            )
                                                .show()
                                            // Returning here keeps the generic error toast below
                                            // from showing as well.
                                            return
                                        }
                                    }

                                    // The generic message is two strings joined by a space, and on
                                    // this path the notification is not cancelled.
                                    val toastText: String =
                                        context.getString(R.string.error_default) + " " +
                                                context.getString(R.string.error_server_unavailable)
                                    Toast.makeText(context, toastText, Toast.LENGTH_LONG)
                                        .show()
                                }
                            })
                }
                else -> {}
            }
        } ?: Timber.e("NotificationReceiver triggered, but Context was null. Doing nothing..")
    }
}
