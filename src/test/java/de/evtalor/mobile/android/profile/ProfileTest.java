/*
 * Tests the profile screen against the test server. openProfile logs in, builds the activity by
 * hand and routes the presenter's view calls through a counting proxy, so edits start only after
 * both the stored and the fetched profile have been shown. stored reads what the app persisted in
 * session preferences, and the save tests poll it because saving finishes asynchronously. The
 * avatar test runs with native graphics so that showsRed can check the uploaded picture's pixels.
 * The last test clicks each row in turn and checks which screen it starts.
 */
package de.evtalor.mobile.android.profile;

import static de.evtalor.mobile.android.AppTestSupport.loginAndStart;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.runClockUntil;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.appcompat.app.AlertDialog;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.WebViewActivity;
import de.evtalor.mobile.android.migration_screen.MigrationActivity;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.settings.SettingsActivity;
import de.evtalor.mobile.android.wizard.select_days.WizardSelectTrainingDaysActivity;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity;
import de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The profile screen: showing and saving the user's data, the avatar and the rows that lead on. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest extends ServerTestBase {
    private static ProfileActivity openProfile(String email, String password) throws InterruptedException {
        loginAndStart(email, password);
        // The screen shows the stored profile and the one it fetches, in whichever order they
        // arrive, and each replaces edits made before it: edit only once both have been shown.
        ActivityController<ProfileActivity> controller = Robolectric.buildActivity(ProfileActivity.class).create();
        ProfileActivity profile = controller.get();
        AtomicInteger shown = new AtomicInteger();
        // The proxy forwards every ProfileContract.View call to the activity and counts
        // showUserName calls as the mark of one profile shown.
        profile.presenter.view = (ProfileContract.View) Proxy.newProxyInstance(ProfileContract.View.class.getClassLoader(),
                new Class<?>[] {ProfileContract.View.class}, (proxy, method, args) -> {
                    if (method.getName().equals("showUserName")) {
                        shown.incrementAndGet();
                    }
                    try {
                        // The activity is itself the view, so invoking the method on it makes the
                        // call the presenter meant.
                        return method.invoke(profile, args);
                    } catch (InvocationTargetException e) {
                        // Rethrowing the cause surfaces the activity's own exception instead of
                        // the reflection wrapper, so a failure in the screen fails the test with
                        // its real error.
                        throw e.getCause();
                    }
                });
        controller.start().postCreate(null).resume().visible();
        // Two showUserName calls mean both profiles have reached the screen; only calls made after
        // the proxy was installed are counted.
        waitFor(() -> shown.get() >= 2 ? true : null);
        // The gym name shows the fetched data has been rendered.
        waitForText(profile, "Riverside Gym");
        return profile;
    }

    private static RestMobileProfileV2DTO stored() {
        // Reads the profile as the app last persisted it in session preferences.
        return new SessionSharedPreferences(RuntimeEnvironment.getApplication()).getProfileData();
    }

    @Test
    public void savingSendsOnlyTheChangedFields() throws Exception {
        ProfileActivity profile = openProfile("anna@example.com", "anna-pass-1");
        assertTrue(visibleTexts(profile).containsAll(java.util.Arrays.asList("Anna Berg", "anna@example.com", "Berg")));
        EditText firstName = profile.findViewById(R.id.profile_firstname_edit);
        firstName.setText("Anne");
        // The done action ends the edit as the keyboard would, and idling then lets the screen
        // update its menu before save is clicked.
        firstName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        shadowOf(Looper.getMainLooper()).idle();
        // clickMenuItem returns false when the save item is not there to click, so this also
        // checks that saving is offered.
        assertTrue(shadowOf(profile).clickMenuItem(R.id.profile_save_action));
        // Polls the stored profile because the save completes asynchronously; the asserts after it
        // check that the untouched fields kept their values.
        waitFor(() -> "Anne".equals(stored().getFirstName()) ? true : null);
        assertEquals("Berg", stored().getLastName());
        assertEquals(EnumTypes.Gender.FEMALE, stored().getGender());
        assertEquals(67.2, stored().getBodyWeight(), 0.001);
        waitForText(profile, "Anne Berg");

        // An edited name cleared again is refused: an error on the field, and nothing is sent.
        EditText lastName = profile.findViewById(R.id.profile_lastname_edit);
        lastName.setText("Brook");
        lastName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Clearing the name after an edit, rather than from the start, is the case where the field
        // is refused.
        lastName.setText("");
        lastName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Invalid input.", String.valueOf(lastName.getError()));
        shadowOf(Looper.getMainLooper()).idle();
        // The save action may be missing from the menu or merely hidden; either means there is
        // nothing to save.
        assertTrue(profile.toolbar.getMenu().findItem(R.id.profile_save_action) == null
                || !profile.toolbar.getMenu().findItem(R.id.profile_save_action).isVisible());
        // The stored last name is still Berg, so the Brook edit was never sent either.
        assertEquals("Berg", stored().getLastName());
    }

    @Test
    public void pickingTheStoredBirthdayKeepsAPendingNameEditUnsaved() throws Exception {
        ProfileActivity profile = openProfile("anna@example.com", "anna-pass-1");
        EditText firstName = profile.findViewById(R.id.profile_firstname_edit);
        firstName.setText("Anne");
        firstName.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // The picker opens on the stored birthday; confirming it leaves the date as it was.
        profile.findViewById(R.id.profile_birthday_edit).performClick();
        ((DatePickerDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Save is still offered, so the name edit survived the picker.
        assertTrue(profile.toolbar.getMenu().findItem(R.id.profile_save_action).isVisible());
        // Back asks before dropping the new name.
        profile.onBackPressed();
        // The activity keeps running, and the newest dialog is the confirmation.
        assertFalse(profile.isFinishing());
        assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog);
    }

    /**
     * Native graphics gives real Bitmap pixels, which compressing, decoding and showsRed all rely
     * on.
     */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPickedPictureIsUploadedAsTheAvatarOnSave() throws Exception {
        ProfileActivity profile = openProfile("ben@example.com", "ben-pass-2");
        // Granting camera and storage up front keeps permission prompts out of the image click's
        // path.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        profile.findViewById(R.id.profile_image_root).performClick();
        // Returns the chooser's intent-for-result once the screen has started it.
        ShadowActivity.IntentForResult chooser = waitFor(() -> shadowOf(profile).getNextStartedActivityForResult());

        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A solid red 40 by 30 PNG written to the cache directory is the picture handed back.
            Bitmap picked = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
            picked.eraseColor(Color.RED);
            picked.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Delivers the file URI as the chooser's OK result, as a picker app would answer.
        shadowOf(profile).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shadowOf(profile).clickMenuItem(R.id.profile_save_action));
        // The condition is inverted: the supplier yields null while the stored id is still
        // avatar-102, so this waits until the save has stored a new id.
        waitFor(() -> "avatar-102".equals(stored().getImageId()) ? null : true);
        assertNotEquals("avatar-102", stored().getImageId());
        // The server holds the upload under the new id.
        assertNotNull(server.getImage(stored().getImageId()));
        // The profile loads it from the URL it builds for the new id: the red picture, cut to a
        // circle, not the placeholder.
        ImageView avatar = profile.findViewById(R.id.profile_image);
        // runClockUntil advances the clock until the check holds, giving the image loader time to
        // fetch and draw; the message supplier names the failure.
        runClockUntil(() -> showsRed(avatar), () -> "the uploaded avatar is not shown");
    }

    private static boolean showsRed(ImageView view) {
        // Anything other than a BitmapDrawable, including no drawable yet, counts as not red.
        if (!(view.getDrawable() instanceof BitmapDrawable)) {
            return false;
        }
        Bitmap shown = ((BitmapDrawable) view.getDrawable()).getBitmap();
        // The centre pixel lies inside the circle, where the corners are cut away; for a 40 by 30
        // bitmap it is pixel (20, 15). Red must exceed 0xf0, so 0xf1 to 0xff pass, while green and
        // blue must be exactly zero.
        int centre = shown.getPixel(shown.getWidth() / 2, shown.getHeight() / 2);
        // Cutting the circle may round the red down by a step.
        return Color.red(centre) > 0xf0 && Color.green(centre) == 0 && Color.blue(centre) == 0;
    }

    @Test
    public void rowsOpenTheWizardStepsSettingsFaqAndTheAppExpiry() throws Exception {
        ProfileActivity profile = openProfile("anna@example.com", "anna-pass-1");
        // Each row click is checked with nextStarted; idling between rows lets the main looper run
        // posted work before the next click.
        profile.findViewById(R.id.profile_traininggoal_root).performClick();
        nextStarted(profile, WizardSelectTrainingGoalActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.profile_apps_root).performClick();
        nextStarted(profile, WizardThirdPartyConnectionsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.profile_workouts_per_week_root).performClick();
        nextStarted(profile, WizardSelectTrainingDaysActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.profile_settings_button).performClick();
        nextStarted(profile, SettingsActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.profile_faq_button).performClick();
        nextStarted(profile, WebViewActivity.class);

        // The gym's app expires in 2030: the widget counts the days and leads to the migration.
        waitFor(() -> visibleTexts(profile).stream().anyMatch(t -> t.startsWith("This app expires in")) ? true : null);
        shadowOf(Looper.getMainLooper()).idle();
        profile.findViewById(R.id.migration_widget).performClick();
        nextStarted(profile, MigrationActivity.class);
    }
}
