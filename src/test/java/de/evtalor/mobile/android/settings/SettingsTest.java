/*
 * Exercises the settings screen against the test server. Opt-in states are loaded from the server
 * and passed into the screen's start intent. After the screen is left, they are read back from the
 * server to see what was sent. It also follows the privacy statement and legal buttons into the
 * web view and the opt-out screen, and checks that the opt-out choice persists into a fresh
 * instance.
 */
package de.evtalor.mobile.android.settings;

import static de.evtalor.mobile.android.AppTestSupport.loginAs;
import static de.evtalor.mobile.android.AppTestSupport.nextStarted;
import static de.evtalor.mobile.android.AppTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import androidx.appcompat.widget.SwitchCompat;

import de.evtalor.mobile.android.AppTestSupport;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.ServerTestBase;
import de.evtalor.mobile.android.activity.OptOutActivity;
import de.evtalor.mobile.android.activity.WebViewActivity;
import de.evtalor.mobile.android.repository.GDPRRepository;
import de.evtalor.mobile.android.ui.PrivacyType;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The privacy switches of the settings, the tracking opt-out and the privacy statement. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest extends ServerTestBase {
    private static Map<String, Boolean> serverOptIns() throws InterruptedException {
        AtomicReference<Map<String, Boolean>> optIns = new AtomicReference<>();
        // The load is asynchronous, so the result lands in an atomic reference and waitFor polls
        // until it is set; errors are only printed and leave the reference unset.
        new GDPRRepository().loadOptIns().subscribe(optIns::set, Throwable::printStackTrace);
        return waitFor(optIns::get);
    }

    private static Activity settings() throws InterruptedException {
        // The server's current states seed the screen, so any later difference comes from the
        // switches.
        HashMap<String, Boolean> optIns = new HashMap<>(serverOptIns());
        return Robolectric.buildActivity(SettingsActivity.class,
                new SettingsActivity$$IntentBuilder(RuntimeEnvironment.getApplication()).initialPrivacyStates(optIns).build())
                .setup().get();
    }

    @Test
    public void changedSwitchesAreSentWhenLeaving() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        Activity unchanged = settings();
        SwitchCompat news = unchanged.findViewById(R.id.settings_news_switch);
        assertTrue(news.isChecked());
        news.setChecked(false);
        // Toggling off and back on leaves the value as loaded, so leaving finishes at once.
        news.setChecked(true);
        unchanged.onBackPressed();
        assertTrue(unchanged.isFinishing());

        Activity changed = settings();
        ((SwitchCompat) changed.findViewById(R.id.settings_news_switch)).setChecked(false);
        ((SwitchCompat) changed.findViewById(R.id.settings_privacy_switch)).setChecked(false);
        changed.onBackPressed();
        // With real changes the screen does not finish right away; it finishes only after the
        // send, which the wait below observes.
        assertFalse(changed.isFinishing());
        waitFor(() -> changed.isFinishing() ? true : null);
        Map<String, Boolean> optIns = serverOptIns();
        assertFalse(optIns.get(PrivacyType.NEWS.name()));
        assertFalse(optIns.get(PrivacyType.PRIVACY.name()));
        // The untouched switch keeps its true value.
        assertTrue(optIns.get(PrivacyType.DATA_TRANSFER.name()));
    }

    @Test
    public void legalInformationOffersTheTrackingOptOutAndThePrivacyStatement() throws Exception {
        loginAs("anna@example.com", "anna-pass-1");
        Activity settings = settings();
        settings.findViewById(R.id.settings_dataprivacy_button).performClick();
        Intent statement = nextStarted(settings, WebViewActivity.class);
        Activity web = Robolectric.buildActivity(WebViewActivity.class, statement).setup().get();
        assertTrue(AppTestSupport.visibleTexts(web).contains(web.getString(R.string.settings_dataprivacy)));
        // Shows that the statement was loaded as data into the web view, not just that the screen
        // opened.
        assertTrue(shadowOf((android.webkit.WebView) web.findViewById(R.id.activity_web_content)).getLastLoadData().data.length() > 0);

        settings.findViewById(R.id.settings_legal_button).performClick();
        Activity legal = Robolectric.buildActivity(OptOutActivity.class, nextStarted(settings, OptOutActivity.class)).setup().get();
        CheckBox allowed = legal.findViewById(R.id.checkbox_opt_out);
        // Checked means tracking is allowed, the state of a fresh install.
        assertTrue(allowed.isChecked());
        allowed.performClick();
        // The choice is stored: the screen opens with it next time.
        Activity again = Robolectric.buildActivity(OptOutActivity.class).setup().get();
        assertFalse(((CheckBox) again.findViewById(R.id.checkbox_opt_out)).isChecked());
        // Runs queued main-thread work before the link is clicked.
        shadowOf(Looper.getMainLooper()).idle();
        legal.findViewById(R.id.opt_out_weblink).performClick();
        assertEquals(WebViewActivity.class.getName(), shadowOf(legal).getNextStartedActivity().getComponent().getClassName());
    }
}
