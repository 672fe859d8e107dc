/*
 * Handles the install broadcast twice: the Google Analytics campaign receiver processes it first,
 * then a new Branch InstallListener receives the same context and intent.
 */
package de.evtalor.mobile.android.receiver;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.analytics.CampaignTrackingReceiver;

import io.branch.referral.InstallListener;

// BRANCH ad campaigns
public class GooglePlayInstallReceiver extends CampaignTrackingReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        new InstallListener().onReceive(context, intent);
    }
}
