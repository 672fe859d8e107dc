/*
 * Holds the ActivityLevelAPIService implementation that the given Retrofit instance creates once
 * in the constructor.
 */
package de.evtalor.mobile.android.migration_screen;

import retrofit2.Retrofit;

public class RestMobileClientActivityLevel {
    public ActivityLevelAPIService activityLevelService;
    public RestMobileClientActivityLevel(Retrofit retrofit) { this.activityLevelService = retrofit.create(ActivityLevelAPIService.class); }
}
