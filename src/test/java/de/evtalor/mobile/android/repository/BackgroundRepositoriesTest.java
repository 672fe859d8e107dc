/*
 * Runs the account-settings and update-check repositories against the server replacement that
 * ServerTestBase provides. restError awaits a Single that must fail and returns the
 * EgymRestException that await wraps as its AssertionError's cause. The settings test needs no
 * session at first and then logs in, so one repository instance sees both states. The update
 * repository is wired exactly as the component wires it, and check reproduces the activity's Rx
 * chain.
 */
package de.evtalor.mobile.android.repository;

import static de.evtalor.mobile.android.AppTestSupport.await;
import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileAccountSettingsDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.GlideConfiguration;
import de.evtalor.mobile.android.di.module.NetworkModule;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.os.SystemManager;
import de.evtalor.mobile.updatecheck.enums.UpdateCheckEnumTypes.Actions;
import de.evtalor.mobile.updatecheck.mobilerestdto.CheckStatusDTO;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.Retrofit;

/**
 * The account settings and the update check the training screen runs on start.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundRepositoriesTest extends ServerTestBase {
    @Test
    public void accountSettingsAreLoadedAndSavedAndRefusedWithoutASession() throws Exception {
        AccountSettingsRepository settings = new AccountSettingsRepository();
        // Before loginAs no session is stored, so loading the settings is refused with 401.
        assertEquals(401, restError(settings.loadAccountSettings()).getRestErrorWrapperModel().getHttpCode());

        loginAs("anna@example.com", "anna-pass-1");
        // Each call is a fresh Single, so the loads after login see the logged-in session.
        RestMobileAccountSettingsDTO loaded = await(settings.loadAccountSettings());
        assertEquals(Locale.UK, loaded.getLocale());
        loaded.setLocale(Locale.GERMANY);
        loaded.setTermsAndConditions(false);
        // await blocks until the save completes, so the reload below reads the stored values
        // rather than racing the save.
        await(settings.saveAccountSettings(loaded));
        RestMobileAccountSettingsDTO saved = await(settings.loadAccountSettings());
        assertEquals(Locale.GERMANY, saved.getLocale());
        assertFalse(saved.isTermsAndConditions());
    }

    @Test
    public void updateCheckGivesTheTrackingScreenItsActionOrARestError() throws Exception {
        // The repository as the component builds it, from the app's network module.
        NetworkModule network = new NetworkModule();
        // Uses the component's OkHttpClient and the module's base URL, so the check runs through
        // the same interceptors as the app.
        Retrofit retrofit = network.retrofit(new GlideConfiguration().getClient(), network.baseUrl());
        // The error mapper and the service share one Retrofit instance, so error bodies are read
        // with the same converters.
        UpdateRepository updates = new UpdateRepository(network.restErrorMapper(retrofit), network.restMobileClient(retrofit).updateCheckService);

        // The server replacement answers a version below its forced minimum with FORCE, a newer
        // one with ADVICE, and the running app version with NONE.
        assertEquals(Actions.FORCE, await(check(updates, "2.9.0")).getAction());
        assertEquals(Actions.ADVICE, await(check(updates, "3.1.0")).getAction());
        assertEquals(Actions.NONE, await(check(updates, SystemManager.INSTANCE.getAppVersion())).getAction());
        // An empty product version is rejected with 400, and the mapper turns that into a REST
        // exception.
        assertEquals(400, restError(check(updates, "")).getRestErrorWrapperModel().getHttpCode());
    }

    /** The update check as TrackingActivity.onCreate chains it. */
    private static Single<CheckStatusDTO> check(UpdateRepository updates, String productVersion) {
        // CheckStatusResponseMapper turns the raw response into a CheckStatusDTO, or into an error
        // for a failed answer. subscribeOn and observeOn then copy the thread hops of the
        // activity's chain.
        return updates.getRestUpdateCheckService()
                .getUpdateStatus(Config.getServerUrl("https://mobile-update-check.example/android/fitapp"), "35", productVersion)
                .map(new CheckStatusResponseMapper(updates)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
    }

    /**
     * The fail call sits after the try, so its AssertionError is not swallowed by the catch. The
     * final return null is never reached.
     */
    private static EgymRestException restError(Single<?> single) throws InterruptedException {
        try {
            await(single);
        } catch (AssertionError e) {
            return (EgymRestException) e.getCause();
        }
        fail("no error");
        return null;
    }
}
