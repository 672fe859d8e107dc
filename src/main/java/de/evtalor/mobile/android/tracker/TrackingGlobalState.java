/*
 * Holds campaign (UTM) tracking values as custom dimensions in memory, fills them from persisted
 * preferences at construction, and replaces them when a campaign arrives as a JSON object or a URL
 * query. Both entry points reduce to four UTM strings handled by applyCampaignParameters, which
 * persists accepted values and refreshes the dimension map. getDimensionValue reads that map,
 * falling back to CustomDimensions.NOT_SET. setAnalyticsEnabled separately toggles Google
 * Analytics and Firebase collection using the stored context.
 */
package de.evtalor.mobile.android.tracker;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.firebase.analytics.FirebaseAnalytics;

import de.evtalor.mobile.android.preferences.ApplicationSharedPreferences;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.util.Utils;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class TrackingGlobalState {
    /**
     * A HashMap, so values may be null; getDimensionValue hides null and empty values behind
     * NOT_SET.
     */
    private Map<CustomDimensions.Dimension, String> customDimensions;
    UserSharedPreferences userPreferences;
    private ApplicationSharedPreferences appPreferences;
    private Context context;

    /**
     * Creates only the dimension map; preferences and context remain null.
     */
    protected TrackingGlobalState() {
        customDimensions = new HashMap<>();
    }

    public TrackingGlobalState(Context context, UserSharedPreferences userPreferences, ApplicationSharedPreferences appPreferences) {
        // Must run first so the map exists before storeCampaignDimensions writes to it below.
        this();
        this.userPreferences = userPreferences;
        this.appPreferences = appPreferences;
        this.context = context;
        // Restores the last saved campaign, so dimensions survive restarts; with nothing saved the
        // map stays empty.
        CampaignTrackingParameters tracking = this.appPreferences.getCurrentCampaignTrackingParameters();
        if (tracking != null) {
            storeCampaignDimensions(tracking);
        }
    }

    public final void setAnalyticsEnabled(boolean enabled) {
        // Google Analytics takes an opt-out flag, hence the negation, while Firebase takes an
        // enabled flag directly.
        GoogleAnalytics.getInstance(context).setAppOptOut(!enabled);
        FirebaseAnalytics.getInstance(context).setAnalyticsCollectionEnabled(enabled);
    }

    public final boolean applyCampaignFromJson(@NonNull JSONObject newCampaignTracking) {
        // An empty object returns false without touching preferences or dimensions.
        if (0 == newCampaignTracking.length()) {
            return false;
        }

        // optString returns an empty string for a missing key, and applyCampaignParameters treats
        // such values as absent.
        return applyCampaignParameters(newCampaignTracking.optString("utm_source"),
                newCampaignTracking.optString("utm_medium"),
                newCampaignTracking.optString("utm_campaign"),
                newCampaignTracking.optString("utm_content"));
    }

    public final boolean applyCampaignFromUrl(@Nullable String campaignURL) {
        if (Utils.isNullOrEmpty(campaignURL)) {
            return false;
        }

        Uri uri = Uri.parse(campaignURL);

        // getQueryParameter returns null for a missing parameter; a URL with no UTM parameters
        // therefore yields false.
        return applyCampaignParameters(uri.getQueryParameter("utm_source"),
                uri.getQueryParameter("utm_medium"),
                uri.getQueryParameter("utm_campaign"),
                uri.getQueryParameter("utm_content"));
    }

    private boolean applyCampaignParameters(@Nullable String utmSource, @Nullable String utmMedium,
                                            @Nullable String utmCampaign, @Nullable String utmContent) {
        // True as soon as any one of the four values is accepted; for "?utm_source=news" only
        // utmSource is set and the result is true.
        boolean hasNew = false;
        CampaignTrackingParameters params = new CampaignTrackingParameters();
        if (!Utils.isNullOrEmpty(utmSource)) {
            hasNew = true;
            params.utmSource = utmSource;
        }

        if (!Utils.isNullOrEmpty(utmMedium)) {
            hasNew = true;
            params.utmMedium = utmMedium;
        }

        if (!Utils.isNullOrEmpty(utmContent)) {
            hasNew = true;
            params.utmContent = utmContent;
        }

        if (!Utils.isNullOrEmpty(utmCampaign)) {
            hasNew = true;
            params.utmCampaign = utmCampaign;
        }


        if (hasNew) {
            // Persisting before updating the map keeps the next construction consistent with what
            // is held now.
            saveCampaignParameters(params);
            // Writes all four dimensions, so those absent from this campaign are overwritten with
            // the untouched fields of the new params rather than kept from the previous campaign.
            storeCampaignDimensions(params);

        }

        return hasNew;
    }


    private void saveCampaignParameters(CampaignTrackingParameters params) {
        appPreferences.addCampaignTrackingParameters(params);
    }


    private void storeCampaignDimensions(@NonNull CampaignTrackingParameters params) {
        customDimensions.put(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_SOURCE, params.utmSource);
        customDimensions.put(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_MEDIUM, params.utmMedium);
        customDimensions.put(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CAMPAIGN, params.utmCampaign);
        customDimensions.put(CustomDimensions.Dimension.CAMPAIGN_TRACKING_UTM_CONTENT, params.utmContent);
    }

    @NonNull
    final String getDimensionValue(@NonNull CustomDimensions.Dimension dimension) {
        // A missing key and a stored null both give null here.
        String val = customDimensions.get(dimension);

        if (!Utils.isNullOrEmpty(val)) {
            return val;
        }

        return CustomDimensions.NOT_SET;
    }

}
