package de.evtalor.mobile.android.third_party;

import android.content.Context;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ui.DataSource;

import java.util.Locale;

/**
 * Paths of the fitness-service connection pages and the app links they redirect to when done.
 */
public final class ThirdPartyConfig {

    private ThirdPartyConfig() {
    }

    /**
     * The connect or disconnect page of the source, relative to the mobile web base; null for a
     * source that is no fitness service.
     */
    @Nullable
    public static String buildConnectionPath(Locale locale, boolean connect, DataSource source) {
        String name = restName(source);
        if (name == null) {
            return null;
        }
        return String.format(Locale.US, "thirdparty/%s/%s/%s", locale.getLanguage(), name.toLowerCase(Locale.US),
                connect ? "connect" : "disconnect");
    }

    /**
     * The link the page opens when done, {@code <scheme>://<thirdparty host>/<SOURCE>/success|fail},
     * which ThirdPartyWebViewActivity catches.
     */
    public static String buildThirdPartyRedirectUrl(Context context, Locale locale, boolean success, DataSource source) {
        return String.format(Locale.US, "%s://%s/%s/%s", context.getString(R.string.deep_link_egym_schema),
                context.getString(R.string.deep_link_egym_thirdparty_host), restName(source), success ? "success" : "fail");
    }

    @Nullable
    private static String restName(DataSource source) {
        switch (source) {
            case NOKIA:
                return "WITHINGS";
            case RUNKEEPER:
            case POLAR:
            case FITBIT:
                return source.name();
            default:
                return null;
        }
    }
}
