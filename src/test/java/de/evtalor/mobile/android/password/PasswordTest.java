/*
 * Covers the password flows that run through mail. The forgot-password screen asks the server to
 * mail a link, and openMailedLink takes the newest mail from the test server, opens its link
 * through the deep-link interceptor and builds the screen that link starts. enterPasswords fills
 * both fields and presses send, and error reads the message set on a field's TextInputLayout. The
 * reset test opens the same link twice so the second screen can show the link works only once.
 * Each test ends by logging in with the new password to prove the server stored it.
 */
package de.evtalor.mobile.android.password;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static de.evtalor.mobile.android.AppTestSupport.waitForText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.deep_links.DeepLinkInterceptorActivity;
import de.evtalor.mobile.android.gdpr.GDPRAgreementMirrorActivity;
import de.evtalor.mobile.android.password.forgot.ForgotPasswordActivity;
import de.evtalor.mobile.android.repository.AuthRepository;
import de.evtalor.mobile.android.tracking.TrackingActivity;

import fitnessserver.FitnessServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Forgot password, and setting or resetting it from the link the server mails. */
@RunWith(RobolectricTestRunner.class)
public class PasswordTest extends ServerTestBase {
    /** Opens the newest mailed link to the address as the mail app would, and the screen it leads to. */
    private static Activity openMailedLink(String email, Class<? extends Activity> expected) throws InterruptedException {
        // Polls until the newest mail goes to email; an older mail to that address does not count
        // if another address was mailed after it.
        FitnessServer.Mail mail = waitFor(() -> {
            List<FitnessServer.Mail> mails = server.getMails();
            FitnessServer.Mail last = mails.isEmpty() ? null : mails.get(mails.size() - 1);
            return last != null && last.to.equals(email) ? last : null;
        });
        // ACTION_VIEW with the mail's link hands the link to the interceptor the way a mail app
        // would.
        Activity link = Robolectric.buildActivity(DeepLinkInterceptorActivity.class,
                new Intent(Intent.ACTION_VIEW, Uri.parse(mail.link))).setup().get();
        // nextStarted yields the intent the interceptor started, which must target expected;
        // building expected from that intent gives the screen the link's data.
        return Robolectric.buildActivity(expected, nextStarted(link, expected)).setup().get();
    }

    /**
     * Overwrites both fields on each call, so one screen can be retried with new input, as the
     * set-password test does three times.
     */
    private static void enterPasswords(Activity screen, String password, String confirm) {
        ((EditText) screen.findViewById(R.id.activity_password_edit_password)).setText(password);
        ((EditText) screen.findViewById(R.id.activity_password_edit_password_confirm)).setText(confirm);
        // The send button ignores a second click until the main looper has run.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(R.id.activity_password_button_send).performClick();
    }

    private static CharSequence error(Activity screen, int wrapperId) {
        return ((TextInputLayout) screen.findViewById(wrapperId)).getError();
    }

    @Test
    public void forgottenPasswordIsResetFromTheMailedLink() throws Exception {
        Activity forgot = Robolectric.buildActivity(ForgotPasswordActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).forgotPasswordIntent().email("nobody@example.com").build())
                .setup().get();
        forgot.findViewById(R.id.activity_forgot_pw_button_send).performClick();
        // error returns null until the wrapper shows an error, so this waits for the server's
        // answer; the exact text is checked next.
        waitFor(() -> error(forgot, R.id.activity_forgot_pw_edit_mail_wrapper));
        assertEquals(forgot.getString(R.string.general_error_email_unknown), error(forgot, R.id.activity_forgot_pw_edit_mail_wrapper));
        // With the address deleted there is nothing to send.
        ((EditText) forgot.findViewById(R.id.activity_forgot_pw_edit_mail)).setText("");
        assertFalse(forgot.findViewById(R.id.activity_forgot_pw_button_send).isEnabled());

        ((EditText) forgot.findViewById(R.id.activity_forgot_pw_edit_mail)).setText("erik@example.com");
        forgot.findViewById(R.id.activity_forgot_pw_button_send).performClick();
        // On success the subtitle is followed by a space and the address that was sent.
        waitForText(forgot, forgot.getString(R.string.login_help_success_subtitle) + " erik@example.com");

        Activity reset = openMailedLink("erik@example.com", ResetPasswordActivity.class);
        // Both screens come from the same newest mail, so they hold the same link.
        Activity again = openMailedLink("erik@example.com", ResetPasswordActivity.class);
        assertTrue(AppTestSupport.visibleTexts(reset).contains(reset.getString(R.string.confirm_password_title)));
        // Matching passwords long enough for the local checks, so the request reaches the server.
        enterPasswords(reset, "erik-new-6", "erik-new-6");
        // Erik has agreed to the data transfer, so the app opens directly.
        nextStarted(reset, TrackingActivity.class);
        // The link opened a second time is used up: the server's error is shown.
        enterPasswords(again, "erik-new-7", "erik-new-7");
        waitForText(again, again.getString(R.string.error_default));
        // Logging in with erik-new-6 proves that the first reset took effect and that the refused
        // second one did not overwrite it.
        loginAs("erik@example.com", "erik-new-6");
    }

    @Test
    public void memberWithoutPasswordSetsOneAndIsAskedForTheDataTransfer() throws Exception {
        // Validating dana's address makes the server mail her a set-password link. subscribe fires
        // the call without waiting, and openMailedLink does the waiting.
        new AuthRepository().validateEmail("dana@example.com").subscribe();
        Activity set = openMailedLink("dana@example.com", SetPasswordActivity.class);
        assertTrue(AppTestSupport.visibleTexts(set).contains("dana@example.com"));

        // "short" has five characters, below the minimum, and both fields get the min-length
        // error.
        enterPasswords(set, "short", "short");
        assertEquals(set.getString(R.string.general_error_password_minlength), error(set, R.id.activity_password_edit_password_wrapper));
        assertEquals(set.getString(R.string.general_error_password_minlength), error(set, R.id.activity_password_edit_password_confirm_wrapper));
        // A mismatch puts the error only on the confirm field and empties the password field.
        enterPasswords(set, "dana-pass-4", "dana-pass-5");
        assertEquals(set.getString(R.string.general_error_password_mismatch), error(set, R.id.activity_password_edit_password_confirm_wrapper));
        assertEquals("", ((EditText) set.findViewById(R.id.activity_password_edit_password)).getText().toString());

        enterPasswords(set, "dana-pass-4", "dana-pass-4");
        // Unlike erik, dana is sent to the agreement screen after setting her password.
        nextStarted(set, GDPRAgreementMirrorActivity.class);
        loginAs("dana@example.com", "dana-pass-4");
    }
}
