/*
 * Exercises the notification paths as the user triggers them. Pending intents built by the app's
 * NotificationUtils are sent, and the test reads which activity the application started. Accepting
 * a friend request fires the accept action of a notification posted under a chosen id, and the
 * outcome is read from the notification manager's shadow and the latest toast. The three accept
 * cases run in order on one server state, so the second depends on the first having already
 * accepted carl's request.
 */
package de.evtalor.mobile.android.notifications;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileFriendDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity;
import de.evtalor.mobile.android.util.Utils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's notifications as the user answers them: taps open their screens, the accept action of
 * a friend request answers it on the server.
 */
@RunWith(RobolectricTestRunner.class)
public class NotificationReceiverTest extends ServerTestBase {
    @Test
    public void tapsOpenTheExerciseSelectionAndTheIncomingRequests() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        Application app = RuntimeEnvironment.getApplication();
        NotificationUtils utils = ((EGymApp) app).notificationUtils;

        // Request code 12334 with the trainer template action; sending it and polling the
        // application for started activities shows where the tap leads.
        utils.createPendingIntent(12334, "trainer_template-pending-action").send();
        Intent selection = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(SelectTrainingExercisesActivity.class.getName(), selection.getComponent().getClassName());

        utils.createPendingIntent(1, "friend-request-pending-action").send();
        Intent ranking = waitFor(() -> shadowOf(app).getNextStartedActivity());
        assertEquals(RankingActivity.class.getName(), ranking.getComponent().getClassName());
        // The friend-request tap opens the ranking screen on the incoming-requests deep link
        // rather than its plain start.
        assertEquals("fitapp://incoming-requests", ranking.getDataString());
    }

    @Test
    public void acceptActionDismissesTheNotificationWhenAcceptedOrAlreadyAnswered() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        Application app = RuntimeEnvironment.getApplication();
        NotificationUtils utils = ((EGymApp) app).notificationUtils;
        // The receiver is built by hand and injected through the application component only to
        // borrow its profile repository for reads from the server.
        EgymNotificationBroadcastReceiver receiver = new EgymNotificationBroadcastReceiver();
        EGymApp.getApplicationComponent().inject(receiver);
        // carl is the first incoming friend request on anna's account; get(0) throws if there is
        // none.
        RestMobileFriendDTO carl = await(receiver.getProfileRepository().fetchIncomingFriendRequests()).get(0);
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        accept(utils, carl, 7);
        waitFor(() -> shadowOf(manager).getNotification(7) == null ? true : null);
        assertEquals(app.getString(R.string.notification_friend_request_accept_success), ShadowToast.getTextOfLatestToast());
        // A fresh fetch returning an empty list shows that the server recorded the acceptance, not
        // only the UI.
        assertTrue(await(receiver.getProfileRepository().fetchIncomingFriendRequests()).isEmpty());

        // The request was answered already: the server says 409.
        accept(utils, carl, 8);
        waitFor(() -> shadowOf(manager).getNotification(8) == null ? true : null);
        assertEquals(app.getString(R.string.notification_friend_request_accept_conflict), ShadowToast.getTextOfLatestToast());

        // Any other failure keeps the notification.
        accept(utils, Utils.fromJson("{\"userId\":\"999\",\"firstName\":\"No\",\"lastName\":\"Body\"}", RestMobileFriendDTO.class), 9);
        // The toast is matched by prefix, since the failure text only starts with the default
        // error message.
        waitFor(() -> ShadowToast.getTextOfLatestToast().startsWith(app.getString(R.string.error_default)) ? true : null);
        // Unlike the two cases above, notification 9 must still be posted.
        assertNotNull(shadowOf(manager).getNotification(9));
    }

    /**
     * Posts a friend-request notification for friend under notificationId, then fires its first
     * action, the accept, as a tap on that button would. It then idles the main looper so work the
     * receiver posted runs before the caller checks. Each case passes its own id so one case's
     * removed notification cannot satisfy the next one's check.
     */
    private static void accept(NotificationUtils utils, RestMobileFriendDTO friend, int notificationId) throws Exception {
        NotificationUtils.Companion.showFriendRequestNotification(utils, null, friend, notificationId);
        NotificationManager manager = utils.getContext().getSystemService(NotificationManager.class);
        shadowOf(manager).getNotification(notificationId).actions[0].actionIntent.send();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
