/*
 * Checks how the settings screen's snackbar reports a lost network and errors. Loss of the network
 * is simulated by clearing the shadow connectivity manager's active network and handing the
 * connectivity action straight to NetworkStateReceiver. The message must then appear after about
 * three seconds of main-looper time. The test next calls showError and showErrorResId directly,
 * and the main looper is idled before each check.
 */
package de.evtalor.mobile.android.ui;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.os.Looper;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.receiver.NetworkStateReceiver;
import de.evtalor.mobile.android.settings.SettingsActivity;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The messages a user screen shows in its snackbar: losing the network, and errors.
 */
@RunWith(RobolectricTestRunner.class)
public class SnackbarTest extends ServerTestBase {
    @Test
    public void userScreensTellAboutALostNetworkAndErrors() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        User anna = loginAs("anna@example.com", "anna-pass-1");
        SettingsActivity screen = Robolectric.buildActivity(SettingsActivity.class,
                Henson.with(app).settingsIntent().initialPrivacyStates(anna.getOptIns()).build()).setup().get();
        String noNetwork = app.getString(R.string.general_no_network_connection);

        // With no active network, anything that asks ConnectivityManager sees the device as
        // offline.
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        // The receiver is invoked by hand with the connectivity action instead of through a sent
        // broadcast.
        new NetworkStateReceiver().onReceive(app, new android.content.Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // The message must still be hidden at 2900 ms and visible 200 ms later, at 3100 ms. This
        // pins its delay between those two points.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertFalse(visibleTexts(screen).contains(noNetwork));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(visibleTexts(screen).contains(noNetwork));

        // An error without a message for the user shows nothing; a timeout while offline says so.
        screen.showError(new EgymRestException(new IllegalStateException()));
        // The device is still offline from the steps above, which is why this timeout is expected
        // to produce the no-network error text.
        screen.showError(new EgymRestException(new java.net.SocketTimeoutException()));
        // Idling runs the posted UI work, so the snackbar text is in the view tree before the
        // check.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(screen).contains(app.getString(R.string.error_no_network_connection)));
        // An error given as a string resource id is shown as that string.
        screen.showErrorResId(R.string.error_loading_failed);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(visibleTexts(screen).contains(app.getString(R.string.error_loading_failed)));
    }
}
