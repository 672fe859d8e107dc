/*
 * Creates the three service proxies once from a single Retrofit instance, so they share its base
 * URL, HTTP client and converters.
 */
package de.evtalor.mobile.android.rest;

import retrofit2.Retrofit;

public class RestMobileClient {
    public RestMobileUserService userService;
    public RestMobileAuthService authService;
    public RestMobileUpdateCheckService updateCheckService;

    public RestMobileClient(Retrofit retrofit) {
        userService = retrofit.create(RestMobileUserService.class);
        authService = retrofit.create(RestMobileAuthService.class);
        updateCheckService = retrofit.create(RestMobileUpdateCheckService.class);
    }
}
