/*
 * Stores login state and session-wide settings in the preferences store named after the app
 * package: user id and access token, demo mode, local session dates, the profile DTO as JSON, and
 * the last general exercise update time. Each setter writes through an editor with apply. Each
 * getter returns a fixed default or null when its key is missing. UserSharedPreferences reads the
 * stored authentication to prefix its keys.
 */
package de.evtalor.mobile.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.mobile.android.extensions.ParseExtensionsKt;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;

import timber.log.Timber;

public class SessionSharedPreferences extends BaseSharedPreferences {

    private static final String USER_ID = "userId";
    private static final String ACCESS_TOKEN = "accessToken";
    private static final String LOCAL_SESSION_DATES = "localSessionDates";
    private static final String PROFILE_DATA = "profileData";
    private static final String DEMO_MODE = "demoMode";
    private static final String LAST_GENERAL_EXERCISE_UPDATE_TIMESTAMP = "lastGeneralExerciseUpdateTimestamp";

    public SessionSharedPreferences(final Context context) {
        super(context);
        this.currentVersion = 1;
    }

    @Override
    protected final int getVersion() {
        return getPreferences().getInt(VERSION_NUMBER, 0);
    }

    @Override
    protected final void setVersion(int version) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(VERSION_NUMBER, version);
        editor.apply();
    }

    @Override
    protected final SharedPreferences getPreferences() {
        // The package name plus _preferences is the name Android gives the default shared
        // preferences, so this store is that same default store.
        String preferenceName = context.getPackageName() + "_preferences";
        return context.getSharedPreferences(preferenceName, Context.MODE_PRIVATE);
    }

    public final UserAuthentication getUserAuthentication() {
        SharedPreferences preferences = getPreferences();
        // Only the presence of the access token decides the result; the user id inside may still
        // be null.
        if (preferences.contains(ACCESS_TOKEN)) {
            return new UserAuthentication(
                    preferences.getString(USER_ID, null),
                    preferences.getString(ACCESS_TOKEN, null));
        }

        return null;
    }

    public final void setUserAuthentication(UserAuthentication userAuth) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // userAuth must not be null, because its fields are read directly.
        editor.putString(USER_ID, userAuth.userId);
        editor.putString(ACCESS_TOKEN, userAuth.accessToken);
        editor.apply();
    }

    public enum DemoModeType {
        TRAINER_MODE, USER_MODE, DISABLED
    }

    public final void setLocalSessionDates(final Set<String> sessionDates) {
        SharedPreferences.Editor editor = getPreferences().edit();
        // Saved as a JSON array of strings, which getLocalSessionDates parses back as String[].
        editor.putString(LOCAL_SESSION_DATES, ParseExtensionsKt.toJson(sessionDates));
        editor.apply();
    }

    @NonNull
    public final Set<String> getLocalSessionDates() {
        SharedPreferences preferences = getPreferences();
        Set<String> localSessions = new HashSet<>();
        if (preferences.contains(LOCAL_SESSION_DATES)) {
            try {
                String json = preferences.getString(LOCAL_SESSION_DATES, null);
                // A missing or unparsable value is caught and logged and leaves the set empty, so
                // this method never returns null.
                localSessions.addAll(Arrays.asList(ParseExtensionsKt.fromJson(json, String[].class)));
            } catch (Exception e) {
                Timber.i(e, "Error parsing json for current session dates from cache.");
            }
        }
        return localSessions;
    }

    @Nullable
    public final RestMobileProfileV2DTO getProfileData() {
        return getJson(PROFILE_DATA, RestMobileProfileV2DTO.class, getPreferences());
    }

    public final void setProfileData(RestMobileProfileV2DTO profileDto) {
        // A null profile removes the key, through putJson.
        putJson(PROFILE_DATA, profileDto, getPreferences(), false);
    }

    public final DemoModeType getDemoMode() {
        SharedPreferences preferences = getPreferences();
        DemoModeType mode = DemoModeType.DISABLED;
        if (preferences.contains(DEMO_MODE)) {
            // valueOf throws IllegalArgumentException if the stored text is not one of the three
            // constant names.
            mode = DemoModeType.valueOf(preferences.getString(DEMO_MODE, DemoModeType.DISABLED.name()));
        }

        return mode;
    }

    public final void setDemoMode(DemoModeType newDemoMode) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(DEMO_MODE, newDemoMode.name());
        editor.apply();
    }

    @Nullable
    public final DateTime getLastGeneralExerciseUpdate() {

        // -1 marks an unset value; stored milliseconds come back as a UTC DateTime.
        long timestamp = getPreferences().getLong(LAST_GENERAL_EXERCISE_UPDATE_TIMESTAMP, -1L);
        if (timestamp == -1L) {
            return null;
        } else {
            return new DateTime(timestamp, DateTimeZone.UTC);
        }
    }

    public final void setLastGeneralExerciseUpdate(@NonNull DateTime date) {
        // Only epoch milliseconds are kept, so the date's time zone is dropped and reads return
        // UTC.
        long value = date.getMillis();
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(LAST_GENERAL_EXERCISE_UPDATE_TIMESTAMP, value);
        editor.apply();
    }
}
