/*
 * Drives the template editor through activities built by Robolectric. A template list screen is
 * opened for today, and its add menu starts the editor. The editor's add button starts the
 * exercise picker, and the picker's result is handed back to the editor by hand. Saving happens on
 * back press, and results are checked by reading the user's templates from the test server as
 * JSON. The offline case cuts the emulated network, checks for a queued POST with attempts left,
 * then restores the network and advances the main looper until the pending-actions job has sent
 * it.
 */
package de.evtalor.mobile.android.template_edit;

import static de.evtalor.mobile.android.AppTestSupport.assertLastExerciseAboveTheBar;
import static de.evtalor.mobile.android.AppTestSupport.clickAddExercises;
import static de.evtalor.mobile.android.AppTestSupport.clickText;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.serverGet;
import static de.evtalor.mobile.android.AppTestSupport.visibleTexts;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.db.entity.PendingAction;
import de.evtalor.mobile.android.exerciseselection.SelectExercisesViewModel;
import de.evtalor.mobile.android.exerciseselection.SelectTemplateExercisesActivity;
import de.evtalor.mobile.android.exerciseselection.SelectTrainingExercisesActivity;
import de.evtalor.mobile.android.repository.PendingActionsRepository;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowDialog;

/**
 * Creating, editing and deleting user templates, online and offline, against the server
 * replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class TemplateEditTest extends ServerTestBase {
    /**
     * Authorization header value of the account logged in before each test, used for direct server
     * reads.
     */
    private static final String ANNA = "Acme 101:anna-token";

    @Before
    public void logIn() throws Exception {
        // Runs before each test, so every screen below acts as this account.
        loginAs("anna@example.com", "anna-pass-1");
    }

    /**
     * Builds the selection screen with a view model for today and waits until shownText appears,
     * so callers know the list has loaded.
     */
    private static SelectTrainingExercisesActivity openTemplates(String shownText) throws InterruptedException {
        Intent intent = Henson.with(RuntimeEnvironment.getApplication()).selectTrainingExercisesIntent()
                .viewModel(new SelectExercisesViewModel(LocalDate.now(), true)).build();
        SelectTrainingExercisesActivity select = Robolectric.buildActivity(SelectTrainingExercisesActivity.class, intent).setup().get();
        waitForText(select, shownText);
        return select;
    }

    /** Opens a new template from the templates tab, names it and picks exercises for it. */
    private static TemplateEditActivity createTemplate(SelectTrainingExercisesActivity select, String name, String... exercises)
            throws InterruptedException {
        select.onOptionsItemSelected(new RoboMenuItem(R.id.action_add_template));
        // The editor is built from the intent the list screen tried to start, since Robolectric
        // records starts instead of launching them.
        TemplateEditActivity edit = Robolectric.buildActivity(TemplateEditActivity.class,
                nextStarted(select, TemplateEditActivity.class)).setup().get();
        rename(edit, name);

        edit.findViewById(R.id.template_edit_button_add_exercises).performClick();
        Intent pickIntent = nextStarted(edit, SelectTemplateExercisesActivity.class);
        SelectTemplateExercisesActivity pick = Robolectric.buildActivity(SelectTemplateExercisesActivity.class, pickIntent).setup().get();
        // The picker's list must show the first exercise before it can be clicked.
        waitForText(pick, exercises[0]);
        // Once the first pick brings in the bar, the list's end is still above it.
        clickText(pick, exercises[0]);
        assertLastExerciseAboveTheBar(pick);
        for (int i = 1; i < exercises.length; i++) {
            clickText(pick, exercises[i]);
        }
        // The confirm label counts the picks, for example three picks give Add 3 exercises and one
        // gives the singular form, so reaching it shows every click registered.
        waitForText(pick, exercises.length == 1 ? "Add 1 exercise" : "Add " + exercises.length + " exercises");
        clickAddExercises(pick);
        waitFor(() -> pick.isFinishing() ? true : null);
        // Robolectric does not pass results between separately built activities, so the picker's
        // result code and intent are fed into the editor as the answer to the pick intent.
        shadowOf(edit).receiveResult(pickIntent, shadowOf(pick).getResultCode(), shadowOf(pick).getResultIntent());
        return edit;
    }

    private static void rename(TemplateEditActivity edit, String name) {
        // Focus is requested before the text is set, as when a user types into the field.
        edit.templateEditText.requestFocus();
        edit.templateEditText.setText(name);
    }

    private static void saveAndClose(TemplateEditActivity edit) throws InterruptedException {
        // Back press is what saves; the wait covers the asynchronous save before the result code
        // is checked.
        edit.onBackPressed();
        waitFor(() -> edit.isFinishing() ? true : null);
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
    }

    private static JsonObject serverTemplate(String name) throws Exception {
        // Reads the user's templates from the server and returns the first whose name matches, or
        // null when none does; templates sharing a name are not told apart.
        for (JsonElement template : serverGet(server, ANNA, "v2/user/sessions/templates/user").getAsJsonArray()) {
            if (name.equals(template.getAsJsonObject().get("name").getAsString())) {
                return template.getAsJsonObject();
            }
        }
        return null;
    }

    private static long generalExerciseId(JsonObject template, int index) {
        // Reads generalExerciseId of the exercise at the given position, so the order of the
        // server's array matters.
        return template.getAsJsonArray("exercises").get(index).getAsJsonObject().get("generalExerciseId").getAsLong();
    }

    @Test
    public void createsATemplateWithPickedExercises() throws Exception {
        TemplateEditActivity edit = createTemplate(openTemplates("Full body start"), "Upper body", "Chest press", "Treadmill run");
        waitForText(edit, "2 exercises");
        assertTrue(visibleTexts(edit).contains("Treadmill run"));

        saveAndClose(edit);
        // serverTemplate throws checked exceptions, which a supplier cannot, so they are rethrown
        // as assertion errors; null keeps waiting until the save shows on the server.
        JsonObject template = waitFor(() -> {
            try {
                return serverTemplate("Upper body");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        assertEquals(2, template.getAsJsonArray("exercises").size());
        // Pick order is kept: the first picked exercise has general id 2, the second 8.
        assertEquals(2L, generalExerciseId(template, 0));
        assertEquals(8L, generalExerciseId(template, 1));
    }

    @Test
    public void editsAndDeletesATemplate() throws Exception {
        SelectTrainingExercisesActivity select = openTemplates("Legs and back");
        View row = viewWithText(select.getWindow().getDecorView(), "Legs and back");
        // Climbs from the matching text view to the first ancestor that holds the edit link, which
        // is the list row.
        while (row.findViewById(R.id.select_template_list_image_link) == null) {
            row = (View) row.getParent();
        }
        row.findViewById(R.id.select_template_list_image_link).performClick();
        Intent editIntent = nextStarted(select, TemplateEditActivity.class);
        TemplateEditActivity edit = Robolectric.buildActivity(TemplateEditActivity.class, editIntent).setup().get();
        // An exercise of this template appearing shows the editor has loaded it before the rename.
        waitForText(edit, "Back extension");
        rename(edit, "Legs and core");
        saveAndClose(edit);
        waitFor(() -> {
            try {
                return serverTemplate("Legs and core");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });

        // The delete action asks first; yes deletes the template on the server.
        TemplateEditActivity again = Robolectric.buildActivity(TemplateEditActivity.class, editIntent).setup().get();
        again.onOptionsItemSelected(new RoboMenuItem(R.id.delete_template));
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> again.isFinishing() ? true : null);
        // Null shows no template by the new name remains on the server.
        assertNull(serverTemplate("Legs and core"));
    }

    @Test
    public void queuesATemplateCreatedOfflineAndSendsItOnceOnline() throws Exception {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // Saved so the connection can be restored after the offline part.
        NetworkInfo network = connectivity.getActiveNetworkInfo();
        SelectTrainingExercisesActivity select = openTemplates("Full body start");
        // The list is opened while still online; only the create runs without a network.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        TemplateEditActivity edit = createTemplate(select, "Offline plan", "Abdominal crunch");
        saveAndClose(edit);

        // Stored as a pending action with attempts left, and listed with the server's templates.
        List<PendingAction> actions = waitFor(() -> {
            List<PendingAction> stored = pendingActions();
            return stored.isEmpty() ? null : stored;
        });
        assertEquals(PendingAction.Operation.POST, actions.get(0).operation);
        // A positive count means the action can still be retried.
        assertTrue(actions.get(0).attempts > 0);
        // The name appearing on the list screen shows the queued template is listed locally, while
        // the server still lacks it.
        openTemplates("Offline plan");
        assertNull(serverTemplate("Offline plan"));

        // Back online, the pending-actions job sends it.
        shadowOf(connectivity).setActiveNetworkInfo(network);
        // Advances the emulated clock so the job's network check and send can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        JsonObject template = waitFor(() -> {
            try {
                return serverTemplate("Offline plan");
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The single picked exercise arrives with general id 5.
        assertEquals(5L, generalExerciseId(template, 0));
        waitFor(() -> pendingActions().isEmpty() ? true : null);
    }

    private static List<PendingAction> pendingActions() {
        // Builds a new repository only to reach its database and read every pending action
        // synchronously.
        return new PendingActionsRepository().database.pendingActionDao().getAll().subscribeOn(Schedulers.io()).blockingGet();
    }

    /**
     * Depth-first search returning the first TextView whose text equals the given string, or null;
     * views that are not groups end the recursion.
     */
    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
