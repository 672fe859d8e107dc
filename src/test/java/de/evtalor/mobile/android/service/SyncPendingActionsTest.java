/*
 * Checks the offline template sync from end to end. With the emulated network removed, template
 * writes made through the repository land in the pending-action table. The network is then
 * restored and the main looper's clock is advanced until the sync job has emptied that table. The
 * first test checks that the server ends up with only the edited name. The second checks that a
 * request the server refuses stays queued for a while and is later dropped. Helpers read the
 * pending-action table directly and ask the job scheduler whether the sync job is still scheduled.
 */
package de.evtalor.mobile.android.service;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.job.JobScheduler;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileSessionDetailsDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.db.entity.PendingAction;
import de.evtalor.mobile.android.job.PendingActionsSyncJobService;
import de.evtalor.mobile.android.repository.TemplateRepository;

import io.reactivex.schedulers.Schedulers;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Template changes made offline: queued as pending actions, sent by the pending-actions job once
 * a network is there, retried while the server refuses them.
 */
@RunWith(RobolectricTestRunner.class)
public class SyncPendingActionsTest extends ServerTestBase {
    @Test
    public void templateMadeAndEditedOfflineReachesTheServerOnceOnline() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        SyncPendingActionsService sync = new SyncPendingActionsService();
        TemplateRepository templates = sync.templateRepository;
        // Keeps the active network so it can be restored later; passing null makes the app see no
        // connection, so the writes below are queued instead of sent.
        NetworkInfo network = setNetwork(null);

        RestMobileSessionDetailsDTO template = new RestMobileSessionDetailsDTO();
        template.setTemplate(true);
        template.setName("Offline plan");
        template.setExercises(new ArrayList<>());
        // Both the create and the update run while offline, so the wait below expects two stored
        // actions.
        RestMobileSessionDetailsDTO created = await(templates.createTemplate(template));
        created.setName("Offline plan, edited");
        await(templates.updateTemplate(created));
        // waitFor polls until the supplier returns non-null, so the false branch maps to null to
        // keep waiting.
        waitFor(() -> pendingActions(sync).size() == 2 ? true : null);

        // The job waits for a network; the PUT goes out with the server's id on the retry.
        setNetwork(network);
        // Both conditions are needed: the table can already be empty while the job is still
        // scheduled.
        runJobUntil(() -> pendingActions(sync).isEmpty() && !jobPending());
        List<String> names = new ArrayList<>();
        // Reads the templates from the server with the no-cache argument, blocking on the io
        // scheduler.
        for (RestMobileSessionDetailsDTO t : new SyncExercisesService().userService.getSessionsTemplatesUser("no-cache")
                .subscribeOn(Schedulers.io()).blockingGet().body()) {
            names.add(t.getName());
        }
        // The edited name present and the original absent shows the update was applied to the
        // created template rather than leaving a second one.
        assertTrue(names.toString(), names.contains("Offline plan, edited"));
        assertFalse(names.toString(), names.contains("Offline plan"));
    }

    @Test
    public void refusedActionIsRetriedUntilItsAttemptsAreUsedUp() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        SyncPendingActionsService sync = new SyncPendingActionsService();
        NetworkInfo network = setNetwork(null);
        // Edited offline, while another device deleted the template: the server answers 404.
        RestMobileSessionDetailsDTO gone = new RestMobileSessionDetailsDTO();
        gone.setTemplate(true);
        // An id the server does not know, so every send of this update is refused.
        gone.setSessionId(987654L);
        gone.setName("Deleted elsewhere");
        await(sync.templateRepository.updateTemplate(gone));
        setNetwork(network);

        // First phase waits for the single action to be still queued with an attempts value under
        // 5, so a refused send has not deleted it.
        runJobUntil(() -> pendingActions(sync).size() == 1 && pendingActions(sync).get(0).attempts < 5);
        // Second phase: once its attempts are used up, the action is removed and the job is no
        // longer scheduled.
        runJobUntil(() -> pendingActions(sync).isEmpty() && !jobPending());
    }

    /**
     * Swaps the shadowed connectivity manager's active network and returns the previous one, so
     * callers cut the connection with null and later restore it with the returned value.
     */
    private static NetworkInfo setNetwork(NetworkInfo network) {
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        NetworkInfo before = connectivity.getActiveNetworkInfo();
        shadowOf(connectivity).setActiveNetworkInfo(network);
        return before;
    }

    private static List<PendingAction> pendingActions(SyncPendingActionsService sync) {
        // Reaches through the service's repository to its database and reads every row
        // synchronously, subscribing on io.
        return sync.pendingActionsRepository.database.pendingActionDao().getAll().subscribeOn(Schedulers.io()).blockingGet();
    }

    private static boolean jobPending() {
        JobScheduler scheduler = RuntimeEnvironment.getApplication().getSystemService(JobScheduler.class);
        // The job is registered under the hash code of its log tag, so the same value finds it;
        // null means nothing is scheduled.
        return scheduler.getPendingJob(PendingActionsSyncJobService.logTag.hashCode()) != null;
    }

    /** Lets the job's clock run (network checks, retries with backoff) until the condition holds. */
    private static void runJobUntil(BooleanSupplier condition) throws InterruptedException {
        // At most 600 rounds of 15 emulated seconds each, 9000 seconds of job time; the short real
        // sleep gives background io threads time between rounds.
        for (int i = 0; i < 600 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
            Thread.sleep(50);
        }
        // Evaluated again so the test fails when the loop ran out instead of the condition being
        // met.
        assertTrue(condition.getAsBoolean());
    }
}
