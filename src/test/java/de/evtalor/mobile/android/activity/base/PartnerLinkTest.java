/*
 * Feeds partner link data straight to the intro screen's presenter, as the deep-link screens
 * receive it, and checks the login screen that each link starts for a logged-in member. A link
 * with the signed-in user's own e-mail starts nothing. Another e-mail with a guaranteed match and
 * a token leads to a token login that logs the current user out. Without a guaranteed match it
 * leads to an e-mail login, and without an e-mail or a token it leads to login with a link error.
 */
package de.evtalor.mobile.android.activity.base;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.intro.IntroActivity;
import de.evtalor.mobile.android.login.LoginActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A partner (Netpulse) link as the deep-link screens take it from Branch: which login it leads to,
 * depending on the signed-in user, the link's e-mail, token and match.
 */
@RunWith(RobolectricTestRunner.class)
public class PartnerLinkTest extends ServerTestBase {
    /**
     * Passes the JSON to the presenter and returns the next started activity, which must be the
     * login screen.
     */
    private static Intent open(IntroActivity screen, String json) throws Exception {
        ((BaseDeepLinkActivity) screen).presenter.processBranchData(new JSONObject(json));
        return nextStarted(screen, LoginActivity.class);
    }

    @Test
    public void partnerLinksLeadToTheMatchingLogin() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        IntroActivity screen = Robolectric.buildActivity(IntroActivity.class).setup().get();
        // The signed-in user's own link changes nothing.
        ((BaseDeepLinkActivity) screen).presenter.processBranchData(new JSONObject("{\"source\":\"NETPULSE\",\"email\":\"ANNA@example.com\",\"+match_guaranteed\":true,\"token\":\"t\"}"));

        // The e-mail differs from the signed-in user's, so the token login must first log that
        // user out.
        Intent tokenLogin = open(screen, "{\"source\":\"NETPULSE\",\"email\":\"erik@example.com\",\"+match_guaranteed\":true,\"token\":\"t-1\"}");
        assertEquals(LoginActivity.class.getName(), tokenLogin.getComponent().getClassName());
        assertTrue(tokenLogin.getBooleanExtra("logUserOut", false));
        assertEquals("t-1", ((RestMobileTokenLoginDTO) tokenLogin.getSerializableExtra("tokenLoginDTO")).getAccessToken());
        // After the looper has run, the same link has started no second screen.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(screen).getNextStartedActivity());

        // Without a guaranteed match, the link only fills in the e-mail and carries no token.
        Intent emailLogin = open(screen, "{\"source\":\"NETPULSE\",\"email\":\"erik@example.com\",\"+match_guaranteed\":false}");
        assertEquals("erik@example.com", emailLogin.getStringExtra("email"));
        assertNull(emailLogin.getSerializableExtra("tokenLoginDTO"));

        // A guaranteed match with neither an e-mail nor a token opens login with the link error
        // flag set.
        Intent error = open(screen, "{\"source\":\"NETPULSE\",\"+match_guaranteed\":true}");
        assertTrue(error.getBooleanExtra("showBranchIoConnectionError", false));
    }
}
