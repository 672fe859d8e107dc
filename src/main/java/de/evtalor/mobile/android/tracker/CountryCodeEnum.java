package de.evtalor.mobile.android.tracker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Locale;

/**
 * A country looked up by its ISO 3166 alpha-3 code; its string form is the country's name in the
 * locale it was looked up for.
 */
public final class CountryCodeEnum {
    private final String alpha2;
    private final Locale displayedLocale;

    private CountryCodeEnum(String alpha2, Locale displayedLocale) {
        this.alpha2 = alpha2;
        this.displayedLocale = displayedLocale;
    }

    /**
     * Returns null when no ISO country has the given alpha-3 code.
     */
    @Nullable
    public static CountryCodeEnum getByCode(@NonNull String iso3Country, @NonNull Locale displayedLocale) {
        for (String alpha2 : Locale.getISOCountries()) {
            if (new Locale("", alpha2).getISO3Country().equalsIgnoreCase(iso3Country)) {
                return new CountryCodeEnum(alpha2, displayedLocale);
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return new Locale("", alpha2).getDisplayCountry(displayedLocale);
    }
}
