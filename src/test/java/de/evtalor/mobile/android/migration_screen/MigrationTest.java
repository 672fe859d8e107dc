/*
 * Drives the migration screen against the test server. A logged-in user opens it with the splash
 * flag and waits until the update button is enabled, and the test checks the expiry countdown and
 * the learn-more button. Tapping update must start an activity for the partner URL and, going by
 * the app's HTTP log, get a 204 from the activity-level endpoint. Closing the screen then starts
 * tracking. The HTTP log is shared between OkHttp's threads and the test thread through a
 * concurrent list.
 */
package de.evtalor.mobile.android.migration_screen;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.logging.Handler;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The offer to move to the partner app: countdown, update link with the activity level, close. */
@RunWith(RobolectricTestRunner.class)
public class MigrationTest extends ServerTestBase {
    @Test
    public void updateOpensTheOfferAndHandsOverTheActivityLevel() throws Exception {
        // The app's HTTP log tells which calls the server answered.
        List<String> httpLog = new CopyOnWriteArrayList<>();
        // The handler hangs on OkHttp's java.util.logging logger, so each message OkHttp logs
        // reaches httpLog. It has to be in place before the screen makes its calls, or those lines
        // are lost.
        Logger.getLogger(OkHttpClient.class.getName()).addHandler(new Handler() {
            @Override
            public void publish(LogRecord record) {
                // Records can arrive from OkHttp worker threads while the test streams over the
                // list, which is why the list is copy-on-write.
                httpLog.add(record.getMessage());
            }

            @Override
            public void flush() {
            }

            @Override
            public void close() {
            }
        });
        loginAs("anna@example.com", "anna-pass-1");
        Intent fromSplash = new Intent().putExtra("isSplashActivity", true);
        MigrationActivity migration = Robolectric.buildActivity(MigrationActivity.class, fromSplash).setup().get();

        View update = migration.findViewById(R.id.activity_migration_button);
        // The supplier yields null while the button is still disabled, so waitFor keeps polling;
        // the button turning enabled is the sign that the offer has loaded.
        waitFor(() -> update.isEnabled() ? true : null);
        // The seeded offer runs until 2030.
        assertTrue(((TextView) migration.findViewById(R.id.activity_expires_day_text)).getText().toString().endsWith(" days"));
        assertEquals(View.VISIBLE, migration.findViewById(R.id.activity_migration_learn_more_button).getVisibility());

        long now = SystemClock.uptimeMillis();
        // A down and an up at the same instant and the same point make a tap that goes through the
        // view's own touch handling rather than performClick.
        update.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 0, 0, 0));
        update.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 0, 0, 0));
        // Advancing the main looper by 250 ms lets posted or delayed work from the tap run before
        // the started activity is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        Intent offer = shadowOf(migration).getNextStartedActivity();
        assertEquals(Uri.parse("https://partner.example.com/migrate/gym-11"), offer.getData());
        // Log lines starting with "<-- 204" are responses, so this passes only once the server has
        // answered the activity-level call for exerciser 101 with 204.
        waitFor(() -> httpLog.stream().anyMatch(line -> line.startsWith("<-- 204") && line.contains("/exercisers/101/activitylevels")) ? true : null);

        migration.findViewById(R.id.activity_migration_close).performClick();
        // Closing is expected to start the tracking screen as the next activity.
        nextStarted(migration, TrackingActivity.class);
    }
}
