/*
 * Opens the tracking screen as different test accounts and checks what its start triggers. Pending
 * jobs are read back from the emulated job scheduler. Update-check outcomes are fed straight to a
 * presenter observer to see which dialog appears. The screens the start launches are collected
 * from the activity's shadow. The last test marks the terms as not accepted on the server, opens
 * the screen again, accepts the notice and polls the server until the acceptance is saved.
 */
package de.evtalor.mobile.android.tracking;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.serverGet;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileAccountSettingsDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.fragment.NoticeDialogFragment;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity;
import de.evtalor.mobile.android.job.DeletePendingExercisesJobService;
import de.evtalor.mobile.android.job.DeleteRecentExerciseOverflowJobService;
import de.evtalor.mobile.android.job.GetGeneralExercisesJobService;
import de.evtalor.mobile.android.job.GetSportScienceFormulasJobService;
import de.evtalor.mobile.android.job.NotificationsJobService;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.wizard.select_goal.WizardSelectTrainingGoalActivity;
import de.evtalor.mobile.updatecheck.enums.UpdateCheckEnumTypes;
import de.evtalor.mobile.updatecheck.mobilerestdto.CheckStatusDTO;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * What opening the tracking screen starts besides the day: the periodic jobs, the update check,
 * and the privacy and terms notices, against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class TrackingStartTest extends ServerTestBase {
    @Test
    public void schedulesThePeriodicJobs() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        // Only setup is needed; the jobs are scheduled during the screen's start.
        Robolectric.buildActivity(TrackingActivity.class).setup();

        Map<Integer, Long> periods = new HashMap<>();
        for (JobInfo job : RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class).getAllPendingJobs()) {
            // Maps each job id to its period in seconds, or -1 for a one-off job, so a job
            // scheduled only once fails the comparison.
            periods.put(job.getId(), job.isPeriodic() ? job.getIntervalMillis() / 1000 : -1);
        }
        // Jobs are looked up by the hash code of their log tag; the notifications job uses its
        // CLASS_NAME instead.
        assertEquals(Long.valueOf(187200), periods.get(GetGeneralExercisesJobService.logTag.hashCode()));
        assertEquals(Long.valueOf(187200), periods.get(GetSportScienceFormulasJobService.logTag.hashCode()));
        assertEquals(Long.valueOf(1209600), periods.get(DeleteRecentExerciseOverflowJobService.logTag.hashCode()));
        assertEquals(Long.valueOf(1814400), periods.get(DeletePendingExercisesJobService.logTag.hashCode()));
        assertEquals(Long.valueOf(21600), periods.get(NotificationsJobService.CLASS_NAME.hashCode()));
    }

    @Test
    public void updateCheckShowsTheForceDialogAlwaysAndTheAdviceOnlyOnceInTwoDays() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        // This version is the latest the server knows, so its check asks for nothing.
        waitFor(() -> tracking.presenter.accountSettings);
        assertNull(ShadowDialog.getLatestDialog());

        // Results are handed to the observer directly, without the server, to choose the action
        // shown.
        TrackingPresenterObserver observer = new TrackingPresenterObserver(tracking.presenter);
        observer.onSuccess(status(UpdateCheckEnumTypes.Actions.ADVICE));
        assertDialog(R.string.appupdate_advice_title);
        // Clears the recorded dialog, so null below shows the second advice opened nothing.
        ShadowDialog.reset();
        // A repeated advice right after the first shows no dialog.
        observer.onSuccess(status(UpdateCheckEnumTypes.Actions.ADVICE));
        assertNull(ShadowDialog.getLatestDialog());

        // Force shows its dialog even though the advice was just shown.
        observer.onSuccess(status(UpdateCheckEnumTypes.Actions.FORCE));
        AlertDialog force = assertDialog(R.string.appupdate_force_title);
        Intent store = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse(tracking.getString(R.string.url_app_store)));
        // A store app that opens market links is installed.
        ComponentName storeApp = new ComponentName("store", "store.Store");
        IntentFilter marketLinks = new IntentFilter(Intent.ACTION_VIEW);
        marketLinks.addCategory(Intent.CATEGORY_DEFAULT);
        marketLinks.addDataScheme(store.getData().getScheme());
        shadowOf(tracking.getPackageManager()).addActivityIfNotPresent(storeApp);
        shadowOf(tracking.getPackageManager()).addIntentFilterForActivity(storeApp, marketLinks);
        force.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Other screens that the start opened (the wizard) are passed by.
        waitFor(() -> {
            Intent next = shadowOf(tracking).getNextStartedActivity();
            return next != null && store.getData().equals(next.getData()) ? next : null;
        });
    }

    private static CheckStatusDTO status(UpdateCheckEnumTypes.Actions action) {
        CheckStatusDTO status = new CheckStatusDTO();
        status.setAction(action);
        return status;
    }

    /**
     * Returns the latest dialog after checking that it is showing and has the title from the given
     * string resource.
     */
    private static AlertDialog assertDialog(int titleRes) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        TextView title = dialog.findViewById(androidx.appcompat.R.id.alertTitle);
        assertEquals(RuntimeEnvironment.getApplication().getString(titleRes), title.getText().toString());
        return dialog;
    }

    @Test
    public void firstStartLeadsToTheWizard() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        assertTrue(startedScreens(Robolectric.buildActivity(TrackingActivity.class).setup().get())
                .contains(WizardSelectTrainingGoalActivity.class.getName()));
    }

    @Test
    public void withoutDataTransferTheFirstStartAndTodaysRowLeadToTheConsent() throws Exception {
        loginAs("carl@example.com", "carl-pass-3");
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        List<String> screens = startedScreens(tracking);
        assertTrue(screens.toString(), screens.contains(GDPRAgreementMirrorActivity.class.getName()));
        // Without data-transfer consent the consent screen is started and the wizard is not.
        assertFalse(screens.contains(WizardSelectTrainingGoalActivity.class.getName()));

        tracking.onDateSelected(LocalDate.now(), true);
        // Selecting today should show the privacy-change bar; the wait polls its visibility.
        waitFor(() -> tracking.privacyChangeRoot.getVisibility() == View.VISIBLE ? true : null);
        tracking.findViewById(R.id.activity_tracking_data_privacy_change_button).performClick();
        assertEquals(GDPRAgreementMirrorActivity.class.getName(), shadowOf(tracking).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Collects the class names of started screens, stopping after two names or 100 rounds, each
     * round draining every intent the shadow recorded, so screens started late by asynchronous
     * loads are still caught.
     */
    private static List<String> startedScreens(Activity activity) throws InterruptedException {
        List<String> started = new java.util.ArrayList<>();
        for (int i = 0; i < 100 && started.size() < 2; i++) {
            waitFor(() -> true);
            Intent next;
            while ((next = shadowOf(activity).getNextStartedActivity()) != null) {
                started.add(next.getComponent().getClassName());
            }
            Thread.sleep(25);
        }
        return started;
    }

    @Test
    public void termsNoticeIsShownUntilAcceptedAndTheAcceptanceIsSaved() throws Exception {
        User ben = loginAs("ben@example.com", "ben-pass-2");
        // Builds the header format that direct server reads use, from the logged-in account's id
        // and token.
        String authorization = "Acme " + ben.getUserId() + ":" + ben.getAccessToken();
        TrackingActivity first = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        RestMobileAccountSettingsDTO settings = waitFor(() -> first.presenter.accountSettings);
        // Stores the terms as not accepted, so the next start shows the notice.
        settings.setTermsAndConditions(false);
        await(first.presenter.accountSettingsRepository.saveAccountSettings(settings));

        // A second instance reads the changed settings at its start.
        TrackingActivity tracking = Robolectric.buildActivity(TrackingActivity.class).setup().get();
        NoticeDialogFragment notice = (NoticeDialogFragment) waitFor(() -> tracking.getSupportFragmentManager().getFragments()
                .stream().filter(fragment -> fragment instanceof NoticeDialogFragment).findFirst().orElse(null));
        // The fragment may be shown as a dialog or embedded, so the view is taken from whichever
        // exists.
        android.view.View noticeView = notice.getDialog() != null ? notice.getDialog().getWindow().getDecorView() : notice.getView();
        TextView email = noticeView.findViewById(R.id.fragment_dialog_terms_and_conditions_text_email_address);
        // The notice shows the logged-in account's email address.
        assertEquals("ben@example.com", email.getText().toString());
        noticeView.findViewById(R.id.fragment_dialog_terms_and_conditions_button_yes).performClick();
        waitFor(() -> {
            try {
                // Polls the server until termsAndConditions reads true, mapping false to null to
                // keep waiting.
                return serverGet(server, authorization, "v2/user/account/settings").getAsJsonObject()
                        .get("termsAndConditions").getAsBoolean() ? true : null;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
