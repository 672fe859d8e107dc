/*
 * Helpers around the signed-in user: reading the id and access token from a UserAuthentication
 * with debug logging when they are absent, building a display name from a Profile or User, and
 * copying a User into a profile DTO. clearUserSession tears a session down in a fixed order: it
 * clears session preferences, evicts the network cache, refreshes widgets, stops and cancels jobs,
 * and can relaunch the intro screen. indexOfUserId finds a user's position in a ranking list.
 */
package de.evtalor.mobile.android.util;

import android.content.Context;
import android.content.Intent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileProfileV2DTO;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileRankingItemDTO;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.job.DeletePendingExercisesJobService;
import de.evtalor.mobile.android.job.DeleteRecentExerciseOverflowJobService;
import de.evtalor.mobile.android.job.JobManager;
import de.evtalor.mobile.android.job.NotificationsJobService;
import de.evtalor.mobile.android.login.password.User;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.preferences.UserAuthentication;
import de.evtalor.mobile.android.repository.cache.NetworkCacheConfig;
import de.evtalor.mobile.android.ui.Profile;
import de.evtalor.mobile.android.utils.ConverterUtilsKt;
import de.evtalor.mobile.android.widget.WidgetManager;

import java.util.List;

import timber.log.Timber;

public class UserDataUtils {

    /**
     * Returns null without authentication; with authentication the id is returned as stored, so it
     * can still be null or empty, and the log only records that case.
     */
    @Nullable
    public static String getUserId(@Nullable UserAuthentication userAuthentication) {
        String userId = null;
        if (userAuthentication != null) {
            userId = userAuthentication.userId;
            if (Utils.isNullOrEmpty(userId)) {
                Timber.d("UserId not found.");
            }
        } else {
            Timber.d("UserAuth not found!");
        }
        return userId;
    }

    /**
     * Works like getUserId but for the access token.
     */
    @Nullable
    public static String getAccessToken(@Nullable UserAuthentication userAuthentication) {
        String userId = null;
        if (userAuthentication != null) {
            userId = userAuthentication.accessToken;
            if (Utils.isNullOrEmpty(userId)) {
                Timber.d("Access token not found.");
            }
        } else {
            Timber.d("UserAuth not found!");
        }
        return userId;
    }

    /**
     * A null profile gives an empty string; otherwise the names are combined by buildDisplayName.
     */
    public static String getProfileDisplayName(@Nullable Profile p) {
        if (p == null) {
            return "";
        }
        return buildDisplayName(p.getFirstName(), p.getLastName(), p.getEmail());
    }

    public static String getUserDisplayName(@Nullable User u) {
        if (u == null) {
            return "";
        }
        return buildDisplayName(u.getFirstName(), u.getLastName(), u.getEmail());
    }

    /**
     * Gets the display name. If both the first and last name are null or empty, it uses
     * the part of the email that appears before the @.
     *
     * @param first First name.
     * @param last  Last name.
     * @param email Email to be parsed.
     * @return The trimmed first and last name <br/>
     * OR</br>
     * the part of the email before the @.
     */
    private static String buildDisplayName(String first, String last, String email) {
        if (Utils.isNullOrEmpty(first) && Utils.isNullOrEmpty(last)) {
            if (email != null) {
                return email.split("@")[0];
            }
            return "";
        }

        // Null parts become empty and the result is trimmed, so first "A" and last null give "A"
        // with no trailing space.
        first = Utils.valueOrDefault(first, "");
        last = Utils.valueOrDefault(last, "");
        return (first + " " + last).trim();
    }

    /**
     * Returns null for a null user; points and activities are set to 0 rather than copied, and
     * opt-ins are converted through ConverterUtilsKt.
     */
    @Nullable
    public static RestMobileProfileV2DTO toProfileDto(@Nullable User user) {
        if (user == null) {
            return null;
        }
        RestMobileProfileV2DTO dto = new RestMobileProfileV2DTO();
        dto.setUserId(user.getUserId());
        dto.setFirstName(user.getFirstName());
        dto.setLastName(user.getLastName());
        dto.setEmail(user.getEmail());
        dto.setGender(user.getGender());
        dto.setPoints(0L);
        dto.setActivities(0L);
        dto.setImageId(user.getImageId());
        dto.setBirthday(user.getBirthday());
        dto.setFeatureFlags(user.getFeatureFlags());
        dto.setOptIns(ConverterUtilsKt.toOptInMobileDTOs(user.getOptIns()));
        return dto;
    }

    /**
     * Joins origin and tagName as origin:tagName after a fixed prefix.
     */
    public static String formatTag(@NonNull String origin, @NonNull String tagName) {
        return String.format("Acme %s:%s", origin, tagName);
    }

    /**
     * Session teardown; the context may be null, in which case only the relaunch step is skipped.
     */
    public static void clearUserSession(Context context, JobManager jobManager, SessionSharedPreferences sessionSharedPreferences, NetworkCacheConfig networkCacheConfig,
                                        WidgetManager widgetManager, boolean goToSplashIntro) {
        // clear session settings
        sessionSharedPreferences.clear();

        // Clear network caches
        try {
            // Any exception here is logged and swallowed so the remaining teardown steps still
            // run.
            networkCacheConfig.cache.evictAll();
        } catch (Exception e) {
            Timber.i(e, "Error clearing cache");
        }

        // update widgets
        widgetManager.updateWidgets();

        // stop running jobs
        Timber.i("stopping all running jobs");
        // View- and auth-related jobs are stopped first, then the three recurring jobs are
        // cancelled by their tag names.
        jobManager.stopViewRelatedJobs();
        jobManager.stopAuthRelatedJobs();

        Timber.i("stopping all always running jobs");
        jobManager.cancelJob(DeleteRecentExerciseOverflowJobService.logTag);
        jobManager.cancelJob(DeletePendingExercisesJobService.logTag);
        jobManager.cancelJob(NotificationsJobService.CLASS_NAME);


        if (goToSplashIntro && context != null) {
            // restart the app again
            Intent it = new Intent(context, IntroActivity.class);
            // NEW_TASK allows starting from a non-activity context, and CLEAR_TASK removes the
            // activities already in that task.
            it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(it);
        }
    }

    /**
     * Any non-null UserAuthentication counts as logged in; its id and token are not checked.
     */
    public static boolean isLoggedIn(@Nullable UserAuthentication userAuthentication) {
        Timber.d("Checking if user is logged in");
        if (userAuthentication == null) {
            Timber.i("User is not logged in");
            return false;
        }
        Timber.i("User is logged in");
        return true;
    }

    /**
     * Searches from the end and returns the highest matching index, e.g. ids [a, b, a] with "a"
     * give 2. A null or empty userId or no match gives -1, and null entries or entries without an
     * id are skipped.
     */
    public static int indexOfUserId(@NonNull List<RestMobileRankingItemDTO> entries, String userId) {
        if (Utils.isNullOrEmpty(userId)) {
            return -1;
        }

        for (int rankIndex = entries.size() - 1; rankIndex >= 0; rankIndex--) {
            RestMobileRankingItemDTO entry = entries.get(rankIndex);
            if (entry != null && !Utils.isNullOrEmpty(entry.getUserId()) && entry.getUserId().equals(userId)) {
                return rankIndex;
            }
        }
        return -1;
    }
}
