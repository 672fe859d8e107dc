/*
 * Starts the fitness server itself once for the class, and clears the server URL property after
 * the class has run. The single test logs in while the server runs. It then stops the server,
 * removes the active network and opens the level screen, which must settle in the offline state
 * with content and loading hidden. The same ActivityController then recreates the activity, and
 * the offline state must be back straight away.
 */
package de.evtalor.mobile.android.ui;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.view.View;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.level.LevelActivity;

import fitnessserver.FitnessServer;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/**
 * The loading, content and offline states as a screen drives them through its UiStateController,
 * and their survival across a recreation.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class UiStateTest {

    /**
     * The test stops this server part way through, so it cannot answer anything after that point.
     */
    private static FitnessServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        // The support method returns the server after it has started.
        server = AppTestSupport.startServer();
    }

    @AfterClass
    public static void clearServerUrl() {
        // Removes the system property, which would otherwise live on in the JVM and be seen by
        // later test classes.
        System.clearProperty(Config.SERVER_URL_PROPERTY);
    }

    @Test
    public void levelsWithoutNetworkOrStoredLevelShowTheOfflineStateAndKeepIt() throws Exception {
        // Logging in needs the server, so it has to happen before the server is stopped.
        loginAs("anna@example.com", "anna-pass-1");
        // From here on the server can't be reached.
        server.stop();
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // No active network comes on top of the unreachable server, so the screen also sees no
        // connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);

        ActivityController<LevelActivity> controller = Robolectric.buildActivity(LevelActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).levelIntent().build()).setup();
        // waitFor keeps polling while the lambda returns null and hands back the offline view once
        // it is visible.
        View offline = waitFor(() -> {
            View view = controller.get().findViewById(R.id.activity_levels_offline);
            return view.getVisibility() == View.VISIBLE ? view : null;
        });
        assertEquals(View.VISIBLE, offline.getVisibility());
        // The state views exclude each other, so with offline shown, content and loading must both
        // be gone.
        assertEquals(View.GONE, controller.get().findViewById(R.id.activity_levels_content).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.activity_levels_loading).getVisibility());

        // recreate destroys and rebuilds the activity through saved instance state. The checks
        // follow with no waiting, so the offline state has to come back from the recreation
        // itself.
        controller.recreate();
        assertEquals(View.VISIBLE, controller.get().findViewById(R.id.activity_levels_offline).getVisibility());
        assertEquals(View.GONE, controller.get().findViewById(R.id.activity_levels_content).getVisibility());
    }
}
