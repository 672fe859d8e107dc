/*
 * Lets a demo session in trainer mode show user data without a real account behind it. The
 * constructor injects dependencies, reads the demo mode type once and fixes two dates, yesterday
 * and three days ago, that every later call reuses. For each request, intercept trims the path to
 * its user-endpoint part. It then does one of three things: answers the request with a JSON file
 * from the app's demo data folder, forwards it and adds the two dates to the returned session
 * list, or forwards it untouched. Requests outside trainer mode always go to the next interceptor
 * unchanged.
 */
package de.evtalor.mobile.android.rest.interceptor;

import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;

import dagger.Lazy;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.enums.RestEnums;
import de.evtalor.mobile.android.extensions.ParseExtensionsKt;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.UserDataUtils;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class DemoModeInterceptor implements Interceptor {

    /**
     * Supplies the demo mode type, which is read only once, in the constructor.
     */
    @Inject
    SessionSharedPreferences sessionPreferences;

    /**
     * Wrapped in Lazy, so the manager is only obtained when a demo file is actually looked up in
     * intercept.
     */
    @Inject
    Lazy<DemoModeManager> demoModeManager;

    /**
     * Set from outside. While it is null, no request is answered from a demo file and user paths
     * go to the server. The session list is the exception: it is still extended with the demo
     * dates.
     */
    public User user;
    /**
     * Initialised from the stored demo mode type, but public, so it can be switched later. When
     * false, every request is passed straight through.
     */
    public boolean trainerMode;

    /**
     * Both dates are formatted once at construction and stay the same for the interceptor's whole
     * lifetime. The session list and the session detail paths must use these same strings so that
     * they match.
     */
    private String yesterdayDate;
    private String threeDaysAgoDate;

    public DemoModeInterceptor() {
        // Injection must run first, because the next line reads sessionPreferences.
        EGymApp.getApplicationComponent().inject(this);
        trainerMode = sessionPreferences.getDemoMode() == SessionSharedPreferences.DemoModeType.TRAINER_MODE;

        LocalDate date = LocalDate.now();
        yesterdayDate = DateTimeUtils.formatDate(date.minusDays(1));
        threeDaysAgoDate = DateTimeUtils.formatDate(date.minusDays(3));
    }

    @Override
    public Response intercept(@NonNull Interceptor.Chain chain) throws IOException {
        Request request = chain.request();

        if (trainerMode) {
            String url = request.url().encodedPath();

            // Example: the path /api/v2/user/ranking/gym has v2/user/ at index 5, so the substring
            // below is v2/user/ranking/gym. The v3 segment is tried only when no v2 segment is
            // found.
            int userPathWithoutMainServer = url.indexOf("v2/user/");
            if (userPathWithoutMainServer == -1) {
                userPathWithoutMainServer = url.indexOf("v3/user/");
            }
            if (userPathWithoutMainServer != -1) {
                url = url.substring(userPathWithoutMainServer);

                // The session list is the only endpoint still fetched from the server; its answer
                // is then extended with the demo dates.
                if (url.equals("v2/user/sessions")) {
                    Response response = chain.proceed(request);
                    return addDemoSessionDates(response);
                }

                String userSessionPattern = "v2/user/sessions/{date}";
                // Detail paths for the two demo sessions. They are built from the same fixed dates
                // that addDemoSessionDates puts into the list, so a date taken from that list
                // leads to one of these paths.
                String userSessionYesterday = userSessionPattern.replace("{date}", yesterdayDate);
                String userSessionThreeDaysAgo = userSessionPattern.replace("{date}", threeDaysAgoDate);

                // Known user endpoints are answered from the stored demo files instead of the server
                String responseJson = null;
                if (user != null) {
                    // The first get() on the Lazy obtains the manager, which is then reused for
                    // the file lookups below.
                    DemoModeManager demoModeManager = this.demoModeManager.get();

                    if (url.equals("v2/user/analysis/bioage")) {
                        // The email is part of the file name, so each demo user has separate
                        // bioage and maxforce files. A missing file leaves responseJson null.
                        String email = user.getEmail();
                        File file = new File(demoModeManager.context.getFilesDir(),
                                DemoModeManager.demoDataName + "/bioage_" + email + ".json");
                        if (file.exists()) {
                            responseJson = DemoModeManager.readFile(file);
                        }
                    } else if (url.equals("v3/user/analysis/maxforce")) {
                        String email = user.getEmail();
                        File file = new File(demoModeManager.context.getFilesDir(),
                                DemoModeManager.demoDataName + "/maxforce_" + email + ".json");
                        if (file.exists()) {
                            responseJson = DemoModeManager.readFile(file);
                        }
                    } else if (url.equals("v2/user/ranking/fitnessteam")) {
                        // Placeholders in the stored ranking file are filled with the current
                        // user's display name, image id and user id. The gym ranking below uses
                        // the first name in place of the display name.
                        String fullName = UserDataUtils.getUserDisplayName(user);
                        String userId = user.getUserId();
                        String imageUrl = user.getImageId();
                        File file = new File(demoModeManager.context.getFilesDir(),
                                DemoModeManager.demoDataName + "/friendranking.json");
                        if (file.exists()) {
                            responseJson = demoModeManager.replaceDemoPlaceholders(
                                    DemoModeManager.readFile(file), fullName, imageUrl, userId);
                        }
                    } else if (url.equals("v2/user/ranking/gym")) {
                        String userId = user.getUserId();
                        String nickname = user.getFirstName();
                        String imageUrl = user.getImageId();
                        File file = new File(demoModeManager.context.getFilesDir(),
                                DemoModeManager.demoDataName + "/gymranking.json");
                        if (file.exists()) {
                            responseJson = demoModeManager.replaceDemoPlaceholders(
                                    DemoModeManager.readFile(file), nickname, imageUrl, userId);
                        }
                    } else if (url.equals(userSessionYesterday)) {
                        File file = new File(demoModeManager.context.getFilesDir(),
                                DemoModeManager.demoDataName + "/sessiondetail_a.json");
                        if (file.exists()) {
                            // The stored detail receives the same date that appears in its path,
                            // so yesterday's path returns sessiondetail_a and the three-days-ago
                            // path returns sessiondetail_b.
                            responseJson = DemoModeManager.readFile(file).replace("{sessionIsoDate}", yesterdayDate);
                        }
                    } else if (url.equals(userSessionThreeDaysAgo)) {
                        File file = new File(demoModeManager.context.getFilesDir(),
                                DemoModeManager.demoDataName + "/sessiondetail_b.json");
                        if (file.exists()) {
                            responseJson = DemoModeManager.readFile(file).replace("{sessionIsoDate}", threeDaysAgoDate);
                        }
                    }
                }

                // Only a file that was found produces a local answer. An unknown path, a null user
                // or an absent file all reach the proceed call below.
                if (responseJson != null) {
                    ResponseBody responseBody = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), responseJson);
                    // The built response never touches the network; it carries the original
                    // request and the success code from RestEnums.
                    return new Response.Builder()
                            .request(request)
                            .message("DemoMode!")
                            .protocol(Protocol.HTTP_1_1)
                            .code(RestEnums.RestResponse.RESPONSE_OK.getHttpCode())
                            .body(responseBody)
                            .build();
                }
            }
        }

        Response response = chain.proceed(request);
        return response;
    }

    /**
     * Adds the two demo dates to a successful session list response. A non-successful response, a
     * null body or a read error returns the response as received.
     */
    private Response addDemoSessionDates(Response response) {
        if (response.isSuccessful()) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    // The body is only peeked, so after a read error the original response can
                    // still be passed on. Otherwise it is rebuilt with a fresh body.
                    String responseString = response.peekBody(Long.MAX_VALUE).string();
                    // Parses the body as a JSON array of date strings.
                    List<String> dates = ParseExtensionsKt.fromJson(responseString, new TypeToken<List<String>>() {
                    }.getType());
                    // Each date is appended only if it is missing, so there are no duplicates. For
                    // example, [d] becomes [d, yesterday, threeDaysAgo].
                    if (!dates.contains(yesterdayDate)) {
                        dates.add(yesterdayDate);
                    }
                    if (!dates.contains(threeDaysAgoDate)) {
                        dates.add(threeDaysAgoDate);
                    }

                    String containDemoSessions = ParseExtensionsKt.toJson(dates);

                    ResponseBody containDemoSessionsBody = ResponseBody.create(MediaType.parse("application/json; charset=utf-8"), containDemoSessions);
                    // The original body is closed so its resources are released once the rebuilt
                    // response carries the new body.
                    body.close();
                    return response.newBuilder().body(containDemoSessionsBody).build();
                } catch (IOException e) {
                    Timber.i(e, "Failed to parse response string, returning unmodified response!");
                    return response;
                }
            }
        }
        return response;
    }

}
