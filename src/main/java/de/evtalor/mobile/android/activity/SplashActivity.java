/*
 * Decides where the app goes at start. A user who is not logged in goes straight to login. For a
 * logged-in user, the presenter loads the profile and later calls checkMigrationScreen with a
 * daily limit. That callback compares a per-day counter, kept with its timestamp in this
 * activity's private preferences, against the limit, then opens either the migration screen or
 * login. Each branch of openLogin and checkMigrationScreen finishes this activity.
 */
package de.evtalor.mobile.android.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.activity.base.BaseActivity;
import de.evtalor.mobile.android.util.UserDataUtils;

import java.util.Calendar;
import java.util.Date;

import javax.inject.Inject;

public class SplashActivity extends BaseActivity implements SplashView {

    @Inject
    public SplashPresenter presenter;

    @Override
    public final void initViews() {

        // Fills the injected presenter field; until this runs, presenter is null.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // attach this view to the presenter
        presenter.attachView(this, savedInstanceState);

        // check if the user is logged in
        boolean userLoggedIn = UserDataUtils.isLoggedIn(presenter.sessionPreferences.getUserAuthentication());
        // The login state comes from the presenter's session preferences. A logged-in user stays
        // on this screen until one of the presenter's callbacks picks the next screen.
        if (userLoggedIn) {
            // Loading profile so that the migration screen can be checked.
            presenter.loadCachedProfile();
        } else {
            openLogin();
        }
    }

    @Override
    public final void openLogin() {
        // Navigate to login page
        startActivity(Henson.with(this).loginIntent().build());
        // finish with no result
        finish();
    }

    @Override
    public final void checkMigrationScreen(int showMigrationScreenCount) {
        // Both values default to 0 when nothing is stored. A first run therefore reads count 0 and
        // a saved time at the epoch, which never falls on today, so it takes the new-day branch.
        int currentShowMigrationScreenCount = getPreferences(MODE_PRIVATE).getInt("showMigrationScreenPerDay", 0);
        long timeInLong = getPreferences(MODE_PRIVATE).getLong("savedTime", 0);
        Date savedDate = new Date(timeInLong);
        Date currentDate = Calendar.getInstance().getTime();
        if (currentDate == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        Calendar savedCalendar = Calendar.getInstance();
        savedCalendar.setTime(savedDate);
        Calendar currentCalendar = Calendar.getInstance();
        currentCalendar.setTime(currentDate);
        if (savedCalendar == null || currentCalendar == null) {
            throw new IllegalArgumentException("The dates must not be null");
        }
        // same day means same era, year and day of year
        boolean sameDay = savedCalendar.get(Calendar.ERA) == currentCalendar.get(Calendar.ERA)
                && savedCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR)
                && savedCalendar.get(Calendar.DAY_OF_YEAR) == currentCalendar.get(Calendar.DAY_OF_YEAR);
        // Example: with a limit of 3 and a stored count of 2 today, the migration screen opens and
        // the count is saved as 3. On the next launch that day 3 < 3 fails, so login opens.
        if (sameDay) {
            if (currentShowMigrationScreenCount < showMigrationScreenCount) {
                Intent migrationScreenIntent = Henson.with(this).migrationIntent().build();
                migrationScreenIntent.putExtra("isSplashActivity", true);
                startActivity(migrationScreenIntent);
                currentShowMigrationScreenCount++;
                saveShowMigrationCount(currentShowMigrationScreenCount);
                // Saving the time here keeps later launches today on the same-day branch. The time
                // is refreshed only when the migration screen is shown.
                saveCurrentTime();
                finish();
            } else {
                startActivity(Henson.with(this).loginIntent().build());
                finish();
            }
        } else {
            // a new day starts counting from zero
            currentShowMigrationScreenCount = 0;
            // On a new day the stored count is ignored. Any positive limit shows the screen once
            // and saves count 1; a limit of 0 or less goes to login without touching the stored
            // values.
            if (showMigrationScreenCount > currentShowMigrationScreenCount) {
                Intent migrationScreenIntent = Henson.with(this).migrationIntent().build();
                migrationScreenIntent.putExtra("isSplashActivity", true);
                startActivity(migrationScreenIntent);
                currentShowMigrationScreenCount++;
                saveShowMigrationCount(currentShowMigrationScreenCount);
                saveCurrentTime();
                finish();
            } else {
                startActivity(Henson.with(this).loginIntent().build());
                finish();
            }
        }
    }

    /**
     * Each helper opens its own editor, and apply writes asynchronously, so the count and the time
     * are committed as two separate edits.
     */
    private void saveShowMigrationCount(int count) {
        SharedPreferences.Editor sharedPref = getPreferences(MODE_PRIVATE).edit();
        sharedPref.putInt("showMigrationScreenPerDay", count);
        sharedPref.apply();
    }

    private void saveCurrentTime() {
        SharedPreferences.Editor sharedPref = getPreferences(MODE_PRIVATE).edit();
        sharedPref.putLong("savedTime", System.currentTimeMillis());
        sharedPref.apply();
    }
}
