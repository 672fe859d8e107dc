/*
 * Starts the launcher screen the way the launcher does and checks which screen it opens next: for
 * a logged-in member, the migration offer as long as the gym's daily showings last, and otherwise
 * login. Login is also the result when the gym has no offer or the server can't be reached.
 */
package de.evtalor.mobile.android.activity;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.migration_screen.MigrationActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Where the launcher screen sends the user. */
@RunWith(RobolectricTestRunner.class)
public class SplashTest extends ServerTestBase {
    private static Activity splash() {
        // The launcher action and category make the start look like a launch from the home screen.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void loggedInMemberSeesTheMigrationOfferAsOftenAsTheGymAllowsPerDay() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        // The seeded offer of gym 11 allows two showings a day.
        assertTrue(nextStarted(splash(), MigrationActivity.class).getBooleanExtra("isSplashActivity", false));
        // Each splash() builds a new screen. The third start on the same day is past the limit of
        // two and goes to login.
        nextStarted(splash(), MigrationActivity.class);
        nextStarted(splash(), LoginActivity.class);
    }

    @Test
    public void memberWithoutMigrationOfferGoesToLogin() throws Exception {
        // Gym 12 has no offer: the server answers 404.
        loginAs("erik@example.com", "erik-pass-5");
        nextStarted(splash(), LoginActivity.class);
    }

    @Test
    public void memberWhoseProfileCannotBeLoadedGoesToLogin() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        // From here on the server can't be reached, so the profile refresh fails.
        server.stop();
        try {
            nextStarted(splash(), LoginActivity.class);
        } finally {
            // Reassigning the static field means the base class stops this new server after the
            // class. The finally block restarts the server even when the assertion fails, so later
            // tests in the class still have one.
            server = AppTestSupport.startServer();
        }
    }
}
