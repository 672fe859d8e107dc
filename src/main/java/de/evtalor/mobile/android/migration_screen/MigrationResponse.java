/*
 * Gson-mapped migration reply; MigrationPresenter reads expiresAt, link, and learnMoreUrl (JSON
 * key learnMoreURL).
 */
package de.evtalor.mobile.android.migration_screen;

import com.google.gson.annotations.SerializedName;

public class MigrationResponse {
    @SerializedName("link")
    String link;

    @SerializedName("expiresAt")
    public String expiresAt;

    @SerializedName("showTimesPerDay")
    public Integer showTimesPerDay;

    @SerializedName("learnMoreURL")
    String learnMoreUrl;
}
