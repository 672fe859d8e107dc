package de.evtalor.mobile.android;

import android.os.Build;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.ui.ImageSize;

import java.util.Locale;

import okhttp3.HttpUrl;

public class Config {

    /**
     * Public and not final, so any code can reassign it at runtime.
     */
    public static String appName = "FitnessApp";
    public static final ImageSize defaultImageSize = ImageSize.MEDIUM;
    public static final String[] utmParameters = { "utm_source", "utm_medium", "utm_campaign", "utm_content" };

    private Config() {
    }

    /**
     * Java system property that points every server the app calls (REST, migration, activity
     * level, update check, images) at one other server, keeping each URL's path; for example
     * -Dfitnessapp.serverUrl=http://127.0.0.1:8080/ for a server on this machine. Unset, the
     * built-in hosts are used.
     */
    public static final String SERVER_URL_PROPERTY = "fitnessapp.serverUrl";

    /**
     * Returns defaultUrl, or its path on the server named by SERVER_URL_PROPERTY when that is set:
     * with http://127.0.0.1:8080/, "https://www.fitness-app.example/app-rest/mobile/" becomes
     * "http://127.0.0.1:8080/app-rest/mobile/".
     */
    @NonNull
    public static String getServerUrl(@NonNull String defaultUrl) {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
        if (serverUrl == null || serverUrl.isEmpty()) {
            return defaultUrl;
        }
        return serverUrl.replaceFirst("/+$", "") + defaultUrl.replaceFirst("^[a-z]+://[^/]+", "");
    }

    /**
     * Whether SERVER_URL_PROPERTY names a server on this machine (localhost or a loopback
     * address); only then may plain http be used.
     */
    public static boolean isLocalServer() {
        String serverUrl = System.getProperty(SERVER_URL_PROPERTY);
        HttpUrl url = serverUrl == null ? null : HttpUrl.parse(serverUrl);
        return url != null && (url.host().equals("localhost") || url.host().startsWith("127.") || url.host().equals("::1"));
    }

    private static final String userAgentPrefix = "FA/3.2.0.280;Android/" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + "/" + Build.MODEL + ";Locale/";

    /**
     * @return the URL for terms, built from given locale; "DE" is used when no country is available.
     */
    @NonNull
    public static String getTermsUrl(Locale locale) {
        String countryCode = "DE";
        // A null locale or an empty country keeps the "DE" fallback.
        if (locale != null && !locale.getCountry().isEmpty()) {
            countryCode = locale.getCountry();
        }

        return "https://www.fitness-app.example/app-rest/terms/v1/terms-and-conditions.html?country=".concat(countryCode);
    }

    /**
     * The demo archive that DemoModeManager downloads, on the app's own host; the server URL
     * setting moves it like every other host.
     */
    @NonNull
    public static String getDemoDataUrl() {
        return getServerUrl("https://www.fitness-app.example/app-rest/demo/demodata.zip");
    }

    public static String getUserAgent() {
        // Appends language-country to the prefix, for example "Locale/de-DE". A Polish locale
        // pl_PL becomes "Locale/en-PL", because only the language is replaced.
        String countryCode = LocaleManager.getDefaultLocale().getCountry();
        String userAgentLanguage = LocaleManager.getDefaultLocale().getLanguage();

        // "pl" is sent as English.
        if (userAgentLanguage.equalsIgnoreCase("pl")) {
            userAgentLanguage = Locale.ENGLISH.toString();
        }

        return userAgentPrefix + userAgentLanguage + "-" + countryCode;
    }
}
