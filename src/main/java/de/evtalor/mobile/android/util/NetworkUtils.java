/*
 * Reports whether the connectivity manager has an active network that is connected or connecting.
 * No active network counts as unavailable.
 */
package de.evtalor.mobile.android.util;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static boolean isNetworkAvailable(ConnectivityManager cm) {
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
    }
}
