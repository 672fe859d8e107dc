/*
 * Opens account e-mail links through DeepLinkInterceptorActivity and checks where each one leads.
 * A token the server never issued leads to a screen offering a new reset link. A token with no
 * value leads back to login without a logout, and an undecodable path shows the default error. A
 * signup-confirmation link forces logout. The open helper builds each link from the test server's
 * base URL plus "email-link/" and the encoded path.
 */
package de.evtalor.mobile.android.deep_links;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.login.LoginActivity;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordActivity;

import java.nio.charset.StandardCharsets;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The links of the account e-mails whose token can't be used, and the other link kinds. */
@RunWith(RobolectricTestRunner.class)
public class EmailLinkTest extends ServerTestBase {
    /**
     * Encodes the path as URL-safe Base64 without line breaks, so ';' and '=' travel inside a
     * single path segment. The activity is taken through setup before it is returned.
     */
    private static Activity open(String path) {
        String encoded = Base64.encodeToString(path.getBytes(StandardCharsets.UTF_8), Base64.URL_SAFE | Base64.NO_WRAP);
        Uri link = Uri.parse(server.getBaseUrl() + "email-link/" + encoded);
        return Robolectric.buildActivity(DeepLinkInterceptorActivity.class, new Intent(Intent.ACTION_VIEW, link)).setup().get();
    }

    @Test
    public void unknownTokenOffersANewResetLink() throws Exception {
        // A token value the server has not handed out, so the link counts as expired.
        Activity link = open("password-reset;token=not-issued");
        waitForText(link, link.getString(R.string.emaillinks_token_expired_title));
        link.findViewById(R.id.emaillinks_redirect_button).performClick();
        nextStarted(link, ForgotPasswordActivity.class);
    }

    @Test
    public void linkWithoutTokenOrPathLeadsBackToLogin() throws Exception {
        // The token key has no '=' and no value.
        Activity noToken = open("password-reset;token");
        waitForText(noToken, noToken.getString(R.string.emaillinks_back_to_login_button));
        noToken.findViewById(R.id.emaillinks_redirect_button).performClick();
        // The default here is true, so assertFalse only passes if the extra is present and
        // explicitly false.
        assertFalse(nextStarted(noToken, LoginActivity.class).getBooleanExtra("logUserOut", true));

        // "!!!" is not valid Base64, so no path can be read from the link and the default error
        // shows.
        Activity noPath = Robolectric.buildActivity(DeepLinkInterceptorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(server.getBaseUrl() + "email-link/!!!"))).setup().get();
        waitForText(noPath, noPath.getString(R.string.error_default));
    }

    @Test
    public void signupConfirmationLogsTheCurrentUserOut() throws Exception {
        // A logged-in user is needed so there is someone for the link to log out.
        loginAs("anna@example.com", "anna-pass-1");
        Activity link = open("signup-doi");
        Intent login = nextStarted(link, LoginActivity.class);
        // The default is false this time, so the check only passes when the extra is present and
        // true.
        assertTrue(login.getBooleanExtra("logUserOut", false));
        // Masks out the other flags so that only CLEAR_TASK is checked; other flags may also be
        // set.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
    }
}
