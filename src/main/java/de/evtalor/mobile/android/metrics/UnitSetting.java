/*
 * Maps stored preference codes to a user's unit choice: METRIC and USC name a fixed UnitSystem,
 * AUTO picks one from the locale, and lookupByCode turns a stored code back into a constant.
 */
package de.evtalor.mobile.android.metrics;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public enum UnitSetting {
    AUTO("auto", null),
    METRIC("metric", UnitSystem.METRIC),
    USC("usc", UnitSystem.USC);

    /**
     * Filled once from each constant's code; an unknown or null code makes lookupByCode return
     * null.
     */
    private static final Map<String, UnitSetting> settingsByCode = new HashMap<>(UnitSetting.values().length);

    static {
        for (UnitSetting mSetting : UnitSetting.values()) {
            settingsByCode.put(mSetting.mCode, mSetting);
        }
    }

    private final String mCode;
    private UnitSystem mUnitSystem;

    UnitSetting(String code, UnitSystem unitSystem) {
        this.mCode = code;
        this.mUnitSystem = unitSystem;
    }

    public final UnitSystem getUnitSystem(Locale locale) {
        if (this == AUTO) {
            // Compares the locale's full string, so en_US gives USC while en or en_GB give METRIC.
            if (locale.toString().equals("en_US")) {
                return UnitSystem.USC;
            }
            return UnitSystem.METRIC;
        }
        return mUnitSystem;
    }

    public static UnitSetting lookupByCode(String code) {
        return settingsByCode.get(code);
    }

    public final String getCode() {
        return this.mCode;
    }
}
