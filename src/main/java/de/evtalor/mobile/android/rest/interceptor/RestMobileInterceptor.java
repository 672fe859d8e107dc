/*
 * Adds common headers to every outgoing request before passing it on. User-Agent, Timezone and
 * Accept-Language are always added. Accept and Content-Type default to JSON only when the caller
 * set none. An Authorization header is built from the stored session unless the request carries a
 * No-Authentication header.
 */
package de.evtalor.mobile.android.rest.interceptor;

import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import java.io.IOException;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import org.joda.time.DateTimeZone;

public class RestMobileInterceptor implements Interceptor {

    @Inject
    SessionSharedPreferences sessionPreferences;

    @Inject
    LocaleManager localeManager;

    public RestMobileInterceptor() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();

        // These presence checks run on the original request, before the builder adds anything, so
        // headers set by the caller take precedence over the JSON defaults.
        boolean hasContentType = request.header("Content-Type") != null;
        boolean hasAccept = request.header("Accept") != null;
        boolean hasNoAuthentication = request.header("No-Authentication") != null;

        // Timezone is sent as the default Joda zone ID, and the language code is taken from the
        // locale manager's supported locale.
        Request.Builder builder = request.newBuilder()
                .addHeader("User-Agent", Config.getUserAgent())
                .addHeader("Timezone", DateTimeZone.getDefault().toString())
                .addHeader("Accept-Language", localeManager.getSupportedLocale().getLanguage());

        if (!hasAccept) {
            builder.addHeader("Accept", "application/json");
        }
        if (!hasContentType) {
            builder.addHeader("Content-Type", "application/json");
        }
        if (!hasNoAuthentication) {
            UserAuthentication userAuthentication = sessionPreferences.getUserAuthentication();
            String accessToken = UserDataUtils.getAccessToken(userAuthentication);
            String userId = UserDataUtils.getUserId(userAuthentication);
            // Both parts must be non-empty; otherwise the request goes out without an
            // Authorization header rather than with a partial tag.
            if (!Utils.isNullOrEmpty(userId) && !Utils.isNullOrEmpty(accessToken)) {
                builder.addHeader("Authorization", UserDataUtils.formatTag(userId, accessToken));
            }
        }

        Response response = chain.proceed(builder.build());
        return response;
    }
}
