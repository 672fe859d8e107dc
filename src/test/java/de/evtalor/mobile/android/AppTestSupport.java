package de.evtalor.mobile.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileLoginDTO;
import de.evtalor.mobile.android.activity.SplashActivity;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.util.Utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import fitnessserver.FitnessServer;

import io.reactivex.Single;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * Shared by the tests: the server replacement on this machine with the app pointed at it, the
 * app's start and login as a user does them, and waiting on the main looper while the app's
 * network calls answer.
 */
public final class AppTestSupport {
    private AppTestSupport() {
    }

    /** Starts the server replacement with its seed data and points the app's hosts at it. */
    public static FitnessServer startServer() throws Exception {
        FitnessServer server = FitnessServer.start(0);
        System.setProperty(Config.SERVER_URL_PROPERTY, server.getBaseUrl());
        return server;
    }

    public static void stopServer(FitnessServer server) {
        server.stop();
        System.clearProperty(Config.SERVER_URL_PROPERTY);
    }

    /** Starts the app from its launcher intent and returns the login screen it opens. */
    public static Activity launch() throws InterruptedException {
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        return Robolectric.buildActivity(LoginActivity.class, nextStarted(splash, LoginActivity.class)).setup().get();
    }

    /** Logs in through the app's AuthRepository and stores the session as the login screens do. */
    public static User loginAs(String email, String password) throws InterruptedException {
        AtomicReference<User> user = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        new AuthRepository().login(new RestMobileLoginDTO(email, password)).subscribe(user::set, error::set);
        waitFor(() -> user.get() != null || error.get() != null ? true : null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        Utils.saveUserSession(user.get(), new SessionSharedPreferences(RuntimeEnvironment.getApplication()));
        return user.get();
    }

    /** The logged-in user's preferences, as the app's component builds them. */
    public static UserSharedPreferences userPreferences() {
        Application app = RuntimeEnvironment.getApplication();
        SessionSharedPreferences session = new SessionSharedPreferences(app);
        return new UserSharedPreferences(app, session, new DemoModeManager(app, session, null));
    }

    /** Subscribes and runs the main looper until the value is there; an error fails the test. */
    public static <T> T await(Single<T> single) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        AtomicReference<Throwable> error = new AtomicReference<>();
        single.subscribe(value::set, error::set);
        waitFor(() -> value.get() != null || error.get() != null ? true : null);
        if (error.get() != null) {
            throw new AssertionError(error.get());
        }
        return value.get();
    }

    /** The intent the activity started next, which must open the expected screen. */
    public static Intent nextStarted(Activity from, Class<?> expected) throws InterruptedException {
        Intent next = waitFor(() -> shadowOf(from).getNextStartedActivity());
        assertEquals(expected.getName(), next.getComponent().getClassName());
        return next;
    }

    /** Runs the main looper until the value is there (at most ten seconds). */
    public static <T> T waitFor(Supplier<T> value) throws InterruptedException {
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

    /** The server replacement's JSON answer to a GET of a REST path, e.g. "v2/user/sessions/templates/user". */
    public static JsonElement serverGet(FitnessServer server, String authorization, String path) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(server.getRestBaseUrl() + path).openConnection();
        connection.setRequestProperty("Authorization", authorization);
        boolean ok = connection.getResponseCode() < 400;
        try (Reader in = new InputStreamReader(ok ? connection.getInputStream() : connection.getErrorStream(), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(in);
        }
    }

    /** Clicks the shown view with the text, or its nearest ancestor that takes clicks. */
    public static void clickText(Activity activity, String text) {
        // Runs what is queued first, e.g. ButterKnife's re-enabling after the previous click.
        shadowOf(Looper.getMainLooper()).idle();
        View view = findText(activity.getWindow().getDecorView(), text);
        if (view == null) {
            throw new AssertionError("no shown text " + text + " in " + visibleTexts(activity));
        }
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
    }

    private static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Clicks the add button of the selection screens' bar of picked exercises, which must lie
     * across the whole bar below the picked exercises, where a user taps it.
     */
    public static void clickAddExercises(Activity activity) {
        View bar = activity.findViewById(R.id.select_exercise_bottombar);
        View picked = activity.findViewById(R.id.select_exercise_bottom_bar_recycler_view);
        View button = activity.findViewById(R.id.select_exercise_bottom_bar_add_button);
        assertEquals(bar.getWidth(), button.getWidth());
        assertEquals(picked.getBottom(), button.getTop());
        button.performClick();
    }

    /**
     * Scrolls the selection screens' exercise list to its end, whose last exercise must then lie
     * above the bar of picks once the bar has slid in.
     */
    public static void assertLastExerciseAboveTheBar(Activity activity) throws InterruptedException {
        View bar = activity.findViewById(R.id.select_exercise_bottombar);
        runClockUntil(bar::isShown, () -> "the bar of picks does not show");
        // It slides in for 250 ms, then hands its height to the screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        RecyclerView list = activity.findViewById(R.id.exercise_recycler_content_view).findViewById(R.id.recycler_view);
        int last = list.getAdapter().getItemCount() - 1;
        list.scrollToPosition(last);
        View lastExercise = waitFor(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(last);
            return holder == null ? null : holder.itemView;
        });
        int[] exercise = new int[2];
        int[] barPlace = new int[2];
        lastExercise.getLocationOnScreen(exercise);
        bar.getLocationOnScreen(barPlace);
        assertTrue("the last exercise lies under the bar", exercise[1] + lastExercise.getHeight() <= barPlace[1]);
    }

    /** Waits until the screen shows the text. */
    public static void waitForText(Activity activity, String text) throws InterruptedException {
        waitFor(() -> visibleTexts(activity).contains(text) ? true : null);
    }

    /** Logs in, then starts the app from its launcher as a restart does, which loads the whole profile. */
    public static void loginAndStart(String email, String password) throws InterruptedException {
        loginAs(email, password);
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        waitFor(() -> shadowOf(splash).getNextStartedActivity());
    }

    /**
     * Lets the main looper's clock run on (animations, delayed posts) in steps of 100 ms until the
     * condition holds, at most 20 s of it.
     */
    public static void runClockUntil(BooleanSupplier condition, Supplier<String> failure) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        assertTrue(failure.get(), condition.getAsBoolean());
    }

    public static List<String> visibleTexts(Activity activity) {
        return texts(activity.getWindow().getDecorView(), new ArrayList<>());
    }

    public static List<String> texts(View view, List<String> out) {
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
