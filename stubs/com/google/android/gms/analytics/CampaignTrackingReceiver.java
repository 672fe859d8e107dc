/*
 * Stand-in for Google Analytics of Play services (not served; its host is not rebuilt): the
 * receiver of the Play store's install-referrer broadcast. It accepts the broadcast; with no
 * analytics host, the campaign is not reported anywhere.
 */
package com.google.android.gms.analytics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CampaignTrackingReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
