/*
 * Sets up the trainer demo and checks which user calls the client answers locally and which it
 * sends to the server. The test writes a bio-age file and a gym-ranking file into
 * filesDir/demodata, then logs in through IntroActivity's demo user. It waits until
 * TrackingActivity has started and checks that TRAINER_MODE is stored. Only then does it build a
 * client as the component does and call user endpoints. Answers from files carry no network
 * response, while an endpoint with no file goes to the server.
 */
package de.evtalor.mobile.android.rest.interceptor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.GlideConfiguration;
import de.evtalor.mobile.android.di.module.NetworkModule;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.intro.demomode.UserViewModel;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rest.RestMobileUserService;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.util.DateTimeUtils;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;

import org.joda.time.LocalDate;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import okhttp3.OkHttpClient;
import retrofit2.Response;

/**
 * The trainer demo: after a trainer demo login the app's client answers some user endpoints from
 * the demo files and adds two demo days to the session list.
 */
@RunWith(RobolectricTestRunner.class)
public class DemoModeInterceptorTest extends ServerTestBase {
    @Test
    public void trainerDemoAnswersFromTheDemoFilesAndAddsDemoDays() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        File demo = new File(app.getFilesDir(), "demodata");
        // Files.write does not create parent directories, so the folder must exist first.
        demo.mkdirs();
        // The bio-age file name includes the demo user's email address.
        Files.write(new File(demo, "bioage_anna@example.com.json").toPath(),
                "{\"wholeBodyBioAge\": 25}".getBytes(StandardCharsets.UTF_8));
        // The ranking file has three entries: another user, an entry with id 101, and one using
        // {userId}, {name} and {imageId} placeholders.
        Files.write(new File(demo, "gymranking.json").toPath(), ("[{\"userId\":\"7\",\"ranking\":1,\"name\":\"Kim\"},"
                + "{\"userId\":\"101\",\"ranking\":2,\"name\":\"old\"},"
                + "{\"userId\":\"{userId}\",\"ranking\":3,\"name\":\"{name}\",\"imageId\":\"{imageId}\"}]").getBytes(StandardCharsets.UTF_8));

        IntroActivity intro = Robolectric.buildActivity(IntroActivity.class).setup().get();
        intro.onUserClicked(new UserViewModel("Anna", "anna@example.com", "anna-pass-1", null));
        // Blocks until TrackingActivity is started, so the demo login has finished before the demo
        // mode is read.
        AppTestSupport.nextStarted(intro, TrackingActivity.class);
        assertEquals(SessionSharedPreferences.DemoModeType.TRAINER_MODE, new SessionSharedPreferences(app).getDemoMode());

        OkHttpClient client = new GlideConfiguration().getClient();
        NetworkModule module = new NetworkModule();
        // Built after the demo login, from the same component pieces the app uses.
        RestMobileUserService service = module.restMobileClient(module.retrofit(client, module.baseUrl())).userService;

        LocalDate today = LocalDate.now();
        List<String> days = service.getSessions(null, DateTimeUtils.formatDate(today.minusDays(30)),
                DateTimeUtils.formatDate(today)).blockingGet().body();
        // Only checks that the days one to three days back are present, not which of them came
        // from the server and which from the demo.
        assertTrue(days.contains(DateTimeUtils.formatDate(today.minusDays(2))));
        assertTrue(days.contains(DateTimeUtils.formatDate(today.minusDays(1))));
        assertTrue(days.contains(DateTimeUtils.formatDate(today.minusDays(3))));

        Response<de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBioAgeDTO> bioAge = service.getBioAge(null).blockingGet();
        // No network response means the file answered, with the value 25 written above.
        assertNull(bioAge.raw().networkResponse());
        assertEquals(25, bioAge.body().getWholeBodyBioAge().intValue());

        List<RestMobileRankingItemDTO> ranking = service.getUserRankingGym(null, 9999999, 10).blockingGet().body();
        // The three-entry file comes back as two. The second entry carries id 101, the logged-in
        // user's name, avatar-101 and rank 2.
        assertEquals(2, ranking.size());
        assertEquals("101", ranking.get(1).getUserId());
        assertEquals("Anna", ranking.get(1).getName());
        assertEquals("avatar-101", ranking.get(1).getImageId());
        assertEquals(2, ranking.get(1).getRanking());

        // Without a demo file the server answers.
        Response<?> teams = service.getUserRankingFitnessteam(null, 9999999, 10).blockingGet();
        assertNotNull(teams.raw().networkResponse());
        assertTrue(teams.isSuccessful());
    }
}
