/*
 * Specializes the shared password screen for the reset flow: it asks the application component to
 * inject it, reports RESET_PASSWORD as its screen name, uses activity_reset_password as its layout
 * and shows the confirm-password title and subtitle.
 */
package de.evtalor.mobile.android.password;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.tracker.TrackerEnums;

public class ResetPasswordActivity extends PasswordActivity {
    @Override
    final void injectDependencies() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    final TrackerEnums.ScreenName createScreenName() {
        return TrackerEnums.ScreenName.RESET_PASSWORD;
    }

    @Override
    final void setupScreen() {
        // Writes through presenter.view, so the presenter and its view must already be set when
        // this runs.
        presenter.view.setTitleText(R.string.confirm_password_title);
        presenter.view.setSubTitle(R.string.confirm_password_subtitle);
    }

    @Override
    final int getLayoutResId() {
        return R.layout.activity_reset_password;
    }
}
