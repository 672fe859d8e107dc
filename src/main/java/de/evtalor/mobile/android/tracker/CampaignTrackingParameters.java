/*
 * Compares campaigns by value: equals and hashCode both walk the four UTM fields in the same order
 * and treat nulls alike, so equal objects always share a hash and can serve as map keys or set
 * members.
 */
package de.evtalor.mobile.android.tracker;

import androidx.annotation.Nullable;

/**
 * The four UTM values of one campaign. Stored as JSON in the application preferences; two
 * campaigns are equal when all four values are equal.
 */
public class CampaignTrackingParameters {
    @Nullable
    public String utmSource;
    @Nullable
    public String utmMedium;
    @Nullable
    public String utmCampaign;
    @Nullable
    public String utmContent;

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof CampaignTrackingParameters)) {
            return false;
        }
        CampaignTrackingParameters that = (CampaignTrackingParameters) o;
        return equal(utmSource, that.utmSource)
                && equal(utmMedium, that.utmMedium)
                && equal(utmCampaign, that.utmCampaign)
                && equal(utmContent, that.utmContent);
    }

    @Override
    public int hashCode() {
        // A null field adds 0; e.g. only utmSource "a" set gives 97 * 31 * 31 * 31 = 2,889,727.
        int result = utmSource != null ? utmSource.hashCode() : 0;
        result = 31 * result + (utmMedium != null ? utmMedium.hashCode() : 0);
        result = 31 * result + (utmCampaign != null ? utmCampaign.hashCode() : 0);
        result = 31 * result + (utmContent != null ? utmContent.hashCode() : 0);
        return result;
    }

    private static boolean equal(@Nullable String a, @Nullable String b) {
        // Two nulls count as equal; null against any value does not.
        return a == null ? b == null : a.equals(b);
    }
}
