/*
 * Screen that shows the address a login email was sent to and offers a way back to login.
 * initViews injects dependencies and reads the email extra, onCreate shows that email in the text
 * view, and the back button opens the login screen and closes this one.
 */
package de.evtalor.mobile.android.login;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.f2prateek.dart.Dart;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseToolbarActivity;
import de.evtalor.mobile.android.tracker.TrackerEnums;

public class LoginEmailSentActivity extends BaseToolbarActivity {
    String email;

    @BindView(R.id.activity_login_mailsent_mail)
    TextView emailTextView;

    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);

        // Dart throws if the email extra is missing; see LoginEmailSentActivity$$ExtraInjector.
        Dart.inject(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_mailsent);
        transparentToolbar = true;

        emailTextView.setText(email);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Tracked on every resume, not only on creation, so coming back to this screen counts
        // again.
        applicationTracker.trackScreen(TrackerEnums.ScreenName.LOGIN_EMAIL_SENT);
    }

    @OnClick(R.id.activity_login_mailsent_button_back)
    public void onBackButtonClick(View view) {
        startActivity(
            Henson.with(this)
                .loginIntent()
                .build()
        );
        // Finishing removes this screen, so going back from the login screen does not return here.
        finish();
    }
}
