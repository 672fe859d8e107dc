/*
 * Chooses the unit and the number formatting for each kind of measurement from the user's stored
 * unit preference. It falls back to a per-type default when nothing is stored and resolves the
 * automatic choice through the device locale. Static tables map each unit system to per-type
 * NumberConfig entries, and getConfig and getUnit both go the same way: getSetting gives a
 * UnitSetting, the LocaleManager's locale turns it into a UnitSystem, and that system picks the
 * result. The class also relays preference changes, registering itself with UserSharedPreferences
 * while listeners are held and forwarding each onUnitChanged to them.
 */
package de.evtalor.mobile.android.metrics;

import androidx.annotation.NonNull;

import de.evtalor.mobile.android.exception.EgymClientException;
import de.evtalor.mobile.android.os.LocaleManager;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UnitConfig implements de.evtalor.mobile.android.preferences.UserSharedPreferences.ChangeListener {

    private static final NumberConfig uscBodyWeightConfig = new NumberConfig(3, 1);
    private static final NumberConfig uscExerciseWeightConfig = new NumberConfig(4, 1);
    private static final NumberConfig uscDistanceConfig = new NumberConfig(3, 2);
    /**
     * getMetricConfig hands out these metric entries, and Weight.getValueInBaseUnit rounds with
     * their fractionDigits regardless of the user's setting.
     */
    private static final NumberConfig metricBodyWeightConfig = new NumberConfig(3, 2);
    private static final NumberConfig metricExerciseWeightConfig = new NumberConfig(3, 2);
    private static final NumberConfig metricDistanceConfig = new NumberConfig(3, 2);
    /**
     * These three per-unit entries are reached only through getConfigForUnit, never through the
     * unit-system maps below.
     */
    private static final NumberConfig footConfig = new NumberConfig(1, 0);
    private static final NumberConfig inchConfig = new NumberConfig(2, 0);
    private static final NumberConfig centimeterConfig = new NumberConfig(3, 0);
    // list of all class that are interested in units
    private static final List<UnitSettingChangeListener> unitSettingChangeListeners = new ArrayList<>();
    /**
     * Holds only BODY_WEIGHT, EXERCISE_WEIGHT and DISTANCE; BODY_HEIGHT has no entry here or in
     * metricConfigs.
     */
    private static final Map<MeasurementType, NumberConfig> uscConfigs;

    static {
        Map<MeasurementType, NumberConfig> map = new HashMap<>();
        map.put(MeasurementType.BODY_WEIGHT, uscBodyWeightConfig);
        map.put(MeasurementType.EXERCISE_WEIGHT, uscExerciseWeightConfig);
        map.put(MeasurementType.DISTANCE, uscDistanceConfig);
        // Wrapped read-only so the shared static table cannot be changed after class
        // initialisation.
        uscConfigs = Collections.unmodifiableMap(map);
    }

    private static final Map<MeasurementType, NumberConfig> metricConfigs;

    static {
        Map<MeasurementType, NumberConfig> map = new HashMap<>();
        map.put(MeasurementType.BODY_WEIGHT, metricBodyWeightConfig);
        map.put(MeasurementType.EXERCISE_WEIGHT, metricExerciseWeightConfig);
        map.put(MeasurementType.DISTANCE, metricDistanceConfig);
        metricConfigs = Collections.unmodifiableMap(map);
    }

    /**
     * Values are the two per-system maps above, held as a raw Map, so lookups through it yield
     * Object and getConfig has to cast.
     */
    private static final Map<UnitSystem, Map> configsByUnitSystem;

    static {
        Map<UnitSystem, Map> map = new HashMap<>();
        map.put(UnitSystem.USC, uscConfigs);
        map.put(UnitSystem.METRIC, metricConfigs);
        configsByUnitSystem = Collections.unmodifiableMap(map);
    }

    /**
     * Source of the stored per-type settings and the object this instance registers with; it stays
     * null when the no-argument constructor is used.
     */
    public UserSharedPreferences userPreferences;
    /**
     * Fallbacks the private getters return when the preference for that type is null; AUTO leaves
     * the choice to the locale.
     */
    protected UnitSetting defaultHeightSetting = UnitSetting.AUTO;
    protected UnitSetting defaultDistanceSetting = UnitSetting.AUTO;
    protected UnitSetting defaultBodyWeightSetting = UnitSetting.AUTO;
    protected UnitSetting defaultExerciseWeightSetting = UnitSetting.AUTO;
    LocaleManager localeManager;

    /**
     * Leaves userPreferences and localeManager null, so both must be assigned before getSetting,
     * getConfig, getUnit or the listener methods are called.
     */
    public UnitConfig() {
    }

    public UnitConfig(UserSharedPreferences preferences, LocaleManager localeManager){
        this.userPreferences = preferences;
        this.localeManager = localeManager;
    }


    public final NumberConfig getConfig(MeasurementType measurementType) {
        // Example: no stored body weight preference gives AUTO, an en_US locale turns that into
        // USC, and BODY_WEIGHT then yields uscBodyWeightConfig. BODY_HEIGHT finds no entry in
        // either inner map, so the result is null.
        UnitSystem unitSystem = getSetting(measurementType).getUnitSystem(localeManager.getSupportedLocale());
        return (NumberConfig) configsByUnitSystem.get(unitSystem).get(measurementType);
    }


    /**
     * Ignores the user's setting and the locale; BODY_HEIGHT returns null because the metric map
     * has no entry for it.
     */
    public static NumberConfig getMetricConfig(MeasurementType measurementType) {
        return metricConfigs.get(measurementType);
    }

    /**
     * Only FOOT, INCH and CENTIMETER have entries; any other unit throws the client exception.
     */
    public static NumberConfig getConfigForUnit(Unit unit) {
        switch (unit) {
            case FOOT:
                return footConfig;
            case INCH:
                return inchConfig;
            case CENTIMETER:
                return centimeterConfig;

            default:
                throw new EgymClientException("Unit not supported");
        }
    }

    /**
     * Returns the Unit for the specified measurement type in the user's unit system.
     */
    public final Unit getUnit(MeasurementType mType) {

        final UnitSystem system = getSetting(mType).getUnitSystem(localeManager.getSupportedLocale());

        // Both weight types share the system's weight unit, e.g. POUND under USC; BODY_HEIGHT is
        // rejected because UnitSystem carries no height unit.
        switch (mType) {
            case BODY_WEIGHT:
            case EXERCISE_WEIGHT:
                return system.getWeightUnit();
            case DISTANCE:
                return system.getDistanceUnit();
            case BODY_HEIGHT:
            default:
                throw new EgymClientException("MeasurementType not supported");
        }
    }

    /**
     * Always KILOGRAM, the weight unit of METRIC, independent of any preference.
     */
    public static Unit getDefaultWeightUnit() {
        return UnitSystem.METRIC.getWeightUnit();
    }

    /**
     * Meter, not the KILOMETER that the metric system reports as its distance unit.
     */
    public static Unit getBaseDistanceUnit() {
        return Unit.METER;
    }

    /**
     * Returns the UnitSetting for the specified measurement type (automatic, USC or metric).
     *
     * @param mType one of the MeasurementType constants
     * @return the setting
     */
    public final UnitSetting getSetting(MeasurementType mType) {
        // BODY_HEIGHT is accepted here even though getConfig and getUnit cannot resolve it; any
        // type outside these four throws.
        switch (mType) {
            case BODY_HEIGHT:
                return getHeightSetting();
            case BODY_WEIGHT:
                return getBodyWeightSetting();
            case EXERCISE_WEIGHT:
                return getExerciseWeightSetting();
            case DISTANCE:
                return getDistanceSetting();
            default:
                throw new EgymClientException("MeasurementType not supported");
        }
    }

    public final synchronized void addListener(@NonNull UnitSettingChangeListener listener) {
        // if list is empty add as a change listener
        // only the first element that is added will add unitConfig as a change listener,
        // only the last element that is removed will remove the unitConfig as a change listener
        if (unitSettingChangeListeners.isEmpty()) {
            // Registers only on the empty-to-non-empty transition, so adding several listeners
            // registers this instance once.
            userPreferences.registerChangeListener(this);
        }
        // Duplicates are kept: a listener added twice is notified twice and needs two removals,
        // since remove drops only the first match.
        unitSettingChangeListeners.add(listener);
    }

    public final synchronized void removeListener(@NonNull UnitSettingChangeListener listener) {
        // Removing a listener that was never added leaves the list unchanged, yet if the list is
        // empty the unregister call still runs.
        unitSettingChangeListeners.remove(listener);
        if (unitSettingChangeListeners.isEmpty()) {
            userPreferences.unregisterChangeListener();
        }
    }

    private UnitSetting getHeightSetting() {
        // A stored preference wins; null means none is stored, so the default field applies. The
        // three getters below follow the same rule.
        UnitSetting result = userPreferences.getBodyHeightUnit();
        if (result == null) {
            result = defaultHeightSetting;
        }
        return result;
    }

    private UnitSetting getDistanceSetting() {
        UnitSetting result = userPreferences.getDistanceUnit();
        if (result == null) {
            result = defaultDistanceSetting;
        }
        return result;
    }

    private UnitSetting getBodyWeightSetting() {
        UnitSetting result = userPreferences.getBodyWeightUnit();
        if (result == null) {
            result = defaultBodyWeightSetting;
        }
        return result;
    }

    private UnitSetting getExerciseWeightSetting() {
        UnitSetting result = userPreferences.getExerciseWeightUnit();
        if (result == null) {
            result = defaultExerciseWeightSetting;
        }
        return result;
    }

    /**
     * ChangeListener callback; it walks the shared static list, so listeners added through any
     * UnitConfig instance are told.
     */
    @Override
    public final void onUnitChanged() {
        // inform all the UnitSettingsChangeListeners that the unit has changed
        if (!unitSettingChangeListeners.isEmpty()) {
            for (UnitSettingChangeListener listener : unitSettingChangeListeners) {
                listener.onUnitSettingChanged();
            }
        }
    }

    /**
     * Implemented by anything that must refresh after a unit preference changes; add it with
     * addListener and pair it with removeListener so registration with the preferences can end.
     */
    public interface UnitSettingChangeListener {
        void onUnitSettingChanged();
    }
}
