/*
 * Checks the intro screen and the flows it leads to. A short tap on its button opens login. A
 * two-finger press opens demo mode, which lists demo users from the server, and picking one logs
 * in as visitor or trainer. An app link that arrives while logged out is carried through login and
 * opened afterwards. touch builds MotionEvents by hand, so a press can use one or two pointers.
 * The server URL is read from a system property, which one test points at a closed port and then
 * restores.
 */
package de.evtalor.mobile.android.intro;

import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.RankingActivity;
import de.evtalor.mobile.android.intro.demomode.UserViewModel;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.login.password.LoginPasswordActivity;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rest.interceptor.DemoModeInterceptor;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import java.net.ServerSocket;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The intro screen, its demo mode, and the logout that leads back to it. */
@RunWith(RobolectricTestRunner.class)
public class IntroTest extends ServerTestBase {
    private static IntroActivity intro() {
        return Robolectric.buildActivity(IntroActivity.class).setup().get();
    }

    /**
     * Builds one event with pointer ids 0 to pointers-1, all at coordinates (0, 0), using now as
     * both down time and event time, with no meta state or flags and precision 1.
     */
    private static void touch(View view, int action, int pointers) {
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[pointers];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[pointers];
        for (int i = 0; i < pointers; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
        }
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, pointers, properties, coords, 0, 0, 1, 1, 0, 0, 0, 0));
    }

    private static void twoFingerPress(View button) {
        touch(button, MotionEvent.ACTION_DOWN, 1);
        // Puts pointer index 1 into the index bits of ACTION_POINTER_DOWN, so a second finger
        // joins the first.
        touch(button, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 2);
        // Advances the main looper three seconds while both fingers are still down, so delayed
        // press handling runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    @Test
    public void tapOpensLoginAndTwoFingerPressOpensTheTrainerDemo() throws Exception {
        IntroActivity intro = intro();
        View button = intro.findViewById(R.id.activity_intro_button);
        touch(button, MotionEvent.ACTION_DOWN, 1);
        touch(button, MotionEvent.ACTION_UP, 1);
        // Lets 250 ms pass on the main looper so the tap's delayed handling can start login.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        nextStarted(intro, LoginActivity.class);

        // With the server unreachable the press ends in the download error.
        int closedPort;
        // Port 0 asks the system for any free port; closing the socket straight away leaves a port
        // with nothing listening.
        try (ServerSocket socket = new ServerSocket(0)) {
            closedPort = socket.getLocalPort();
        }
        // Replaces only the port in the base URL, so demo-mode requests fail to connect.
        System.setProperty(Config.SERVER_URL_PROPERTY, server.getBaseUrl().replace(":" + server.getPort(), ":" + closedPort));
        twoFingerPress(button);
        waitForText(intro, intro.getString(R.string.error_default));
        // Restores the real URL, or later requests in this test would still hit the closed port.
        System.setProperty(Config.SERVER_URL_PROPERTY, server.getBaseUrl());

        // The server's archive lists its demo users; the trainer sees the demo member's session yesterday.
        twoFingerPress(button);
        // The user list lives in the latest dialog; waitFor polls until that view can be found.
        RecyclerView users = waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.fragment_dialog_demomode_recycler_view));
        // Both of the server's demo users must be laid out before their names are read.
        waitFor(() -> users.getChildCount() == 2 ? true : null);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < users.getChildCount(); i++) {
            names.add(((TextView) users.getChildAt(i).findViewById(R.id.item_demomode_username)).getText().toString());
        }
        assertEquals(Arrays.asList("Ben Clarke", "Erik Fox (VISITOR)"), names);
        // The first entry has no " (VISITOR)" suffix, so the pick logs in in trainer mode.
        users.getChildAt(0).performClick();
        // Builds the tracking screen from the intent the intro just started.
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class, nextStarted(intro, TrackingActivity.class)).setup().get();
        LocalDate yesterday = LocalDate.now().minusDays(1);
        // Waits until the calendar marks yesterday as having a session before selecting it.
        waitFor(() -> tracking.hasIndicator(yesterday) ? true : null);
        tracking.onDateSelected(yesterday, true);
        waitForText(tracking, "Chest press");
    }

    @Test
    public void pickedDemoUserLogsInAsVisitorOrTrainer() throws Exception {
        SessionSharedPreferences session = new SessionSharedPreferences(RuntimeEnvironment.getApplication());
        IntroActivity visitor = intro();
        // A name ending in " (VISITOR)" gives user mode, while the same credentials without the
        // suffix give trainer mode below.
        visitor.onUserClicked(new UserViewModel("Ben (VISITOR)", "ben@example.com", "ben-pass-2", null));
        nextStarted(visitor, TrackingActivity.class);
        assertEquals(SessionSharedPreferences.DemoModeType.USER_MODE, session.getDemoMode());

        IntroActivity trainer = intro();
        trainer.onUserClicked(new UserViewModel("Ben", "ben@example.com", "ben-pass-2", null));
        nextStarted(trainer, TrackingActivity.class);
        assertEquals(SessionSharedPreferences.DemoModeType.TRAINER_MODE, session.getDemoMode());
        DemoModeInterceptor interceptor = (DemoModeInterceptor) trainer.demoModeManager.get().interceptors.get().get(DemoModeInterceptor.class);
        assertTrue(interceptor.trainerMode);
        // In trainer mode the interceptor acts for the user with id "102".
        assertEquals("102", interceptor.user.getUserId());
    }

    /** The next screen of the class started, passing by others (tracking's wizard, Branch's late answers). */
    private static Intent nextStartedOf(String className) throws InterruptedException {
        // Each call to getNextStartedActivity removes the intent it returns, so intents for other
        // classes are used up while polling for the wanted one.
        return waitFor(() -> {
            Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            return started != null && started.getComponent() != null
                    && className.equals(started.getComponent().getClassName()) ? started : null;
        });
    }

    @Test
    public void appLinkWhileLoggedOutIsOpenedAfterLogin() throws Exception {
        // A link with the app's own scheme, handed in as if it had already been received.
        Uri link = Uri.parse("fitapp://incoming-requests");
        IntroActivity intro = intro();
        // What the screen does with a link once Branch, which can't be reached here, has passed it on.
        intro.handleUri(link.toString(), true);
        Intent login = nextStarted(intro, LoginActivity.class);
        // The link rides to login as an extra, so that it can be opened after login.
        assertEquals(link.toString(), login.getStringExtra("redirectionDeepLink"));

        Activity email = Robolectric.buildActivity(LoginActivity.class, login).setup().get();
        ((EditText) email.findViewById(R.id.activity_login_edit_mail)).setText("anna@example.com");
        // Continuing with the e-mail starts the password screen, which nextStartedOf picks out.
        email.findViewById(R.id.activity_login_button_continue).performClick();
        Activity password = Robolectric.buildActivity(LoginPasswordActivity.class,
                nextStartedOf(LoginPasswordActivity.class.getName())).setup().get();
        ((EditText) password.findViewById(R.id.activity_login_password_edit_password)).setText("anna-pass-1");
        password.findViewById(R.id.activity_login_password_button_login).performClick();
        // Polls for the intent whose data is the link itself.
        Intent opened = waitFor(() -> {
            Intent started = shadowOf(password).getNextStartedActivity();
            return started != null && link.equals(started.getData()) ? started : null;
        });
        // Resolving through the package manager shows that the link's target is RankingActivity.
        assertEquals(RankingActivity.class.getName(),
                password.getPackageManager().resolveActivity(opened, 0).activityInfo.name);
    }
}
