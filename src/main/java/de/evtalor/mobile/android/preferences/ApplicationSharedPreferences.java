/*
 * Keeps app-wide campaign tracking parameters in a private preferences store as a JSON list, and
 * treats the entry at index 0 as current. addCampaignTrackingParameters reads the whole list,
 * reorders or extends it, and writes it back. getCurrentCampaignTrackingParameters reads the list
 * again and returns its head. The store version from the base class is kept under VERSION_NUMBER
 * in the same store.
 */
package de.evtalor.mobile.android.preferences;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.annotation.Nullable;

import com.google.gson.reflect.TypeToken;

import de.evtalor.mobile.android.extensions.ParseExtensionsKt;
import de.evtalor.mobile.android.tracker.CampaignTrackingParameters;

import java.util.ArrayList;
import java.util.Collections;

import timber.log.Timber;

public class ApplicationSharedPreferences extends BaseSharedPreferences {

    private static final String CAMPAIGN_TRACKING_PARAMETERS = "campaignTrackingParameters";

    public ApplicationSharedPreferences(Context context) {
        super(context);
        // This is the value that saveVersion writes; getVersion reports 0 until it has been
        // written.
        this.currentVersion = 1;
    }

    @Override
    protected final int getVersion() {
        return getPreferences().getInt(VERSION_NUMBER, 0);
    }

    @Override
    protected final void setVersion(int version) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(VERSION_NUMBER, version);
        editor.apply();
    }

    @Override
    protected final SharedPreferences getPreferences() {
        // The store name is fixed, so these entries stay apart from the session and per-user
        // stores.
        return context.getSharedPreferences("de.evtalor.mobile.android.app_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Records campaign parameters in a JSON list whose element 0 counts as current. If an equal
     * entry is already stored, it is swapped to the front and the old front takes its place. A new
     * entry is put in front. Example: [A, B, C] plus C gives [C, B, A], and [A, B, C] plus D gives
     * [D, A, B, C].
     */
    public final void addCampaignTrackingParameters(final CampaignTrackingParameters campaignTrackingParameters) {
        SharedPreferences preferences = getPreferences();
        SharedPreferences.Editor editor = preferences.edit();
        ArrayList<CampaignTrackingParameters> campaignTrackingParametersList = new ArrayList<>();
        // A missing key starts from an empty list, so the first call stores a one-element list.
        String json = preferences.getString(CAMPAIGN_TRACKING_PARAMETERS, null);
        if (json != null) {
            campaignTrackingParametersList = ParseExtensionsKt.fromJson(json, new TypeToken<ArrayList<CampaignTrackingParameters>>() {}.getType());
        }
        // Stays -1 when no stored entry equals the new one; the loop stops at the first equal
        // entry.
        int index = -1;
        for (int i = 0; i < campaignTrackingParametersList.size(); i++) {
            if (campaignTrackingParametersList.get(i).equals(campaignTrackingParameters)) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            campaignTrackingParametersList.add(0, campaignTrackingParameters);
        } else {
            Collections.swap(campaignTrackingParametersList, 0, index);
        }

        // Each call rewrites the whole list and saves it with apply, which writes asynchronously.
        editor.putString(CAMPAIGN_TRACKING_PARAMETERS, ParseExtensionsKt.toJson(campaignTrackingParametersList));
        editor.apply();
    }

    @Nullable
    public final CampaignTrackingParameters getCurrentCampaignTrackingParameters() {
        SharedPreferences preferences = getPreferences();
        if (preferences.contains(CAMPAIGN_TRACKING_PARAMETERS)) {
            try {
                String json = preferences.getString(CAMPAIGN_TRACKING_PARAMETERS, null);
                if (json != null) {
                    ArrayList<CampaignTrackingParameters> campaignTrackingParameters =
                            ParseExtensionsKt.fromJson(json, new TypeToken<ArrayList<CampaignTrackingParameters>>() {}.getType());
                    // A null or empty parsed list falls through to return null, and so does a
                    // missing key.
                    if ((campaignTrackingParameters != null) && (campaignTrackingParameters.size() > 0)) {
                        return campaignTrackingParameters.get(0);
                    }
                }
            } catch (Exception e) {
                Timber.i(e, "Error parsing json for current session dates from cache.");
            }
        }
        return null;
    }

    /**
     * The body is empty, so calling clear on this class removes neither the campaign list nor the
     * stored version.
     */
    @Override
    public final void clear() {
    }
}
