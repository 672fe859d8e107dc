package de.evtalor.mobile.android;

import static de.evtalor.mobile.android.AppTestSupport.launch;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;

import android.app.Activity;
import android.widget.EditText;

import de.evtalor.mobile.android.login.password.LoginPasswordActivity;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as Android runs it: the Application, the launcher activity, then the screens it
 * opens, against the server replacement on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest extends ServerTestBase {
    @Test
    public void startsToTheLoginScreenAndLogsInToTheUsersSessions() throws Exception {
        Activity login = launch();
        ((EditText) login.findViewById(R.id.activity_login_edit_mail)).setText("anna@example.com");
        login.findViewById(R.id.activity_login_button_continue).performClick();
        Activity password = Robolectric.buildActivity(LoginPasswordActivity.class,
                nextStarted(login, LoginPasswordActivity.class)).setup().get();

        ((EditText) password.findViewById(R.id.activity_login_password_edit_password)).setText("anna-pass-1");
        password.findViewById(R.id.activity_login_password_button_login).performClick();
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class,
                nextStarted(password, TrackingActivity.class)).setup().get();

        // The seeded user trained two days ago; that day's session comes from the server.
        waitForText(tracking, "Add single exercises");
        tracking.onDateSelected(LocalDate.now().minusDays(2), true);
        waitForText(tracking, "Chest press");
    }
}
