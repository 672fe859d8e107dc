package de.evtalor.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import de.evtalor.mobile.android.activity.SplashActivity;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.login.password.LoginPasswordActivity;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import fitnessserver.FitnessServer;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;

import org.joda.time.LocalDate;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's start as Android runs it: the Application, the launcher activity, then the screens it
 * opens, against the server replacement on this machine.
 */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    static FitnessServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = FitnessServer.start(0);
        System.setProperty(Config.SERVER_URL_PROPERTY, server.getBaseUrl());
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        System.clearProperty(Config.SERVER_URL_PROPERTY);
    }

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
        waitFor(() -> visibleTexts(tracking).contains("Add single exercises") ? true : null);
        tracking.onDateSelected(LocalDate.now().minusDays(2), true);
        waitFor(() -> visibleTexts(tracking).contains("Chest press") ? true : null);
    }

    /** Starts the app from its launcher intent and returns the screen it opens. */
    static Activity launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, nextStarted(splash, LoginActivity.class)).setup().get();
    }

    static Intent nextStarted(Activity from, Class<?> expected) throws InterruptedException {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper until the value is there, while the app's network calls answer. */
    static <T> T waitFor(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            T result = value.get();
            if (result != null) {
                return result;
            }
            Thread.sleep(25);
        }
        throw new AssertionError("timed out");
    }

    static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    private static List<String> texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
        return out;
    }
}
