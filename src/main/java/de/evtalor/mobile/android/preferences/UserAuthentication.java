/*
 * Holds a user id and an access token as public mutable fields; SessionSharedPreferences saves
 * them and rebuilds this object from them.
 */
package de.evtalor.mobile.android.preferences;

public class UserAuthentication {

    public String userId;
    public String accessToken;

    public UserAuthentication(final String userId, final String accessToken) {
        this.userId = userId;
        this.accessToken = accessToken;
    }

    private UserAuthentication() {
    }
}
