package de.evtalor.mobile.android.third_party;

import android.content.Context;

import androidx.annotation.Nullable;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.tracker.CustomDimensions;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

/**
 * The app's remote configuration. No remote service is reached: the values are the in-app
 * defaults of the parameters, and a parameter without a default has no value.
 */
public class FirebaseRemoteConfigWrapper {

    public enum FirebaseRemoteConfigParameter {
        RATING_DIALOG("rating_dialog_enabled", Boolean.TRUE),
        RATING_DIALOG_MIN_RATING_FOR_STORE("rating_dialog_min_rating_for_store", 4L),
        BIO_AGE_CALCULATION_VERSION("bio_age_calculation_version", null),
        IMBALANCES_CALCULATION_VERSION("imbalances_calculation_version", null);

        private final String parameter;
        private final Object defaultValue;

        FirebaseRemoteConfigParameter(String parameter, Object defaultValue) {
            this.parameter = parameter;
            this.defaultValue = defaultValue;
        }

        public final String getParameter() {
            return parameter;
        }
    }

    @Inject
    CustomDimensions customDimensions;

    private final Map<String, Object> values = new HashMap<>();

    public FirebaseRemoteConfigWrapper(Context context) {
        EGymApp.getApplicationComponent().inject(this);
        for (FirebaseRemoteConfigParameter parameter : FirebaseRemoteConfigParameter.values()) {
            if (parameter.defaultValue != null) {
                values.put(parameter.parameter, parameter.defaultValue);
                // The tracker reports the configuration values as custom dimensions.
                customDimensions.remoteConfigParameters.put(parameter, String.valueOf(parameter.defaultValue));
            }
        }
    }

    /**
     * Brings the values up to date. No remote service is reached, so the defaults stay in force.
     */
    public final void fetch() {
    }

    public final boolean hasParameter(String key) {
        return values.containsKey(key);
    }

    /**
     * Null when the parameter has no value or its value is not a number.
     */
    @Nullable
    public final Long getLongParameter(String key) {
        Object value = values.get(key);
        return value instanceof Number ? ((Number) value).longValue() : null;
    }
}
