/*
 * Helpers that take an Activity: one starts the web view screen from either a URL or inline
 * content, the other reports whether an Activity can still be used, which AlertDialogUtils checks
 * before it builds any dialog.
 */
package de.evtalor.mobile.android.util;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.activity.WebViewActivity$$IntentBuilder;
import de.evtalor.mobile.android.tracker.TrackerEnums;

public class ActivityUtils {
  private ActivityUtils() {
  }

  public static void openWebView(@NonNull Activity activity, boolean isLoadFromUrl,
                                 @NonNull String fileNameOrUrl, @Nullable String title,
                                 @NonNull TrackerEnums.ScreenName screenName) {

    // isLoadFromUrl decides which builder setter gets fileNameOrUrl: url(...) when true, data(...)
    // when false. The screen name and the possibly null toolbar title are passed either way.
    Intent startIntent = isLoadFromUrl
        // Load the page from the given url
        ? Henson.with(activity).webViewIntent().loadFromUrl(true)
        .withTrackedScreenName(screenName).url(fileNameOrUrl).withToolbarTitle(title).create()
        // Load the page from the given data
        : Henson.with(activity).webViewIntent().loadFromUrl(false)
            .withTrackedScreenName(screenName).data(fileNameOrUrl).withToolbarTitle(title).create();

    activity.startActivity(startIntent);
  }

  public static boolean isActivityAlive(@Nullable Activity activity) {
    // A null Activity counts as not alive.
    if (activity == null) {
      return false;
    }
    // isDestroyed exists only from API 17, so older devices fall back to isFinishing.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return !activity.isDestroyed();
    }
    return !activity.isFinishing();
  }
}
