/*
 * Checks the REST client as NetworkModule builds it, with the component's OkHttpClient, against
 * the server replacement. buildClient adds a network interceptor that stores the last request in
 * sent, then creates the services and the error mapper from one Retrofit instance. The tests make
 * blocking calls and then inspect sent, the stored session, started activities or toasts. Because
 * the recorder is a network interceptor, it sees the headers that application interceptors add,
 * and it is skipped for answers OkHttp serves from its cache.
 */
package de.evtalor.mobile.android.rest;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileExerciseDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.GlideConfiguration;
import de.evtalor.mobile.android.Ignore;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.di.module.NetworkModule;
import de.evtalor.mobile.android.exception.EgymRestException;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.util.Utils;

import java.net.SocketTimeoutException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.ConnectionSpec;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.joda.time.DateTimeZone;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import retrofit2.Response;
import retrofit2.Retrofit;

/**
 * The REST client as the app builds it (NetworkModule with the component's OkHttpClient and its
 * interceptors), against the server replacement.
 */
@RunWith(RobolectricTestRunner.class)
public class RestClientTest extends ServerTestBase {
    /**
     * An AtomicReference, because the interceptor may run on a different thread from the test that
     * reads it.
     */
    private final AtomicReference<Request> sent = new AtomicReference<>();
    private OkHttpClient client;
    private RestMobileClient rest;
    private RestErrorMapper errorMapper;
    private SessionSharedPreferences session;

    @Before
    public void buildClient() {
        // The component's client, with a network interceptor that records what goes on the wire.
        client = new GlideConfiguration().getClient().newBuilder()
                .addNetworkInterceptor(chain -> {
                    // Each request overwrites the previous one, so assertions always describe the
                    // most recent call that reached the wire.
                    sent.set(chain.request());
                    return chain.proceed(chain.request());
                }).build();
        NetworkModule module = new NetworkModule();
        Retrofit retrofit = module.retrofit(client, module.baseUrl());
        rest = module.restMobileClient(retrofit);
        errorMapper = module.restErrorMapper(retrofit);
        // The same preferences the client reads the session from, so a test can plant or inspect
        // the stored authentication.
        session = new SessionSharedPreferences(RuntimeEnvironment.getApplication());
    }

    @Test
    public void sendsClientHeadersAndAuthorizationOnlyFromTheStoredSession() throws Exception {
        Response<?> response = rest.userService.getProfile(null).blockingGet();
        // Without a session the request carries no Authorization header and gets 401. The other
        // headers are present anyway.
        assertEquals(401, response.code());
        assertNull(sent.get().header("Authorization"));
        assertTrue(sent.get().header("User-Agent").startsWith("FA/3.2.0.280;Android/"));
        assertTrue(sent.get().header("User-Agent").endsWith(";Locale/en-US"));
        // The Timezone header must match the default Joda zone of the test JVM.
        assertEquals(DateTimeZone.getDefault().getID(), sent.get().header("Timezone"));
        assertEquals("en", sent.get().header("Accept-Language"));
        assertEquals("application/json", sent.get().header("Accept"));
        // Without a session a 401 logs nobody out.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());

        // loginAs stores the session, and the next request's Authorization header is a fixed
        // prefix followed by that login's access token.
        User anna = loginAs("anna@example.com", "anna-pass-1");
        assertTrue(rest.userService.getProfile(null).blockingGet().isSuccessful());
        assertEquals("Acme 101:" + anna.getAccessToken(), sent.get().header("Authorization"));

        // The update check opts out of Authorization.
        Response<?> check = rest.updateCheckService.getUpdateStatus(
                Config.getServerUrl("https://mobile-update-check.example/android/fitapp"), "35", "3.2.0").blockingGet();
        assertTrue(check.isSuccessful());
        // Even with a stored session the update-check request reaches the wire without
        // Authorization.
        assertNull(sent.get().header("Authorization"));
    }

    @Test
    public void aRefusedSessionIsClearedAndTheAppRestarts() throws Exception {
        // Plants a stored session that the server replacement refuses.
        session.setUserAuthentication(new UserAuthentication("101", "expired"));

        // The caller still gets the 401 response. The assertions below check the side effects: the
        // session is cleared and the intro screen is started.
        assertEquals(401, rest.userService.getProfile(null).blockingGet().code());

        assertNull(session.getUserAuthentication());
        assertEquals(IntroActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
        // The toast appears asynchronously, so waitFor polls until ShadowToast reports some text.
        AppTestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast());
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.error_session_timeout),
                ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void answersAreCachedForTheirMaxStale() throws Exception {
        // Logged in, the profile answers 200 and so can be stored by the client's cache.
        loginAs("anna@example.com", "anna-pass-1");
        okhttp3.Response first = client.newCall(profileRequest("public, max-stale=86400")).execute();
        // Closing the body lets the response be written to the cache before the second call.
        first.close();
        assertNotNull(first.networkResponse());

        okhttp3.Response second = client.newCall(profileRequest("public, max-stale=86400")).execute();
        second.close();
        // A null networkResponse means OkHttp served the answer from its cache; max-stale of 86400
        // seconds accepts a copy up to one day stale.
        assertNull(second.networkResponse());
        assertEquals(200, second.code());

        // Offline reads of something never fetched find nothing in the cache.
        okhttp3.Response offline = client.newCall(new Request.Builder()
                .url(Config.getServerUrl("https://www.fitness-app.example/app-rest/mobile/") + "v2/user/analysis/bioage")
                .header("Cache-Control", "only-if-cached, max-stale=2419200").build()).execute();
        offline.close();
        assertEquals(504, offline.code());
    }

    private static Request profileRequest(String cacheControl) {
        return new Request.Builder()
                .url(Config.getServerUrl("https://www.fitness-app.example/app-rest/mobile/") + "v2/user/profile")
                .header("Cache-Control", cacheControl).build();
    }

    @Test
    public void serverUrlSettingMovesEveryHostAndAllowsCleartextOnlyLocally() {
        String property = System.getProperty(Config.SERVER_URL_PROPERTY);
        assertEquals(property.replaceFirst("/+$", "") + "/app-rest/mobile/", new NetworkModule().baseUrl());
        assertTrue(new NetworkModule().okHttpConnectionSpecs().contains(ConnectionSpec.CLEARTEXT));
        try {
            System.setProperty(Config.SERVER_URL_PROPERTY, "http://10.1.2.3:8080/");
            assertFalse(new NetworkModule().okHttpConnectionSpecs().contains(ConnectionSpec.CLEARTEXT));
            // With the property cleared, the API and image URLs fall back to their default https
            // hosts.
            System.clearProperty(Config.SERVER_URL_PROPERTY);
            assertEquals("https://www.fitness-app.example/app-rest/mobile/", new NetworkModule().baseUrl());
            assertEquals("https://www.images.example/images/exercise/7_m",
                    Utils.buildImageUrl("7", de.evtalor.mobile.android.ui.ImageType.EXERCISE, de.evtalor.mobile.android.ui.ImageSize.MEDIUM));
        } finally {
            // Restores the property in finally so that later tests still reach the server
            // replacement.
            System.setProperty(Config.SERVER_URL_PROPERTY, property);
        }
    }

    @Test
    public void errorBodiesBecomeTheAppsExceptionsAndEmptyAnswersIgnore() {
        // 201 with {} and 204 without a body both count as done.
        Response<Ignore> created = rest.authService.validateEmail("dana@example.com").blockingGet();
        assertEquals(201, created.code());
        assertNotNull(created.body());
        Response<Ignore> noContent = rest.authService.validateEmail("anna@example.com").blockingGet();
        assertEquals(204, noContent.code());
        assertNull(noContent.body());

        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        // An unknown address gives 404 with error code 404002. It maps to a REST-type, not-found
        // exception whose user message is the default error.
        EgymRestException unknown = errorMapper.toRestException(rest.authService.validateEmail("nobody@example.com").blockingGet());
        assertEquals(EgymRestException.ErrorType.REST, unknown.getErrorType());
        assertEquals(404, unknown.getRestErrorWrapperModel().getHttpCode());
        assertEquals(404002, unknown.getRestErrorWrapperModel().errorDto.getError());
        assertTrue(unknown.isNotFoundError());
        assertEquals(context.getString(R.string.error_default), unknown.getUserActionMessage(context, connectivity));

        // The 401 from an unauthenticated profile call maps to the wrong-email-or-password
        // message.
        EgymRestException unauthorized = errorMapper.toRestException(rest.userService.getProfile(null).blockingGet());
        assertFalse(unauthorized.isNotFoundError());
        assertEquals(context.getString(R.string.error_login_email_or_password), unauthorized.getUserActionMessage(context, connectivity));
        // A 503 and a socket timeout both read as server unavailable while a network is active.
        // Once the active network is removed, the timeout reads as no connection, because the
        // message is chosen when it is asked for.
        assertEquals(context.getString(R.string.error_server_unavailable),
                new EgymRestException(503).getUserActionMessage(context, connectivity));
        assertEquals(context.getString(R.string.error_server_unavailable),
                new EgymRestException(new SocketTimeoutException()).getUserActionMessage(context, connectivity));
        shadowOf(connectivity).setActiveNetworkInfo(null);
        assertEquals(context.getString(R.string.error_no_network_connection),
                new EgymRestException(new SocketTimeoutException()).getUserActionMessage(context, connectivity));
    }

    @Test
    public void gsonLeavesOutExcludedAndNullFields() {
        RestMobileExerciseDTO exercise = new RestMobileExerciseDTO();
        // submitted is set to true yet must not appear in the JSON, so it is left out by exclusion
        // and not for being null. sessionId_fk and templateId stay null and are omitted.
        exercise.setSubmitted(true);
        exercise.setExerciseType(EnumTypes.RestExerciseType.STRENGTH);
        String json = Utils.createGson().toJson(exercise);
        assertFalse(json, json.contains("submitted"));
        assertFalse(json, json.contains("sessionId_fk"));
        assertFalse(json, json.contains("templateId"));
        assertTrue(json, json.contains("\"exerciseType\":\"STRENGTH\""));
        // The enum is written by name and read back as the same constant.
        assertSame(EnumTypes.RestExerciseType.STRENGTH,
                Utils.createGson().fromJson(json, RestMobileExerciseDTO.class).getExerciseType());
    }
}
