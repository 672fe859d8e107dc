/*
 * Runs the training wizard in two ways and checks what reaches the server profile. Started from
 * tracking, the wizard runs as a chain: goal, then days, then fitness services, each next screen
 * built from the intent the previous one started. On the service screen a switch opens the
 * service's web connection page, whose success link is fed back to the wizard as a new intent.
 * Started from the profile, each step opens and finishes on its own, and the service screen offers
 * no continue button. The helpers build the goal screen with a referrer, click a goal row, find a
 * service row's switch and read the profile back from the server.
 */
package de.evtalor.mobile.android.wizard;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.ThirdPartyWebViewActivity;
import de.evtalor.mobile.android.profile.ProfileActivity;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.ui.TrainingGoal;
import de.evtalor.mobile.android.view.WizardSelectDaysCircle;
import de.evtalor.mobile.android.wizard.select_days.WizardSelectTrainingDaysActivity;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity;
import de.evtalor.mobile.android.wizard.third_party.WizardThirdPartyConnectionsActivity;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The wizard: training goal, training days and fitness services, then the profile upload. */
@RunWith(RobolectricTestRunner.class)
public class WizardTest extends ServerTestBase {
    private static Activity goalScreen(String referrer) {
        // The referrer is the simple class name of the screen the wizard was opened from; the
        // tests pass either tracking or profile, and the two flows differ by it.
        WizardViewModel model = new WizardViewModel(referrer);
        // The goal starts as NONE, so any goal the server later holds comes only from the pick.
        model.trainingGoal = WizardUtils.viewModelForGoal(TrainingGoal.NONE);
        return Robolectric.buildActivity(WizardSelectTrainingGoalActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).wizardTrainingGoalIntent().wizardViewModel(model).build())
                .setup().get();
    }

    private static void pickGoal(Activity goals, int position) throws InterruptedException {
        RecyclerView list = goals.findViewById(R.id.wizard_select_goal_recyclerview);
        // findViewHolderForAdapterPosition returns null until that row is bound, so the click
        // waits for the row to appear.
        waitFor(() -> list.findViewHolderForAdapterPosition(position)).itemView.performClick();
    }

    private static SwitchCompat toggle(Activity screen, int rowId) {
        // Every service row holds its switch under the same id, so the row id decides which switch
        // is returned.
        return screen.findViewById(rowId).findViewById(R.id.thirdparty_row_switch);
    }

    private static Profile serverProfile(WizardThirdPartyConnectionsActivity screen) throws InterruptedException {
        AtomicReference<Profile> profile = new AtomicReference<>();
        // The reference is set once the repository delivers, and waitFor returns it when it is no
        // longer null.
        screen.profileRepository.fetchProfile(true).subscribe(profile::set);
        return waitFor(profile::get);
    }

    @Test
    public void firstRunWizardUploadsGoalAndDaysAndConnectsAFitnessService() throws Exception {
        loginAs("erik@example.com", "erik-pass-5");
        Activity goals = goalScreen(TrackingActivity.class.getSimpleName());
        // Position 3 is the goal the final check expects as MUSCLE_GAIN.
        pickGoal(goals, 3);
        Activity days = Robolectric.buildActivity(WizardSelectTrainingDaysActivity.class,
                nextStarted(goals, WizardSelectTrainingDaysActivity.class)).setup().get();
        ((WizardSelectDaysCircle) days.findViewById(R.id.wizard_select_days_chooser)).setDays(4);
        days.findViewById(R.id.wizard_select_days_continue_button).performClick();
        // The controller is kept so the screen can later be paused and handed a new intent.
        ActivityController<WizardThirdPartyConnectionsActivity> services = Robolectric.buildActivity(
                WizardThirdPartyConnectionsActivity.class, nextStarted(days, WizardThirdPartyConnectionsActivity.class)).setup();
        WizardThirdPartyConnectionsActivity screen = services.get();

        // Erik has connected no service yet; switching Polar on opens its connection page.
        waitFor(() -> toggle(screen, R.id.wizard_thirdparty_polar_holder).isEnabled() ? true : null);
        // The switch starts off, so the click below turns it on.
        assertFalse(toggle(screen, R.id.wizard_thirdparty_polar_holder).isChecked());
        screen.findViewById(R.id.wizard_thirdparty_polar_holder).performClick();
        Intent page = nextStarted(screen, ThirdPartyWebViewActivity.class);
        // The connection page is told to end on the app's own success link for that service.
        assertTrue(page.getStringExtra("url").contains("thirdparty/en/polar/connect?onSuccess=fitapp://thirdparty/POLAR/success"));

        // The page ends on the app link; the web screen hands the result back to the wizard.
        Activity web = Robolectric.buildActivity(ThirdPartyWebViewActivity.class, page).setup().get();
        WebView webView = web.findViewById(R.id.activity_web_content);
        // The page is loaded with an Authorization header carrying the expected prefix.
        assertTrue(shadowOf(webView).getLastAdditionalHttpHeaders().get("Authorization").contains("105:"));
        // Returning true means the app handles the success link itself instead of letting the web
        // view load it.
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "fitapp://thirdparty/POLAR/success"));
        Intent result = shadowOf(web).getNextStartedActivity();
        // The intent the web screen starts must resolve back to the wizard's service screen.
        assertEquals(WizardThirdPartyConnectionsActivity.class.getName(),
                web.getPackageManager().resolveActivity(result, 0).activityInfo.name);
        // The result reaches the existing screen through pause, new intent and resume, as it would
        // when the screen is brought back; afterwards the switch shows the service as connected.
        services.pause().newIntent(result).resume();
        assertTrue(toggle(screen, R.id.wizard_thirdparty_polar_holder).isChecked());

        // Work still queued on the main looper runs before continue is pressed.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.wizard_thirdparty_continue_button).performClick();
        // With tracking as the referrer, continue leads to tracking.
        nextStarted(screen, TrackingActivity.class);
        Profile profile = serverProfile(screen);
        // The server now holds the goal from position 3 and the 4 training days.
        assertEquals(EnumTypes.GoalType.MUSCLE_GAIN, profile.getGoalType());
        assertEquals(Integer.valueOf(4), profile.getTrainingFrequency());
    }

    @Test
    public void profileEditsEachStepOnItsOwn() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        Activity goals = goalScreen(ProfileActivity.class.getSimpleName());
        pickGoal(goals, 2);
        // With the profile as referrer, the goal screen finishes after the pick instead of
        // starting the next step.
        waitFor(() -> goals.isFinishing() ? true : null);

        WizardViewModel model = new WizardViewModel(ProfileActivity.class.getSimpleName());
        model.trainingGoal = WizardUtils.viewModelForGoal(TrainingGoal.WEIGHT_LOSS);
        model.setStep(3);
        Activity days = Robolectric.buildActivity(WizardSelectTrainingDaysActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).wizardTrainingDaysIntent().wizardViewModel(model).build())
                .setup().get();
        ((WizardSelectDaysCircle) days.findViewById(R.id.wizard_select_days_chooser)).setDays(5);
        // Back ends this step, and the 5 days set just before still reach the server, as the check
        // below shows.
        days.onBackPressed();
        waitFor(() -> days.isFinishing() ? true : null);

        WizardThirdPartyConnectionsActivity services = Robolectric.buildActivity(WizardThirdPartyConnectionsActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).wizardThirdPartyConnectionsIntent().wizardViewModel(model).build())
                .setup().get();
        // Anna's Fitbit is connected; in the profile there is nothing to continue to.
        waitFor(() -> toggle(services, R.id.wizard_thirdparty_fitbit_holder).isChecked() ? true : null);
        // From the profile there is no next step, so the continue button is not shown.
        assertFalse(services.findViewById(R.id.wizard_thirdparty_continue_button).isShown());
        Profile profile = serverProfile(services);
        assertEquals(EnumTypes.GoalType.WEIGHT_LOSS, profile.getGoalType());
        // Both separate edits reached the server: the goal and the 5 days.
        assertEquals(Integer.valueOf(5), profile.getTrainingFrequency());
    }
}
