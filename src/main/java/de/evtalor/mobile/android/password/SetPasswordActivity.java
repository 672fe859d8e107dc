/*
 * Specializes the shared password screen for first-time password setup: it is injected from the
 * application component, reports SET_PASSWORD as its screen name, inflates activity_set_password
 * and shows the set-password title and subtitle.
 */
package de.evtalor.mobile.android.password;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.tracker.TrackerEnums;

public class SetPasswordActivity extends PasswordActivity {
    @Override
    final void injectDependencies() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    final TrackerEnums.ScreenName createScreenName() {
        return TrackerEnums.ScreenName.SET_PASSWORD;
    }

    @Override
    final void setupScreen() {
        // Depends on presenter.view being non-null by the time setupScreen runs.
        presenter.view.setTitleText(R.string.set_password_title);
        presenter.view.setSubTitle(R.string.set_password_subtitle);
    }

    @Override
    final int getLayoutResId() {
        return R.layout.activity_set_password;
    }
}
