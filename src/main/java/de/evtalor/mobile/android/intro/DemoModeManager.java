/*
 * Holds the demo mode state and helpers around it. The mode itself lives in
 * SessionSharedPreferences: the enabled and trainer checks read it, and disableDemoMode resets it
 * along with the demo interceptor's fields. startDownloadWithListener stores the listener that
 * DemoModeDownloadCallback later calls, so a new download replaces the previous listener. The
 * static helpers read the unpacked files, rewrite ranking JSON for a demo user, and supply fixed
 * level data and date checks.
 */
package de.evtalor.mobile.android.intro;

import android.content.Context;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import dagger.Lazy;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.extensions.ParseExtensionsKt;
import de.evtalor.mobile.android.intro.demomode.UserViewModel;
import de.evtalor.mobile.android.level.LevelSnapshot;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.rest.interceptor.DemoModeInterceptor;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import okhttp3.Interceptor;
import okhttp3.Request;

import org.joda.time.LocalDate;

import timber.log.Timber;

public class DemoModeManager {
    public interface OnDownloadReadyListener {
        void onDownloadError();

        void onUsersLoaded(ArrayList<UserViewModel> users);
    }

    public final Context context;
    public final SessionSharedPreferences sessionPreferences;
    /**
     * Lazy, so the interceptor map is resolved only when disableDemoMode first needs it.
     */
    final Lazy<Map<Class<?>, Interceptor>> interceptors;
    /**
     * Package-visible so the download callback can reach it; it stays null until a download
     * starts.
     */
    OnDownloadReadyListener listener;

    @Inject
    public DemoModeManager(final Context context, final SessionSharedPreferences sessionPreferences, final Lazy<Map<Class<?>, Interceptor>> interceptors) {
        this.context = context;
        this.sessionPreferences = sessionPreferences;
        this.interceptors = interceptors;
    }

    public final boolean isDemoModeEnabled() {
        // Any mode other than DISABLED counts as enabled, including TRAINER_MODE.
        return sessionPreferences.getDemoMode() != SessionSharedPreferences.DemoModeType.DISABLED;
    }

    public final boolean isTrainerMode() {
        return sessionPreferences.getDemoMode() == SessionSharedPreferences.DemoModeType.TRAINER_MODE;
    }

    public final void disableDemoMode() {
        // Expects the map to hold a DemoModeInterceptor under its own class key. Its trainer flag
        // and user are cleared before the preferences are reset.
        final DemoModeInterceptor interceptor = (DemoModeInterceptor) interceptors.get().get(DemoModeInterceptor.class);
        interceptor.trainerMode = false;
        interceptor.user = null;
        sessionPreferences.setLocalSessionDates(Collections.emptySet());
        sessionPreferences.setDemoMode(SessionSharedPreferences.DemoModeType.DISABLED);
    }

    /**
     * Downloads the demo archive (Config.getDemoDataUrl) with the app's shared OkHttpClient;
     * DemoModeDownloadCallback saves and unpacks it, and the listener gets the demo users or the
     * error.
     */
    public final void startDownloadWithListener(final OnDownloadReadyListener listener) {
        this.listener = listener;
        final Request request = new Request.Builder().url(Config.getDemoDataUrl()).build();
        EGymApp.getApplicationComponent().okHttpClient().newCall(request).enqueue(new DemoModeDownloadCallback(this));
    }

    // folder the demo data is unzipped to: the zip file name without its extension
    public static final String demoDataName = "demodata.zip".substring(0, "demodata.zip".indexOf('.'));

    /**
     * Parses data as a list of ranking items and drops the entry whose userId equals userId. It
     * fills the {userId}, {name} and {imageId} placeholders in the remaining items and serialises
     * the list back. Example: ranks 1, 2 and 3 with the match at rank 2 come out as ranks 1 and 2.
     * Items are changed in place, and the match is tested on the raw id before any placeholder is
     * replaced.
     */
    @SuppressWarnings("unchecked")
    public final String replaceDemoPlaceholders(String data, final String userName, final String profileImageId, final String userId) {
        final Type type = new TypeToken<List<RestMobileRankingItemDTO>>() {
        }.getType();

        final List<RestMobileRankingItemDTO> app_user_items = (List<RestMobileRankingItemDTO>) ParseExtensionsKt.fromJson(data, type);

        final List<RestMobileRankingItemDTO> demo_user_items = new ArrayList<>(app_user_items.size());

        boolean isApp_user = false;

        for (RestMobileRankingItemDTO item : app_user_items) {
            final String app_user_id = item.getUserId();
            if (app_user_id.equals(userId)) {
                isApp_user = true;
                continue; // skip as we do not need a separate app_user
            }

            item.setUserId(app_user_id.replace("{userId}", userId));
            if (isApp_user) {
                // items behind the skipped app_user move up one spot in the ranking
                item.setRanking(item.getRanking() - 1);
            }

            // Null names and image ids are kept as null.
            if (item.getName() != null) {
                item.setName(item.getName().replace("{name}", userName));
            }
            if (item.getImageId() != null) {
                item.setImageId(item.getImageId().replace("{imageId}", profileImageId));
            }
            demo_user_items.add(item);
        }

        final String appResponse = ParseExtensionsKt.toJson(demo_user_items, type);

        return appResponse;
    }

    /**
     * Returns the file's lines, each followed by "\n", so lines "a" and "b" give "a\nb\n". On
     * IOException it logs and returns whatever was read before the failure, possibly an empty
     * string, and it never returns null.
     */
    public static String readFile(final File usersFile) {
        final StringBuilder sb = new StringBuilder();
        try {
            final String read = "\n";

            final BufferedReader reader = new BufferedReader(new FileReader(usersFile));
            for (String line = reader.readLine(); line != null; line = reader.readLine()) {
                sb.append(line).append(read);
            }
            reader.close();
        } catch (final IOException e) {
            Timber.i(e, "Failed to read users.txt file");
        }

        return sb.toString();
    }

    public static boolean fileExists(final File demoDataFile) {
        return demoDataFile.exists();
    }

    /**
     * Fixed demo values: level 2 and 120 points, with today as the session date and a start date
     * twelve days earlier, both taken from the device's current date.
     */
    public static LevelSnapshot createDemoLevelSnapshot() {
        final LocalDate today = LocalDate.now();

        final LevelSnapshot levelSnapshot = new LevelSnapshot();
        levelSnapshot.setLevel(2);
        levelSnapshot.setPoints(120);
        levelSnapshot.setSessionDate(today);
        levelSnapshot.setStartDate(today.minusDays(12));

        return levelSnapshot;
    }

    /**
     * True only when the date is exactly one or exactly three days before today, and false for
     * null. With today as day 10, days 9 and 7 match but day 8 does not.
     */
    public static boolean isRecentDate(@Nullable final LocalDate earliestSectionDate) {
        if (earliestSectionDate == null) {
            return false;
        }

        final LocalDate today = LocalDate.now();
        final LocalDate recentDate = today.minusDays(1);
        final LocalDate outOfLevel = today.minusDays(3);

        return earliestSectionDate.isEqual(recentDate) || earliestSectionDate.isEqual(outOfLevel);
    }

}
