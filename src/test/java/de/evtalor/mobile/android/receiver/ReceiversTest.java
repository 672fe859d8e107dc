/*
 * Sends system broadcasts through the Robolectric application and checks what the app's receivers
 * pass on. The connectivity test subscribes to the network manager's status stream and flips the
 * shadow's active network while an activity is resumed. It idles the main looper after each
 * broadcast, then pauses and stops the activity and expects no further status. The referrer test
 * sends an install-referrer broadcast and reads the id the install listener extracted.
 */
package de.evtalor.mobile.android.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;


import io.branch.referral.InstallListener;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The app's receivers of system broadcasts. */
@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    @Test
    public void connectivityChangesReachTheNetworkManagerWhileTheAppIsVisible() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Boolean> statuses = new ArrayList<>();
        // This receiver instance serves only to reach its injected networkManager; the assertions
        // rely on broadcasts reaching this same manager instance.
        new NetworkStateReceiver().networkManager.observeStatus().subscribe(statuses::add);
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        // Saves the original network so it can be restored to produce the "connected" status.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();

        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Runs main-looper tasks due within three seconds of simulated time, so any status that is
        // posted or delayed arrives before the assertion.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        shadowOf(connectivity).setActiveNetworkInfo(network);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(Arrays.asList(false, true), statuses);

        // In the background the receiver is unregistered.
        screen.pause().stop();
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The list still holds only two entries, so the third broadcast produced no status once
        // the screen was stopped.
        assertEquals(Arrays.asList(false, true), statuses);
    }

    @Test
    public void installReferrerReachesBranch() {
        // The referrer extra holds a link_click_id pair, and the assertion expects only the value
        // after the equals sign.
        Intent referrer = new Intent("com.android.vending.INSTALL_REFERRER").putExtra("referrer", "link_click_id=campaign-42");
        RuntimeEnvironment.getApplication().sendBroadcast(referrer);
        // Delivers the queued broadcast to its receivers before the installation id is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("campaign-42", InstallListener.getInstallationID());
    }
}
