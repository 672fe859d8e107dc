/*
 * Drives the login screens against a test server. The email step routes each address to an error,
 * a mail-sent screen or the password screen depending on the account. The password step either
 * logs in or asks for the data-transfer agreement first. A partner token in the launch intent
 * either logs in directly or falls back to the email step. Each step is checked by the error text
 * on the field wrapper or by the next activity started.
 */
package de.evtalor.mobile.android.login;

import static de.evtalor.mobile.android.AppTestSupport.launch;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity;
import de.evtalor.mobile.android.login.password.LoginPasswordActivity;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordActivity;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The email and password steps of the login, and the token login of partner links. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest extends ServerTestBase {
    /**
     * Sets the email field and presses continue, which sends the address to the server.
     */
    private static void submitEmail(Activity login, String email) {
        ((EditText) login.findViewById(R.id.activity_login_edit_mail)).setText(email);
        login.findViewById(R.id.activity_login_button_continue).performClick();
    }

    /**
     * Errors are shown on the TextInputLayout wrapper, not on the EditText.
     */
    private static CharSequence mailError(Activity login) {
        return ((TextInputLayout) login.findViewById(R.id.activity_login_edit_mail_wrapper)).getError();
    }

    @Test
    public void emailStepRoutesByAccountState() throws Exception {
        Activity login = launch();

        // A malformed address keeps continue disabled.
        ((EditText) login.findViewById(R.id.activity_login_edit_mail)).setText("anna@");
        // Validation runs as text is entered, without pressing continue.
        assertEquals(login.getString(R.string.general_error_invalid_email), mailError(login));
        assertFalse(login.findViewById(R.id.activity_login_button_continue).isEnabled());

        submitEmail(login, "nobody@example.com");
        // The unknown-address error comes back from the server asynchronously, so waitFor polls
        // until an error is set.
        waitFor(() -> mailError(login));
        assertEquals(login.getString(R.string.general_error_email_unknown), mailError(login));

        // Without a password the server mails a set-password link and the app says so.
        submitEmail(login, "dana@example.com");
        // An account without a password gets a mail instead of the password screen, and the
        // address travels in the intent.
        Intent sent = nextStarted(login, LoginEmailSentActivity.class);
        assertEquals("dana@example.com", sent.getStringExtra("email"));
        // The test server records outgoing mails; this is the first one sent.
        assertEquals("signup-1", server.getMails().get(0).kind);
        Activity sentScreen = Robolectric.buildActivity(LoginEmailSentActivity.class, sent).setup().get();
        assertTrue(AppTestSupport.visibleTexts(sentScreen).contains("dana@example.com"));

        submitEmail(login, "anna@example.com");
        // An account that has a password is sent on to the password screen, which receives the
        // address.
        assertEquals("anna@example.com", nextStarted(login, LoginPasswordActivity.class).getStringExtra("email"));

        login.findViewById(R.id.activity_login_text_need_help).performClick();
        Robolectric.buildActivity(NeedHelpActivity.class, nextStarted(login, NeedHelpActivity.class)).setup();
    }

    private static Activity passwordScreen(String email) {
        // The Henson intent carries the email the password screen logs in with.
        return Robolectric.buildActivity(LoginPasswordActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).loginPasswordIntent().email(email).build()).setup().get();
    }

    /**
     * Sets the password field and presses login.
     */
    private static void submitPassword(Activity screen, String password) {
        ((EditText) screen.findViewById(R.id.activity_login_password_edit_password)).setText(password);
        screen.findViewById(R.id.activity_login_password_button_login).performClick();
    }

    @Test
    public void passwordStepLogsInOrAsksForTheDataTransferConsent() throws Exception {
        Activity anna = passwordScreen("anna@example.com");
        ((EditText) anna.findViewById(R.id.activity_login_password_edit_password)).setText("short");
        // A password as short as "short" leaves the login button disabled.
        assertFalse(anna.findViewById(R.id.activity_login_password_button_login).isEnabled());
        submitPassword(anna, "wrong-password");
        TextInputLayout wrapper = anna.findViewById(R.id.activity_login_password_edit_password_wrapper);
        // The wrong-password error arrives after the server replies, so waitFor polls until it is
        // set.
        waitFor(wrapper::getError);
        assertEquals(anna.getString(R.string.login_password_wrong_pw_error), wrapper.getError());

        submitPassword(anna, "anna-pass-1");
        nextStarted(anna, TrackingActivity.class);

        // Carl has revoked the data transfer, so the agreement comes first.
        Activity carl = passwordScreen("carl@example.com");
        submitPassword(carl, "carl-pass-3");
        // A correct password for an account that has revoked the data transfer leads to the
        // agreement screen, not the training screen.
        nextStarted(carl, GDPRAgreementMirrorActivity.class);

        carl.findViewById(R.id.activity_login_password_text_forgot_pw).performClick();
        // The forgot-password screen receives the address already entered.
        assertEquals("carl@example.com", nextStarted(carl, ForgotPasswordActivity.class).getStringExtra("email"));
    }

    @Test
    public void partnerTokenLogsInOrFallsBackToTheEmailStep() throws Exception {
        RestMobileTokenLoginDTO token = new RestMobileTokenLoginDTO();
        // The token reaches the login screen inside its launch intent, and the login runs without
        // any form input.
        token.setAccessToken("anna-token");
        Activity login = Robolectric.buildActivity(LoginActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).loginIntent().tokenLoginDTO(token).build()).setup().get();
        // A token the server knows leads straight to the training screen.
        nextStarted(login, TrackingActivity.class);

        token.setAccessToken("unknown-token");
        Activity failed = Robolectric.buildActivity(LoginActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).loginIntent().tokenLoginDTO(token).build()).setup().get();
        // An unknown token shows the connection error and leaves the email step usable.
        waitForText(failed, failed.getString(R.string.branchio_connection_error));
        assertTrue(failed.findViewById(R.id.activity_login_button_continue).isClickable());
    }
}
