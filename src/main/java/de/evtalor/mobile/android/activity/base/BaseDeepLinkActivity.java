/*
 * Routes an incoming deep link to the login screen. On start it first asks the Google Play
 * services App Invite API for an invitation link; if that call fails, or Play services are
 * unavailable, it asks Branch to resolve the launching intent, and when Branch returns no link
 * data it falls back to the intent's own URI. Each path that yields a link ends in handleUri,
 * which checks the scheme, applies campaign tracking and replaces the task with the login
 * activity. The shared BaseDeepLinkPresenter holds the deepLinkActive flag that onBackPressed
 * reads, and it handles partner links that carry a token or an email.
 */
package de.evtalor.mobile.android.activity.base;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.core.app.NavUtils;

import com.google.android.gms.appinvite.AppInvite;
import com.google.android.gms.appinvite.AppInviteInvitationResult;
import com.google.android.gms.appinvite.AppInviteReferral;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.ResultCallbacks;
import com.google.android.gms.common.api.Status;

import de.evtalor.egymapp.dto.mobilerestdto.v2.RestMobileTokenLoginDTO;
import de.evtalor.mobile.android.Config;
import de.evtalor.mobile.android.EGymApp;
import de.evtalor.mobile.android.Henson;
import de.evtalor.mobile.android.R;
import de.evtalor.mobile.android.preferences.SessionSharedPreferences;
import de.evtalor.mobile.android.tracker.ApplicationTracker;
import de.evtalor.mobile.android.tracker.CustomDimensions;
import de.evtalor.mobile.android.tracker.TrackingGlobalState;
import de.evtalor.mobile.android.util.BranchIOUtils;
import de.evtalor.mobile.android.util.UriUtils;
import de.evtalor.mobile.android.util.UserDataUtils;
import de.evtalor.mobile.android.util.Utils;

import io.branch.referral.Branch;
import io.branch.referral.BranchError;

import java.util.List;

import javax.inject.Inject;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Base class for activities that handle deep links.
 */
public abstract class BaseDeepLinkActivity extends BaseActivity implements GoogleApiClient.OnConnectionFailedListener, BaseDeepLinkContract.View {

    /**
     * Null when Play services are unavailable; onStart then skips the invitation lookup and goes
     * straight to Branch.
     */
    private GoogleApiClient googleApiClient;
    @Inject
    public SessionSharedPreferences sessionPreferences;
    @Inject
    public ApplicationTracker applicationTracker;
    @Inject
    public CustomDimensions customDimensions;
    @Inject
    public TrackingGlobalState trackingGlobalState;
    /**
     * Receives this activity as its view in onCreate; its deepLinkActive flag is written by
     * handleUri and read by onBackPressed.
     */
    @Inject
    BaseDeepLinkPresenter presenter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // enableAutoManage ties the client's connect and disconnect to this activity's lifecycle
        // and reports connection failures to onConnectionFailed.
        if (((EGymApp) getApplication()).playServicesAvailable) {
            GoogleApiClient.Builder builder = new GoogleApiClient.Builder(getApplicationContext());
            builder.enableAutoManage(this, 0, this);
            builder.addApi(AppInvite.API);
            googleApiClient = builder.build();
        }
        // presenter is filled by the injection in initViews, so that injection must have run
        // before this line or it throws NullPointerException.
        presenter.view = this;
    }

    @Override
    protected void initViews() {
        // Fills the @Inject fields, including presenter, which onCreate and every callback in this
        // class read.
        EGymApp.getApplicationComponent().inject(this);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that hasNoDeepLink, resolveInternally and the Branch
        // lookup in onStart see the new link instead of the one that first opened the activity.
        setIntent(intent);
    }

    @Override
    public void onStart() {
        super.onStart();
        if (googleApiClient != null) {
            // The false argument keeps the API from launching the link itself, so the link is only
            // routed through handleUri.
            AppInvite.AppInviteApi.getInvitation(googleApiClient, this, false).setResultCallback(
                    new ResultCallbacks<AppInviteInvitationResult>() {
                        @Override
                        public final void onSuccess(@NonNull AppInviteInvitationResult result) {
                            Intent intent = result.getInvitationIntent();
                            // A successful result with no referral ends here without trying
                            // Branch; only onFailure falls through to Branch.
                            if (AppInviteReferral.hasReferral(intent)) {
                                String deeplink = AppInviteReferral.getDeepLink(intent);
                                Timber.d("getInvitation:  %s", deeplink);
                                // true lets handleUri apply campaign parameters taken from the
                                // link URL.
                                handleUri(deeplink, true);
                            }
                        }

                        @Override
                        public final void onFailure(@NonNull Status status) {
                            Timber.d("getInvitation: no deep link found. Trying to resolve with Branch");
                            resolveBranchLink(getIntent());
                        }
                    });
        } else {
            Timber.d("getInvitation: no GoogleApiClient. Trying to resolve with Branch");
            resolveBranchLink(getIntent());
        }
    }

    /**
     * When the screen was opened from a deep link, navigates up to the parent activity instead of going back.
     */
    @Override
    public void onBackPressed() {
        // deepLinkActive is true only after handleUri accepted the link's scheme.
        if (presenter.deepLinkActive) {
            Intent upIntent = NavUtils.getParentActivityIntent(this);
            if (upIntent != null) {
                // REORDER_TO_FRONT brings an existing parent instance forward instead of stacking
                // a new copy above this screen.
                upIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(upIntent);
                finish();
            } else {
                super.onBackPressed();
            }
        } else {
            super.onBackPressed();
        }
    }

    private void resolveBranchLink(Intent intent) {
        // Debug builds skip Branch entirely, so in them only the App Invite path can route a link.
        if (EGymApp.isDebug()) {
            return;
        }
        BaseDeepLinkActivity me = this;
        // The intent's data URI is passed so Branch can match the opening link; the result arrives
        // in onBranchResult.
        Branch.getInstance(getApplicationContext()).initSession((referringParams, error) -> me.onBranchResult(referringParams, error), intent.getData(), this);
    }

    private void onBranchResult(JSONObject referringParams, BranchError error) {
        // presenter.view is this activity, so these calls reach this class's own methods.
        boolean noIntentLink = presenter.view.hasNoDeepLink();

        // Branch passes null params together with an error; length() counts the keys otherwise.
        boolean emptyReferringParams = (referringParams == null || referringParams.length() == 0);
        // Nothing to route: the intent has no URI and Branch returned no data.
        if (noIntentLink && emptyReferringParams) {
            return;
        }

        if (error == null) {
            // No error but no data means Branch found no link, so the intent's own URI is routed
            // through resolveInternally.
            if (emptyReferringParams) {
                Timber.d("Empty referring params, trying to resolve internally");
                presenter.view.resolveInternally();
            } else {
                // Params that do not mark a clicked Branch link are dropped here without any
                // fallback.
                if (BranchIOUtils.isClickedBranchLink(referringParams)) {
                    if (BranchIOUtils.isNetpulseSource(referringParams)) {
                        Timber.d("Netpulse link, redirecting...");
                        // The campaign is applied from the JSON, and processBranchData then
                        // chooses login by token or by email instead of going through handleUri.
                        presenter.trackingGlobalState.applyCampaignFromJson(referringParams);
                        presenter.processBranchData(referringParams);
                    } else {
                        String path = BranchIOUtils.getDeeplinkPath(referringParams);
                        if (!Utils.isNullOrEmpty(path)) {
                            presenter.trackingGlobalState.applyCampaignFromJson(referringParams);
                            // With a deep link path p, the URL becomes the app's custom scheme,
                            // then "://", then p. false keeps handleUri from applying the campaign
                            // again, since it was just applied from the JSON.
                            presenter.view.handleUri(presenter.view.getDeepLinkScheme() + path, false);
                        }
                    }
                }
            }
        } else if (!noIntentLink) {
            Timber.d("Branch.io error occurred:  %s", error.getMessage());
            presenter.view.resolveInternally();
        }
    }

    @Override
    public final void openLoginWithToken(boolean logUserOut, @NonNull RestMobileTokenLoginDTO tokenLoginDTO) {
        startActivity(Henson.with(this)
                .loginIntent()
                .tokenLoginDTO(tokenLoginDTO)
                .logUserOut(logUserOut)
                .build());
        finish();
    }

    @Override
    public final void showBranchIoError() {
        startActivity(Henson.with(this)
                .loginIntent()
                .logUserOut(true)
                .showBranchIoConnectionError(true)
                .build());
        finish();
    }

    @Override
    public final void openLoginWithEmail(String email) {
        startActivity(Henson.with(this)
                .loginIntent()
                .logUserOut(true)
                .email(email)
                .build());
        finish();
    }

    @Override
    public final boolean hasNoDeepLink() {
        return getIntent() == null || getIntent().getData() == null;
    }

    @Override
    public final String getDeepLinkScheme() {
        return getString(R.string.deep_link_egym_schema) + "://";
    }

    @Override
    public final void resolveInternally() {
        // Does nothing without a URI; with one, campaign parameters in that URI are applied by
        // handleUri.
        if (!hasNoDeepLink()) {
            String url = getIntent().getData().toString();
            handleUri(url, true);
        }
    }

    @Override
    public final void onConnectionFailed(@NonNull ConnectionResult connectionResult) {
        Timber.i("GoogleApiClient Connection failed:  %s - %s", connectionResult.getErrorCode(), connectionResult.getErrorMessage());
    }

    @Override
    public final void handleUri(String url, boolean applyCampaign) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();

        String egym_schema = getString(R.string.deep_link_egym_schema);
        String https_schema = getString(R.string.deep_link_https_schema);

        boolean correctSchema;
        // The scheme is compared, ignoring case, against two string resources; a URI without a
        // scheme yields null and is rejected.
        if (!Utils.isNullOrEmpty(scheme) && (scheme.equalsIgnoreCase(egym_schema) || scheme.equalsIgnoreCase(https_schema))) {
            presenter.deepLinkActive = true;
            correctSchema = true;
        } else {
            // A rejected scheme only clears deepLinkActive; the activity stays open and nothing is
            // started.
            presenter.deepLinkActive = false;
            correctSchema = false;
        }
        if (correctSchema) {
            boolean deeplinkApplied = false;
            if (applyCampaign) {
                // applyCampaignFromUrl reports whether it applied a campaign; only then are
                // tracking parameters stripped below.
                deeplinkApplied = trackingGlobalState.applyCampaignFromUrl(url);
            }

            boolean loggedIn = UserDataUtils.isLoggedIn(sessionPreferences.getUserAuthentication());
            // A logged-in user stays on this screen; the campaign was already applied above, but
            // no login screen opens.
            if (loggedIn) {
                return;
            }

            if (deeplinkApplied) {
                // Removes the keys listed in Config.utmParameters so the forwarded link no longer
                // carries them.
                uri = UriUtils.removeQueryParameters(uri, Config.utmParameters);
            }

            url = uri.toString();

            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

            // Check whether this app can handle the deep link.
            List<ResolveInfo> activities = getPackageManager().queryIntentActivities(intent, 0);
            boolean appFound = false;
            for (ResolveInfo info : activities) {
                ActivityInfo activityInfo = info.activityInfo;
                if (activityInfo != null && activityInfo.packageName != null && activityInfo.packageName.equals("de.evtalor.mobile.android")) {
                    appFound = true;
                    break;
                }
            }

            if (appFound) {
                // The login screen receives the link to redirect to only when this app can open
                // it; otherwise login opens with no redirect.
                intent = Henson.with(this).loginIntent().redirectionDeepLink(url).build();
            } else {
                intent = Henson.with(this).loginIntent().build();
            }

            // NEW_TASK together with CLEAR_TASK removes every activity of the task, which makes
            // login its only activity.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

            startActivity(intent);

            finish();
        }
    }
}
