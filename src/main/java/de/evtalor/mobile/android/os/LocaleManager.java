package de.evtalor.mobile.android.os;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.BuildConfig;
import de.evtalor.mobile.android.tracker.CountryCodeEnum;
import de.evtalor.mobile.android.util.Utils;

import java.util.Collections;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

/**
 * Helper class to retrieve information about the user's language and country
 * preferences.
 */
public class LocaleManager {

    /**
     * Default locale, used for its fallback language.
     */
    public static final Locale DEFAULT_LOCALE = new Locale("en", "DE");

    /**
     * Contains all supported language codes, all lower case. The elements are
     * taken from {@link BuildConfig}.
     */
    @SuppressLint("ConstantLocale")
    private static final Set<String> SUPPORTED_LANGUAGES
            = Collections.unmodifiableSet(new HashSet<String>() {
        {
            // Null entries are skipped. Codes are lower-cased with the default locale at
            // class-load time, so a later change of default locale does not rebuild the set.
            for (String currentLanguage : BuildConfig.supportedLanguages) {
                if (currentLanguage != null) {
                    add(currentLanguage.toLowerCase(Locale.getDefault()));
                }
            }
        }
    });

    /**
     * Every locale query reads the configuration of this context, so a configuration change shows
     * up on the next call.
     */
    private Context context;

    public LocaleManager(Context context) {
        this.context = context;
    }

    /**
     * Returns the first locale of the given context's configuration.
     */
    public static Locale getLocale(Context context) {
        // Unlike getUserLocale(), this does no null check and may return null.
        Configuration config = context.getResources().getConfiguration();
        Locale locale;
        // The locale list exists only from API 24. Older releases expose a single locale field.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = config.getLocales().get(0);
        } else {
            locale = config.locale;
        }
        return locale;
    }

    /**
     * Returns whether the language of the user's locale is supported.
     *
     * @return {@code true} if the user's language is one of the supported
     *         languages, {@code false} if not.
     */
    private boolean isSupportedLanguage() {
        final Locale deviceLocale = getUserLocale();
        // This is only checked when assertions are enabled, so it is no runtime guarantee.
        assert null != deviceLocale.getLanguage() :
                "The locale's language should never be null, according to Java 7"
                        + " API's JavaDoc";
        // This throws IllegalStateException through getUserLocale() when the configuration has no
        // locale.
        String deviceLanguage = deviceLocale.getLanguage().toLowerCase(deviceLocale);
        return SUPPORTED_LANGUAGES.contains(deviceLanguage);
    }

    /**
     * Returns the user's preferred Locale, as returned by
     * {@link android.content.res.Resources#getConfiguration()}.getLocales(). In a multilingual
     * setup, this would be the Locale in first position in the user's list of
     * language preferences.
     *
     * @return a non-null Locale instance.
     * @throws IllegalStateException if the configuration returned no locale.
     */
    @NonNull
    public final Locale getUserLocale() throws IllegalStateException {
        Locale locale;
        final Configuration configuration = context.getResources().getConfiguration();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = configuration.getLocales().get(0);
        } else {
            locale = configuration.locale;
        }
        // The null is turned into an exception so the method can keep its @NonNull contract.
        if (null == locale) {
            throw new IllegalStateException("The user locale preference was"
                    + " unexpectedly null.");
        }
        return locale;
    }

    /**
     * Returns a locale supported by the app. If the user's language is not
     * supported we return the default locale.
     *
     * @return the user locale if its language is supported, or
     *         {@code DEFAULT_LOCALE} if the user's preferred language is not
     *         supported.
     */
    @NonNull
    public final Locale getSupportedLocale() {
        final Locale supportedLocale;
        // The user locale is read twice, here and below, so a configuration change between the two
        // reads would mix results.
        if (isSupportedLanguage()) {
            supportedLocale = getUserLocale();
        } else {
            // The fallback is language "en" with country "DE".
            supportedLocale = DEFAULT_LOCALE;
        }
        return supportedLocale;
    }

    /**
     * This is the JVM default, which can differ from the configuration's first locale returned by
     * getUserLocale().
     */
    public static Locale getDefaultLocale() {
        return Locale.getDefault();
    }

    /**
     * Returns the name of a POJO field that holds the localized name. The name
     * is of the form "name" + {@code this#getLanguageSuffix}.
     *
     * @return a name of a field of the form name(_lang).
     * @see LocaleManager#getLanguageSuffix()
     */
    @NonNull
    public final String getLocalizedName() {
        return "name" + getLanguageSuffix();
    }

    /**
     * Returns a suffix for the name field. Returns "_lang" except in the case
     * of German (returns an empty string).
     *
     * @return for example "" (only German), "_en" for English, etc
     */
    @NonNull
    public final String getLanguageSuffix() {
        // Examples: German gives "", English gives "_en", and an unsupported language falls back
        // to DEFAULT_LOCALE and also gives "_en".
        Locale supportedLocale = getSupportedLocale();
        final String languageSuffix = "";
        if (Locale.GERMAN.getLanguage().equals(supportedLocale.getLanguage())) {
            return languageSuffix;
        }

        final String userlanguage = supportedLocale.getLanguage().toLowerCase(supportedLocale);
        return "_" + userlanguage;
    }

    /**
     * Returns a localized country name given a locale.
     *
     * @param locale         the spoken locale (country)
     * @param displayedLocale the locale to be used to translate the country
     *                       name
     * @return the name of the locale's country
     */
    @NonNull
    public static String getCountryName(Locale locale, Locale displayedLocale) {
        // getISO3Country() throws MissingResourceException for a country without a three-letter
        // code. It returns "" when the locale has no country.
        String iso3Country = locale.getISO3Country() == null
                             ? DEFAULT_LOCALE.getISO3Country()
                             : locale.getISO3Country();
        // An empty country gives the untranslated "DE" from DEFAULT_LOCALE instead of a localized
        // name.
        return !Utils.isNullOrEmpty(iso3Country)
                ? CountryCodeEnum.getByCode(iso3Country, displayedLocale).toString()
                : DEFAULT_LOCALE.getCountry();
    }
}
