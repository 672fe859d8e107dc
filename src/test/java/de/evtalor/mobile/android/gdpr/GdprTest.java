/*
 * Checks two consent screens against the test server. The mirror agreement leads on to
 * TrackingActivity: "not now" must leave the data-transfer opt-in off, while agreeing must store
 * both the data-transfer and the newsletter opt-ins. The friends screen must finish with one
 * result code on back press and another after agreeing. serverOptIns reads the stored opt-ins back
 * through GDPRRepository, so each check sees what the server holds rather than what the screen
 * shows.
 */
package de.evtalor.mobile.android.gdpr;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import androidx.appcompat.widget.SwitchCompat;

import de.evtalor.egymapp.dto.enums.EnumTypes;
import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.tracking.TrackingActivity;
import de.evtalor.mobile.android.ui.PrivacyType;
import de.evtalor.mobile.android.ui.ResultCode;

import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The data-transfer agreement after login, and the friends consent the ranking asks for. */
@RunWith(RobolectricTestRunner.class)
public class GdprTest extends ServerTestBase {
    /**
     * Subscribes to the repository load and stores the map when it arrives, while waitFor polls
     * until the reference is non-null. An error is only printed and leaves the reference null, so
     * waitFor keeps waiting.
     */
    private static Map<String, Boolean> serverOptIns() throws InterruptedException {
        AtomicReference<Map<String, Boolean>> optIns = new AtomicReference<>();
        new GDPRRepository().loadOptIns().subscribe(optIns::set, Throwable::printStackTrace);
        return waitFor(optIns::get);
    }

    private static Activity mirror() {
        // Passes TrackingActivity's simple name twice, and both buttons in the test below lead
        // there.
        GDPRAgreementViewModel model = new GDPRAgreementViewModel(null,
                TrackingActivity.class.getSimpleName(), TrackingActivity.class.getSimpleName());
        return Robolectric.buildActivity(GDPRAgreementMirrorActivity.class,
                Henson.with(RuntimeEnvironment.getApplication()).gdprAgreementMirrorIntent().viewModel(model).build()).setup().get();
    }

    @Test
    public void mirrorAgreementPostsTheConsentOrGoesOnWithout() throws Exception {
        // Carl has revoked the data transfer and the newsletter.
        loginAs("carl@example.com", "carl-pass-3");
        Activity notNow = mirror();
        // Waits until the agreement content is visible before using its buttons.
        waitFor(() -> notNow.findViewById(R.id.gdpr_agreement_content).getVisibility() == View.VISIBLE ? true : null);
        notNow.findViewById(R.id.gdpr_agreement_not_now_button).performClick();
        nextStarted(notNow, TrackingActivity.class);
        assertTrue(notNow.isFinishing());
        // assertFalse on the Boolean unboxes it, so the entry has to exist and read false; a
        // missing key would throw.
        assertFalse(serverOptIns().get(PrivacyType.DATA_TRANSFER.name()));

        Activity agree = mirror();
        waitFor(() -> agree.findViewById(R.id.gdpr_agreement_content).getVisibility() == View.VISIBLE ? true : null);
        // The teaser opens the consent text, which its button closes again.
        agree.findViewById(R.id.gdpr_agreement_teaser).performClick();
        // Idles the main looper so the dialog is shown before the test reads it.
        shadowOf(Looper.getMainLooper()).idle();
        ConsentAgreementDialog consent = ((GDPRAgreementMirrorActivity) agree).getConsentDialog();
        consent.getDialog().findViewById(R.id.consent_agreement_popup_agree_button).performClick();
        // Idles again so the dismissal runs before isAdded is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(consent.isAdded());
        SwitchCompat newsletter = agree.findViewById(R.id.gdpr_agreement_newsletter_switch);
        // The newsletter switch starts off because this user revoked the newsletter.
        assertFalse(newsletter.isChecked());
        newsletter.setChecked(true);
        agree.findViewById(R.id.gdpr_agreement_change_button).performClick();
        nextStarted(agree, TrackingActivity.class);
        Map<String, Boolean> optIns = serverOptIns();
        // Both opt-ins must now be stored as true on the server.
        assertTrue(optIns.get(PrivacyType.DATA_TRANSFER.name()));
        assertTrue(optIns.get(PrivacyType.NEWS.name()));
    }

    @Test
    public void friendsConsentIsPostedOrDeclinedWithItsResult() throws Exception {
        // Erik has not agreed to be seen by friends.
        loginAs("erik@example.com", "erik-pass-5");
        Activity declined = Robolectric.buildActivity(GDPRAgreementC2CActivity.class).setup().get();
        // Leaving with back, without choosing, counts as "not now".
        declined.onBackPressed();
        assertEquals(ResultCode.RESULT_GDPR_C2C_NOT_NOW.getResultCode(), shadowOf(declined).getResultCode());
        assertTrue(declined.isFinishing());

        Activity agreed = Robolectric.buildActivity(GDPRAgreementC2CActivity.class).setup().get();
        agreed.findViewById(R.id.c2c_agreement_agree_button).performClick();
        // Agreeing posts the consent before the screen finishes, so the test polls for finishing.
        waitFor(() -> agreed.isFinishing() ? true : null);
        assertEquals(ResultCode.RESULT_GDPR_C2C_ACCEPT.getResultCode(), shadowOf(agreed).getResultCode());
        AtomicReference<EnumTypes.RestGDPROptInState> c2c = new AtomicReference<>();
        // No error handler is given, so a failed load leaves the reference empty.
        new GDPRRepository().loadC2cOptInState().subscribe(c2c::set);
        assertEquals(EnumTypes.RestGDPROptInState.ACCEPTED, waitFor(c2c::get));
        // The screen only returns a result to its caller and starts no other screen.
        assertNull(shadowOf(agreed).getNextStartedActivity());
    }
}
