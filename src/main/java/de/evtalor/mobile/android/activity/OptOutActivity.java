package de.evtalor.mobile.android.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.Spanned;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.activity.base.BaseUserActivity;
import de.evtalor.mobile.android.preferences.UserSharedPreferences;
import de.evtalor.mobile.android.tracker.EventTracker;
import de.evtalor.mobile.android.tracker.TrackerEnums;
import de.evtalor.mobile.android.util.ActivityUtils;
import de.evtalor.mobile.android.util.Utils;

import javax.inject.Inject;

import timber.log.Timber;

public class OptOutActivity extends BaseUserActivity {

    @BindView(R.id.opt_out_weblink)
    TextView optOutLinkTextView;
    @BindView(R.id.checkbox_opt_out)
    CheckBox optOutCheckBox;
    @BindView(R.id.text_view_website)
    TextView websiteTextView;
    @BindView(R.id.information_version)
    TextView appVersionInformationTextView;
    @BindView(R.id.information_copyright)
    TextView copyrightTextView;

    @Inject
    EventTracker eventTracker;
    @Inject
    UserSharedPreferences userPreferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ga_opt_out);
        // Reads the package info twice, once per field. For example, versionName "3.1" and
        // versionCode 42 append " 3.1-42" to the label's existing text. On NameNotFoundException
        // the label keeps its layout text and the error is only logged.
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            int versionCode = getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
            appVersionInformationTextView.append(" "+version+"-"+versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            Timber.i(e, "Could not get the app version from the Manifest");
        }
        // Checked means tracking allowed, so the box starts from the saved preference rather than
        // from any layout default.
        optOutCheckBox.setChecked(userPreferences.isTrackingAllowed());
        Spanned text = Utils.fromHtml(getString(R.string.information_copyright));
        copyrightTextView.setText(text);
        websiteTextView.setText(Utils.fromHtml(getString(R.string.ga_opt_out_website)));
    }

    @Override
    public void onResume() {
        super.onResume();
        applicationTracker.trackScreen(TrackerEnums.ScreenName.LEGAL_INFORMATION);
    }

    /**
     * Fills eventTracker and userPreferences. onCreate and the click handlers read both, so this
     * injection must have happened before they run.
     */
    @Override
    public final void initViews() {
        EGymApp.getApplicationComponent().inject(this);
    }

    @OnClick(R.id.text_view_website)
    public void openEGymWebsite() {
        String url = getString(R.string.website_egym_base) + getString(R.string.website_egym_tld);
        Intent i = new Intent(Intent.ACTION_VIEW);
        i.setData(Uri.parse(url));
        startActivity(i);
    }


    @OnClick(R.id.opt_out_weblink)
    public void openDataProtectionStatement() {
        eventTracker.trackPrivacyPolicyOpen(TrackerEnums.ScreenName.LEGAL_INFORMATION.getScreenName());
        ActivityUtils.openWebView(this,
                false,
                Utils.readDataPrivacyStatement(this),
                getString(R.string.settings_dataprivacy),
                TrackerEnums.ScreenName.PRIVACY_POLICY);

    }

    /**
     * Runs after the click has already flipped the box, so isChecked() holds the new choice. When
     * enabling, trackOptOut(true) is called before the preference write and the analytics switch.
     * When disabling, trackOptOut(false) is called after both. Keep this order when changing the
     * method.
     */
    @OnClick(R.id.checkbox_opt_out)
    public void toggleOptOutCheckbox() {
        boolean allowTracking = optOutCheckBox.isChecked();
        if (allowTracking) {
            eventTracker.trackOptOut(true);
        }
        userPreferences.setBooleanValue("trackingAllowed", allowTracking);
        trackingGlobalState.setAnalyticsEnabled(allowTracking);
        if (!allowTracking) {
            eventTracker.trackOptOut(false);
        }
    }
}
