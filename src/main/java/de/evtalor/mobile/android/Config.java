package de.evtalor.mobile.android;

import android.os.Build;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.ui.ImageSize;

import java.util.Locale;

public class Config {

    /**
     * Public and not final, so any code can reassign it at runtime.
     */
    public static String appName = "FitnessApp";
    public static final ImageSize defaultImageSize = ImageSize.MEDIUM;
    public static final String[] utmParameters = { "utm_source", "utm_medium", "utm_campaign", "utm_content" };

    private Config() {
    }

    private static final String userAgentPrefix = "FA/3.2.0.280;Android/" + Build.VERSION.RELEASE + ";" + Build.MANUFACTURER + "/" + Build.MODEL + ";Locale/";

    /**
     * @return the URL for terms, built from given locale; "DE" is used when no country is available.
     */
    @NonNull
    public static String getTermsUrl(Locale locale) {
        String countryCode = "DE";
        // A null locale keeps the "DE" fallback.
        if (locale != null && locale.getCountry() != null) {
            countryCode = locale.getCountry();
        }

        return "https://www.fitness-app.example/app-rest/terms/v1/terms-and-conditions.html?country=".concat(countryCode);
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
