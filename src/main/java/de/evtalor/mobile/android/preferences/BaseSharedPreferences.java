/*
 * Base for the preferences classes. Each subclass names its store through getPreferences and
 * supplies version reads and writes. Shared static helpers store objects as JSON strings and read
 * them back, and clear empties the store. Subclasses set currentVersion in their constructors, and
 * saveVersion persists it through setVersion.
 */
package de.evtalor.mobile.android.preferences;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.mobile.android.extensions.ParseExtensionsKt;

import timber.log.Timber;

public abstract class BaseSharedPreferences {

    public static final String VERSION_NUMBER = "versionNumber";

    protected Context context;
    /**
     * Package-private field that stays 0 unless a subclass constructor assigns it.
     */
    int currentVersion = 0;

    BaseSharedPreferences(final Context context) {
        this.context = context;
    }

    /**
     * Get the version number of the preferences from cache
     */
    protected abstract int getVersion();

    /**
     * method to set new version to cache
     */
    protected abstract void setVersion(int newVersion);

    protected abstract SharedPreferences getPreferences();

    public final void saveVersion() {
        this.getVersion();
        this.setVersion(this.currentVersion);
    }

    @SuppressLint({"CommitPrefEdits", "ApplySharedPref"})
    static void putJson(@NonNull String key, @Nullable Object value, @NonNull SharedPreferences preferences, boolean commit) {
        SharedPreferences.Editor editor = preferences.edit();

        if (value == null) {
            editor.remove(key);
        } else {
            editor.putString(key, ParseExtensionsKt.toJson(value));
        }

        if (commit) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    @Nullable
    static <T> T getJson(@NonNull String key, @NonNull Class<T> type, @NonNull SharedPreferences preferences) {
        if (preferences.contains(key)) {
            String value = preferences.getString(key, null);
            if (value != null) {
                return ParseExtensionsKt.fromJson(value, type);
            }

            Timber.e("Error reading json for key:  %s", key);
        }

        return null;
    }

    /**
     * Removes every entry in the subclass's store, including the version number.
     */
    public void clear() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.clear();
        editor.apply();
    }
}
