/*
 * Keeps per-user settings, counters and cached level data in one private store. Every key is
 * prefixed with the current user id taken from SessionSharedPreferences, so each user's values sit
 * side by side. Typed get and set helpers build that prefixed key through getPrefKey and fall back
 * to false, 0 or null when nothing is stored. JSON entries such as bio age, level snapshots and
 * tutorial triggers go through Gson type tokens or the base JSON helpers. Level reads fall back to
 * older single-record keys when the newer entry is empty. A registered listener reports changes to
 * the four unit keys.
 */
package de.evtalor.mobile.android.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileBioAgeDTO;
import de.evtalor.mobile.android.extensions.ParseExtensionsKt;
import de.evtalor.mobile.android.intro.DemoModeManager;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.metrics.UnitSetting;
import de.evtalor.mobile.android.model.LevelSnapshotDTO;
import de.evtalor.mobile.android.model.LevelsDTO;
import de.evtalor.mobile.android.ui.LevelTransition;
import de.evtalor.mobile.android.util.DateTimeUtils;
import de.evtalor.mobile.android.util.UserDataUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.LocalDate;

import timber.log.Timber;

public class UserSharedPreferences extends BaseSharedPreferences {
    private static final String TRACKING_ALLOWED = "trackingAllowed";
    private static final String USER_BIO_AGE = "userBioAge";
    private static final String LAST_APP_USAGE_DATE = "lastAppUsageDate";
    private static final String APP_USAGE_DAYS = "appUsageDays";
    private static final String USER_HISTORICAL_LEVEL_SNAPSHOTS = "userHistoricalLevelSnapshots";
    private static final String USER_HISTORICAL_LEVEL_DATA = "userHistoricalLevelData";
    private static final String USER_LAST_UI_LEVEL_SNAPSHOT = "userLastUiLevelSnapshot";
    private static final String USER_LAST_UI_LEVEL_DATA = "userLastUiLevelData";
    private static final String FIRST_LEVEL_HISTORY_PROCESSED = "firstLevelHistoryProcessed";
    private static final String USER_LAST_UI_LEVEL_VISIT_DATE = "userLastUiLevelVisitDate";
    private static final String LEVELS_TUTORIAL_PROCESSED = "levelsTutorialProcessed";
    private static final String KEEP_LEVEL_TUTORIAL_PROCESSED = "keepLevelTutorialProcessed";
    private static final String RATING_APP_STORE_DONE = "ratingAppStoreDone";
    private static final String RATING_STAGE = "ratingStage";
    private static final String RATING_APP_USAGE_DAYS = "ratingAppUsageDays";
    private static final String RATING_FIRST_APP_USAGE_DATE = "ratingFirstAppUsageDate";
    private static final String RATING_LAST_APP_USAGE_DATE = "ratingLastAppUsageDate";
    private static final String BIO_AGE_CALCULATION_VERSION = "bioAgeCalculationVersion";
    private static final String BODY_WEIGHT_UNIT = "bodyWeightUnit";
    private static final String EXERCISE_WEIGHT_UNIT = "exerciseWeightUnit";
    private static final String BODY_HEIGHT_UNIT = "bodyHeightUnit";
    private static final String DISTANCE_UNIT = "distanceUnit";
    private static final String TUTORIAL_TRIGGERS = "tutorialTriggers";
    private static final String IMBALANCES_CALCULATION_VERSION = "imbalancesCalculationVersion";
    private static final String WIZARD_SEEN = "wizardSeen";
    private static final String APP_UPDATE_ADVICE_LAST_DISPLAY_DATE = "appUpdateAdviceLastDisplayDate";

    /**
     * Supplies the user id for getPrefKey and is read again on every key lookup.
     */
    private final SessionSharedPreferences sessionPreferences;
    /**
     * Used only by isTutorialTriggered, to read the demo mode.
     */
    private final DemoModeManager demoModeManager;
    /**
     * Kept in a field because Android preferences hold registered listeners only weakly, and the
     * same reference is needed to unregister.
     */
    private SharedPreferences.OnSharedPreferenceChangeListener changeListener;

    public UserSharedPreferences(Context context,
                                 SessionSharedPreferences sessionPreferences,
                                 DemoModeManager demoModeManager) {
        super(context);
        this.sessionPreferences = sessionPreferences;
        this.demoModeManager = demoModeManager;
        this.currentVersion = 1;
    }

    @Override
    protected final int getVersion() {
        // Unlike in the other preference classes, the version key here is prefixed with the user
        // id, so each user has a separate version entry.
        return getIntValue(VERSION_NUMBER);
    }

    @Override
    protected final void setVersion(int version) {
        setIntValue(VERSION_NUMBER, version);
    }

    @Override
    protected final SharedPreferences getPreferences() {
        return context.getSharedPreferences("de.evtalor.mobile.android.user_preferences", Context.MODE_PRIVATE);
    }

    public final boolean isTrackingAllowed() {
        String key = getPrefKey(TRACKING_ALLOWED);
        if (key != null) {
            // Defaults to true when this user has never stored a choice.
            return getPreferences().getBoolean(key, true);
        }
        return true;
    }

    @SuppressLint("KotlinPropertyAccess")
    public final SharedPreferencesWrapper<RestMobileBioAgeDTO> getUserBioAge() {
        String key = getPrefKey(USER_BIO_AGE);
        if (key == null) {
            return new SharedPreferencesWrapper<>(null);
        } else {
            RestMobileBioAgeDTO bioAge = getJson(key, RestMobileBioAgeDTO.class, getPreferences());
            return new SharedPreferencesWrapper<>(bioAge);
        }
    }

    public final void setUserBioAge(RestMobileBioAgeDTO bioAge) {
        String key = getPrefKey(USER_BIO_AGE);
        if (key == null) {
            return;
        }

        // A null bio age removes the stored entry; the write goes through apply.
        putJson(key, bioAge, getPreferences(), false);
    }

    public final void recordAppUsage(@NonNull DateTime now) {
        // 0 is the getLongValue default and means the app has no recorded usage yet.
        long lastAppUsageTimestamp = getLongValue(LAST_APP_USAGE_DATE);
        DateTime lastUsageDate = lastAppUsageTimestamp == 0 ? null : new DateTime(lastAppUsageTimestamp, DateTimeZone.UTC);

        // Truncated to the start of the day, so the stored value names a day rather than a moment.
        now = now.withTimeAtStartOfDay();
        // Counts distinct days. A second call on the same day changes nothing. The first call on a
        // later day stores that day and adds one to APP_USAGE_DAYS, for example 4 becomes 5.
        if (lastUsageDate == null || lastUsageDate.toLocalDate().isBefore(now.toLocalDate())) {
            setLongValue(LAST_APP_USAGE_DATE, now.getMillis());
            int daysCount = getIntValue(APP_USAGE_DAYS);
            setIntValue(APP_USAGE_DAYS, daysCount + 1);
        }
    }

    public final ArrayList<LevelSnapshotDTO> getHistoricalLevelSnapshots() {
        String key = getPrefKey(USER_HISTORICAL_LEVEL_SNAPSHOTS);
        ArrayList<LevelSnapshotDTO> levelSnapshots = null;
        if (key != null) {
            // The TypeToken keeps the element type, so Gson builds LevelSnapshotDTO objects rather
            // than untyped maps.
            Type type = new TypeToken<ArrayList<LevelSnapshotDTO>>() {
            }.getType();
            SharedPreferences preferences = getPreferences();
            if (preferences.contains(key)) {
                String value = preferences.getString(key, null);
                if (value != null) {
                    levelSnapshots = ParseExtensionsKt.fromJson(value, type);
                } else {
                    Timber.e("Error reading json for key:  %s", key);
                }
            }
        }

        // A missing or empty list falls back to the older single LevelsDTO record. The fallback
        // result is not written back, and the method never returns null.
        if (levelSnapshots == null || levelSnapshots.isEmpty()) {
            levelSnapshots = new ArrayList<>();
            String oldHistoryKey = getPrefKey(USER_HISTORICAL_LEVEL_DATA);
            if (oldHistoryKey != null) {
                LevelsDTO oldHistory = getJson(oldHistoryKey, LevelsDTO.class, getPreferences());
                // A level of 0 or less counts as no history and leaves the list empty.
                if (oldHistory != null && oldHistory.getLevel() > 0) {
                    levelSnapshots.add(convertLevelDtoToSnapshot(oldHistory));
                }
            }
        }

        return levelSnapshots;
    }

    public final void setHistoricalLevelSnapshots(ArrayList<LevelSnapshotDTO> levelSnapshots) {
        String key = getPrefKey(USER_HISTORICAL_LEVEL_SNAPSHOTS);
        if (key == null) {
            return;
        }
        Type type = new TypeToken<ArrayList<LevelSnapshotDTO>>() {
        }.getType();
        SharedPreferences preferences = getPreferences();
        // Serialized with the same list type that getHistoricalLevelSnapshots parses with.
        String json = ParseExtensionsKt.toJson(levelSnapshots, type);

        SharedPreferences.Editor editor = preferences.edit();
        editor.putString(key, json);
        editor.apply();
    }

    @Nullable
    public final LevelSnapshot getLastUiLevelSnapshot() {
        String key = getPrefKey(USER_LAST_UI_LEVEL_SNAPSHOT);
        LevelSnapshot uiLevelSnapshot = null;
        if (key != null) {
            uiLevelSnapshot = getJson(key, LevelSnapshot.class, getPreferences());
        }

        // A stored snapshot at level 0 counts as missing, so the older USER_LAST_UI_LEVEL_DATA
        // record is tried instead.
        if (uiLevelSnapshot == null || uiLevelSnapshot.getLevel() == 0) {
            uiLevelSnapshot = null;
            String key2 = getPrefKey(USER_LAST_UI_LEVEL_DATA);
            if (key2 != null) {
                LevelsDTO oldLevelData = getJson(key2, LevelsDTO.class, getPreferences());
                if (oldLevelData != null && oldLevelData.getLevel() > 0) {
                    uiLevelSnapshot = new LevelSnapshot(convertLevelDtoToSnapshot(oldLevelData));
                }
            }
        } else {
            // initDates runs only on snapshots read from the newer key, not on ones built from the
            // old record.
            uiLevelSnapshot.initDates();
        }

        return uiLevelSnapshot;
    }

    public final void setLastUiLevelSnapshot(LevelSnapshot levelSnapshot) {
        String key = getPrefKey(USER_LAST_UI_LEVEL_SNAPSHOT);
        if (key == null) {
            return;
        }

        // With commit true the write finishes before this method returns; a null snapshot removes
        // the key.
        putJson(key, levelSnapshot, getPreferences(), true);
    }

    @NonNull
    private LevelSnapshotDTO convertLevelDtoToSnapshot(@NonNull LevelsDTO levelData) {
        Timber.i("Convert levelDTO with cachedModel,  level: %d, points: %d, startDate: %s, firstLevelHistoryProcessed: %b",
                levelData.getLevel(), levelData.getHistoricalPoints(), levelData.getStartDate(), getBooleanValue(FIRST_LEVEL_HISTORY_PROCESSED));

        String dateString = levelData.getStartDate();
        // The start date must match the DateTimeUtils formatter, or parseLocalDate throws.
        LocalDate startDate = DateTimeUtils.getDateFormatter().parseLocalDate(dateString);
        // The session date is the start date when FIRST_LEVEL_HISTORY_PROCESSED is set, and one
        // day earlier when it is not: a start date D gives D or D minus one day.
        String sessionDateString = DateTimeUtils.formatDate(getBooleanValue(FIRST_LEVEL_HISTORY_PROCESSED) ? startDate : startDate.minusDays(1));

        Timber.i("Conversion finished  with sessionDateString %s", sessionDateString);
        return new LevelSnapshotDTO(dateString, levelData.getLevel(), levelData.getHistoricalPoints(), sessionDateString, LevelTransition.START, 1L);
    }

    public final void setLastUiLevelVisitDate(LocalDate date) {
        // Stored with the same formatter that getLastUiLevelVisitDate parses with; date must not
        // be null.
        setStringValue(USER_LAST_UI_LEVEL_VISIT_DATE, date.toString(DateTimeUtils.getDateFormatter()));
    }

    @Nullable
    public final LocalDate getLastUiLevelVisitDate() {
        String dateString = getStringValue(USER_LAST_UI_LEVEL_VISIT_DATE);
        if (dateString != null) {
            return DateTimeUtils.getDateFormatter().parseLocalDate(dateString);
        }

        return null;
    }

    public final boolean isLevelsTutorialProcessed() {
        return getBooleanValue(LEVELS_TUTORIAL_PROCESSED);
    }

    public final boolean isKeepLevelTutorialProcessed() {
        return getBooleanValue(KEEP_LEVEL_TUTORIAL_PROCESSED);
    }

    public final void setKeepLevelTutorialProcessed() {
        setBooleanValue(KEEP_LEVEL_TUTORIAL_PROCESSED, true);
    }

    public final boolean isRatingAppStoreDone() {
        return getBooleanValue(RATING_APP_STORE_DONE);
    }

    public final void setRatingAppStoreDone() {
        setBooleanValue(RATING_APP_STORE_DONE, true);
    }

    public final int getRatingStage() {
        return getIntValue(RATING_STAGE);
    }

    /**
     * A new stage resets the day count and the first-use date but keeps
     * RATING_LAST_APP_USAGE_DATE. As a result, recordRatingAppUsage does not count the day of the
     * last recorded use again after a reset.
     */
    public final void setRatingStage(final int ratingStage) {
        setIntValue(RATING_STAGE, ratingStage);
        setIntValue(RATING_APP_USAGE_DAYS, 0);
        setLongValue(RATING_FIRST_APP_USAGE_DATE, 0);
    }

    public final int getRatingAppUsageDays() {
        return getIntValue(RATING_APP_USAGE_DAYS);
    }

    public final void recordRatingAppUsage(@NonNull DateTime now) {
        DateTime lastUsageDate = getRatingLastAppUsageDate();
        now = now.withTimeAtStartOfDay();
        // The first-use date is set once per stage, on the first call after it has been reset to
        // 0.
        long firstAppUsageTimestamp = getLongValue(RATING_FIRST_APP_USAGE_DATE);
        if (firstAppUsageTimestamp == 0) {
            setLongValue(RATING_FIRST_APP_USAGE_DATE, now.getMillis());
        }
        // Counts days the same way as recordAppUsage, but with the rating keys.
        if (lastUsageDate == null || lastUsageDate.toLocalDate().isBefore(now.toLocalDate())) {
            setLongValue(RATING_LAST_APP_USAGE_DATE, now.getMillis());
            int daysCount = getIntValue(RATING_APP_USAGE_DAYS);
            setIntValue(RATING_APP_USAGE_DAYS, daysCount + 1);
        }
    }

    public final void setBioAgeCalculationVersion(long version) {
        setLongValue(BIO_AGE_CALCULATION_VERSION, version);
    }

    @Nullable
    public final DateTime getRatingLastAppUsageDate() {
        long lastAppUsageTimestamp = getLongValue(RATING_LAST_APP_USAGE_DATE);
        if (lastAppUsageTimestamp == 0) {
            return null;
        } else {
            return new DateTime(lastAppUsageTimestamp, DateTimeZone.UTC);
        }
    }

    @Nullable
    public final DateTime getRatingFirstAppUsageDate() {
        long firstAppUsageTimestamp = getLongValue(RATING_FIRST_APP_USAGE_DATE);
        if (firstAppUsageTimestamp == 0) {
            return null;
        } else {
            return new DateTime(firstAppUsageTimestamp, DateTimeZone.UTC);
        }
    }


    /**
     * The raw stored code, which may be null, is passed to UnitSetting.lookupByCode, as in the
     * three unit getters below.
     */
    public final UnitSetting getBodyWeightUnit() {
        return UnitSetting.lookupByCode(getStringValue(BODY_WEIGHT_UNIT));
    }

    public final UnitSetting getExerciseWeightUnit() {
        return UnitSetting.lookupByCode(getStringValue(EXERCISE_WEIGHT_UNIT));
    }

    public final UnitSetting getBodyHeightUnit() {
        return UnitSetting.lookupByCode(getStringValue(BODY_HEIGHT_UNIT));
    }

    public final UnitSetting getDistanceUnit() {
        return UnitSetting.lookupByCode(getStringValue(DISTANCE_UNIT));
    }

    public final void markTutorialTriggered(@NonNull String tutorialId) {
        // Read-modify-write of the whole map: the current map is copied, updated and saved back as
        // JSON.
        HashMap<String, Boolean> tutorials = getTutorialTriggers();
        tutorials.put(tutorialId, true);
        String key = getPrefKey(TUTORIAL_TRIGGERS);
        if (key != null) {
            SharedPreferences.Editor editor = getPreferences().edit();
            editor.putString(key, ParseExtensionsKt.toJson(tutorials));
            editor.apply();
        }
    }

    @NonNull
    private HashMap<String, Boolean> getTutorialTriggers() {
        Map<String, Boolean> tutorials = getJsonMap(TUTORIAL_TRIGGERS);
        // Copies into a HashMap so callers can modify it; an absent entry gives an empty map.
        return tutorials == null ? new HashMap<>() : new HashMap<>(tutorials);
    }

    @NonNull
    public final Boolean isTutorialTriggered(@NonNull String tutorialId) {
        // Any demo mode other than DISABLED reports every tutorial as triggered. The mode is read
        // through demoModeManager, not through the sessionPreferences field.
        if (demoModeManager.sessionPreferences.getDemoMode() != SessionSharedPreferences.DemoModeType.DISABLED) {
            return true;
        }

        Boolean tutorialState = getTutorialTriggers().get(tutorialId);
        // An id that was never marked returns false.
        return tutorialState == null ? false : tutorialState;
    }

    public final void setImbalancesCalculationVersion(long version) {
        setLongValue(IMBALANCES_CALCULATION_VERSION, version);
    }

    public final void registerChangeListener(@NonNull ChangeListener changeListener) {
        // Wraps the caller's listener so that only changes to unit keys reach it; a second call
        // replaces the stored reference.
        this.changeListener = (sharedPreferences, preference) -> onPreferenceChanged(changeListener, sharedPreferences, preference);
        getPreferences().registerOnSharedPreferenceChangeListener(this.changeListener);
    }

    private void onPreferenceChanged(ChangeListener changeListener, SharedPreferences sharedPreferences, String preference) {
        // Compares against full prefixed keys, so only unit changes for the current user id are
        // reported.
        if (preference.equals(getPrefKey(BODY_HEIGHT_UNIT))
                || preference.equals(getPrefKey(BODY_WEIGHT_UNIT))
                || preference.equals(getPrefKey(EXERCISE_WEIGHT_UNIT))
                || preference.equals(getPrefKey(DISTANCE_UNIT))
        ) {
            changeListener.onUnitChanged();
        }
    }

    public final void unregisterChangeListener() {
        if (changeListener != null) {
            getPreferences().unregisterOnSharedPreferenceChangeListener(changeListener);
            // Cleared so that a second call does nothing.
            changeListener = null;
        }
    }

    public final boolean isWizardSeen() {
        return getBooleanValue(WIZARD_SEEN);
    }

    public final void setWizardSeen() {
        setBooleanValue(WIZARD_SEEN, true);
    }

    @NonNull
    public final DateTime getAppUpdateAdviceLastDisplayDate() {
        long timestamp = getLongValue(APP_UPDATE_ADVICE_LAST_DISPLAY_DATE);
        if (timestamp == 0) {
            // An unset value gives the start of today in UTC rather than null, so this method
            // never returns null.
            return DateTime.now(DateTimeZone.UTC).withTimeAtStartOfDay();
        } else {
            return new DateTime(timestamp, DateTimeZone.UTC);
        }
    }

    public final void setAppUpdateAdviceLastDisplayDate(@NonNull DateTime date) {
        long value = date.getMillis();
        setLongValue(APP_UPDATE_ADVICE_LAST_DISPLAY_DATE, value);
    }

    public interface ChangeListener {
        void onUnitChanged();
    }

    /**
     * This helper and the ones below share one pattern: build the prefixed key, return a default
     * (null, false or 0) or skip the write when the key is null, and otherwise read, or write with
     * apply.
     */
    private String getStringValue(String valueId) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return null;
        }

        return getPreferences().getString(key, null);
    }

    public final void setStringValue(String valueId, String value) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);
        editor.apply();
    }

    public final boolean getBooleanValue(String valueId) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return false;
        }

        return getPreferences().getBoolean(key, false);
    }

    public final void setBooleanValue(String valueId, boolean value) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public final int getIntValue(String valueId) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return 0;
        }

        return getPreferences().getInt(key, 0);
    }

    public final void setIntValue(String valueId, int value) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(key, value);
        editor.apply();
    }

    private void setLongValue(String valueId, long value) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return;
        }

        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);
        editor.apply();
    }

    public final long getLongValue(String valueId) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return 0;
        }

        return getPreferences().getLong(key, 0);
    }

    @Nullable
    private Map<String, Boolean> getJsonMap(@NonNull String valueId) {
        String key = getPrefKey(valueId);
        if (key == null) {
            return null;
        }

        SharedPreferences preferences = getPreferences();
        String value = preferences.getString(key, null);

        Map<String, Boolean> output = null;
        if (value != null) {
            Type type = new TypeToken<Map<String, Boolean>>() {
            }.getType();
            // Stays null when nothing is stored under the prefixed key.
            output = ParseExtensionsKt.fromJson(value, type);
        }

        return output;
    }

    @Nullable
    private String getPrefKey(@NonNull String key) {
        // Builds userId_key, so a user id 42 and key ratingStage give 42_ratingStage. The user id
        // is read on every call, so a change of stored authentication moves all lookups to the new
        // user's keys.
        String userId = UserDataUtils.getUserId(sessionPreferences.getUserAuthentication());
        return String.format("%s_%s", userId, key);
    }
}
