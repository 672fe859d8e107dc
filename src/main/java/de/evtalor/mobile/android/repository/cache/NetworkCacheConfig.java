package de.evtalor.mobile.android.repository.cache;

import android.annotation.SuppressLint;
import android.net.ConnectivityManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import de.evtalor.mobile.android.util.Utils;

import java.util.Locale;

import javax.inject.Inject;

import okhttp3.Cache;

/**
 * Holds the {@link Cache} and the ConnectivityManager
 * used to check if the network is connected or not.
 */
public class NetworkCacheConfig {
    /**
     * Public and mutable, so any holder of this config can swap the cache it exposes.
     */
    public Cache cache;
    private ConnectivityManager connectivityManager;

    @Inject
    public NetworkCacheConfig(
            @NonNull Cache cache,
            @NonNull ConnectivityManager connectivityManager) {
        this.cache = cache;
        this.connectivityManager = connectivityManager;
    }

    /**
     * Only needed for {@code GET} requests.
     * Without a network connection, cached data up to 28 days old is accepted.
     *
     * @param time              Time in seconds, to data being cached
     * @param isForceOnlineData Indicate that the data must be ONLINE
     * @return Cache Control String
     */
    @Nullable
    public final String buildCacheControl(int time, boolean isForceOnlineData) {
        int finalTime;
        if (Utils.isNetworkConnected(this.connectivityManager)) {
            finalTime = isForceOnlineData ? 5 : time;
        } else {
            finalTime = 2419200;
        }
        return publicCacheControl(finalTime);
    }

    /**
     * Use cache only, accepting data up to 28 days old
     *
     * @return Cache Control String
     */
    @SuppressLint("DefaultLocale")
    public static String offlineCacheControl() {
        // only-if-cached keeps OkHttp off the network. With no cached response the call gets a 504
        // instead.
        return String.format(Locale.ROOT, "only-if-cached, max-stale=%1$d", 2419200);
    }

    /**
     * %d is formatted with the root locale, so the header carries ASCII digits only.
     */
    @SuppressLint("DefaultLocale")
    public static String publicCacheControl(int time) {
        return String.format(Locale.ROOT, "public, max-stale=%1$d", time);
    }
}
