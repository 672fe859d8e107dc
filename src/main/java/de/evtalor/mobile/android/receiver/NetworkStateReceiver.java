package de.evtalor.mobile.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.os.NetworkManager;
import de.evtalor.mobile.android.util.Utils;

import javax.inject.Inject;

/**
 * Registered by the Application for CONNECTIVITY_ACTION while the app is in the foreground; hands
 * every connectivity change to the NetworkManager.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    @Inject
    NetworkManager networkManager;
    @Inject
    ConnectivityManager connectivityManager;

    public NetworkStateReceiver() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Utils.isNetworkConnected(connectivityManager)) {
            networkManager.setOnline();
        } else {
            networkManager.setOffline();
        }
    }
}
